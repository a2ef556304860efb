// Stand-in for Realm Java's io.realm.RealmQuery: conditions on the stored objects of one model
// class, by field name as the callers write them (a dotted path such as "geoTag.id" follows links;
// on a list of links a condition holds when it holds for one of the elements). Conditions are
// joined by AND unless or() stands between them; beginGroup/endGroup nest, not() negates the next
// condition or group.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object object);
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    // A group matches when all conditions of one of its clauses match; or() starts a new clause.
    private static final class Group implements Condition {
        final Group parent;
        final List<List<Condition>> clauses = new ArrayList<>();

        Group(Group parent) {
            this.parent = parent;
            clauses.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> clause : clauses) {
                boolean all = true;
                for (Condition condition : clause) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    final Realm realm;
    final Class<E> clazz;
    // The results or list the query runs within; null for all stored objects of the class.
    private final Collection<E> base;
    private final Group root = new Group(null);
    private Group current = root;
    private boolean negateNext;
    private String[] sortFields;
    private Sort[] sortOrders;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz, Collection<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.base = base;
    }

    private RealmQuery<E> add(Condition condition) {
        if (negateNext) {
            Condition negated = condition;
            condition = object -> !negated.test(object);
            negateNext = false;
        }
        current.clauses.get(current.clauses.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> field(String fieldName, ValueTest test) {
        fieldType(fieldName);
        return add(object -> {
            for (Object value : RealmCache.pathValues(object, fieldName)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The type of the field at the end of the path; unknown fields are refused as in Realm. */
    private Class<?> fieldType(String fieldName) {
        // Each name on the path is only looked up, never checked against the type of the value a
        // condition brings. An equalTo with a String on a number field therefore matches nothing
        // here, and greaterThan on a String field throws ClassCastException once a stored value is
        // compared. Realm Java refuses such a type mismatch with IllegalArgumentException.
        Class<?> type = clazz;
        for (String name : fieldName.split("\\.")) {
            Field field = RealmCache.field(type, name);
            type = field.getType();
            if (RealmList.class.isAssignableFrom(type) && field.getGenericType() instanceof ParameterizedType) {
                type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            }
        }
        return type;
    }

    static boolean same(Object value, Object expected, Case casing) {
        if (value == null || expected == null) {
            return value == expected;
        }
        if (value instanceof Number && expected instanceof Number) {
            return compare(value, expected) == 0;
        }
        if (casing == Case.INSENSITIVE && value instanceof String && expected instanceof String) {
            return ((String) value).equalsIgnoreCase((String) expected);
        }
        return value.equals(expected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase() : value;
    }

    // Conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return field(fieldName, v -> same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return field(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return field(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return field(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return not().equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return field(fieldName, v -> {
            for (String value : values) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, Object[] values) {
        return field(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, Case.SENSITIVE)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return field(fieldName, v -> v != null && compare(v, value) < 0);
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        return field(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return field(fieldName, v -> v instanceof String && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return field(fieldName, v -> v instanceof String && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return field(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return not().isNull(fieldName);
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group(current);
        add(group);
        current = group;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (current == root) {
            throw new UnsupportedOperationException("Subgroups are not properly closed");
        }
        current = current.parent;
        return this;
    }

    public RealmQuery<E> or() {
        current.clauses.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    // Order and shape of the results

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length == 0 || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            fieldType(fieldName);
        }
        this.sortFields = fieldNames.clone();
        this.sortOrders = sortOrders.clone();
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    /** A copy of the conditions with another order, for RealmResults.sort. */
    RealmQuery<E> sorted(String[] fieldNames, Sort[] orders) {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz, base);
        copy.current.clauses.get(0).add(root);
        copy.limit = limit;
        return copy.sort(fieldNames, orders);
    }

    // Running the query

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        realm.checkIfValid();
        if (current != root) {
            throw new UnsupportedOperationException("Subgroups are not properly closed");
        }
        Collection<?> candidates = base != null ? new ArrayList<>(base) : realm.cache.table(clazz);
        List<E> rows = new ArrayList<>();
        for (Object object : candidates) {
            if (root.test(object)) {
                rows.add((E) object);
            }
        }
        if (sortFields != null) {
            rows.sort(comparator());
        }
        if (limit > 0 && rows.size() > limit) {
            rows = new ArrayList<>(rows.subList(0, (int) limit));
        }
        return rows;
    }

    private Comparator<Object> comparator() {
        return (a, b) -> {
            for (int i = 0; i < sortFields.length; i++) {
                int result = compare(first(a, sortFields[i]), first(b, sortFields[i]));
                if (result != 0) {
                    return sortOrders[i] == Sort.DESCENDING ? -result : result;
                }
            }
            return 0;
        };
    }

    private static Object first(Object object, String fieldName) {
        List<Object> values = RealmCache.pathValues(object, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    /** Sum of a numeric field: a Long for whole-number fields, a Double otherwise. */
    public Number sum(String fieldName) {
        return aggregate(fieldName, evaluate(), 0);
    }

    public Number min(String fieldName) {
        return aggregate(fieldName, evaluate(), -1);
    }

    public Number max(String fieldName) {
        return aggregate(fieldName, evaluate(), 1);
    }

    /** kind 0 sums, -1 takes the smallest and 1 the largest value (null when there is none). */
    Number aggregate(String fieldName, List<?> rows, int kind) {
        // Only the field's existence is checked. On a String field the sum here is 0 as a Long,
        // and min or max throw ClassCastException once a value is found. Realm Java refuses sum,
        // min and max on a field that is not int, float or double with IllegalArgumentException.
        Class<?> type = fieldType(fieldName);
        boolean decimal = type == double.class || type == Double.class || type == float.class || type == Float.class;
        if (kind != 0) {
            Number extreme = (Number) extreme(fieldName, rows, kind);
            if (extreme == null) {
                return null;
            }
            return decimal ? (Number) extreme.doubleValue() : (Number) extreme.longValue();
        }
        long longSum = 0;
        double doubleSum = 0;
        for (Object row : rows) {
            Object value = first(row, fieldName);
            if (value instanceof Number) {
                longSum += ((Number) value).longValue();
                doubleSum += ((Number) value).doubleValue();
            }
        }
        return decimal ? (Number) doubleSum : (Number) longSum;
    }

    Object extreme(String fieldName, List<?> rows, int kind) {
        fieldType(fieldName);
        Object extreme = null;
        for (Object row : rows) {
            Object value = first(row, fieldName);
            if (value != null && (extreme == null || compare(value, extreme) * kind > 0)) {
                extreme = value;
            }
        }
        return extreme;
    }
}
