/*
 * Stores protocol-buffer style field values keyed by field descriptors in a two-part FieldMap,
 * checking each value's Java type as it goes in. setField copies and verifies values, and
 * makeImmutable freezes the map once. clone rebuilds a mutable copy through setField.
 * isInitialized and computeEntrySize walk the entries to check nested messages and to add up
 * serialized sizes. The hasLazyField flag, raised when a LazyMessage is stored, decides whether
 * iterator wraps its entries.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FieldSet {
    /**
     * Shared empty set built through the int constructor, so it starts immutable.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(0);
    /**
     * Once true, makeImmutable returns immediately; nothing in this class sets it back to false.
     */
    public boolean isImmutable;
    /**
     * Set by setField when a singular value is a LazyMessage and mirrored by clone; iterator reads
     * it to decide on wrapping. It is never cleared here.
     */
    public boolean hasLazyField;
    /**
     * Two-part storage: entries reached by entryAt for indexes below size, plus overflowEntries.
     * Every full walk in this class visits both parts.
     */
    public final FieldMap fields;

    public FieldSet() {
        this.fields = new FieldMap();
    }

    /**
     * The int argument only selects this frozen variant; the second makeImmutable call returns at
     * once because the flag is already set.
     */
    public FieldSet(int unused) {
        FieldMap fields2 = new FieldMap();
        this.fields = fields2;
        makeImmutable();
        makeImmutable();
    }

    public static int computeElementSize(Schedulable fieldDescriptorLite, Object value) {
        fieldDescriptorLite.getFieldType();
        int number = fieldDescriptorLite.getNumber();
        // Repeated values must be a List; an empty one, packed or not, contributes 0 bytes.
        if (fieldDescriptorLite.isRepeated()) {
            List list = (List) value;
            int size = list.size();
            if (fieldDescriptorLite.isPacked()) {
                if (!list.isEmpty()) {
                    if (size > 0) {
                        list.get(0);
                        LiteFieldType groupType = LiteFieldType.GROUP;
                        LiteJavaType intType = LiteJavaType.INT;
                        throw null;
                    }
                    int tagSize = WireSizes.uint32Size(number << 3);
                    return WireSizes.uint32Size(0) + tagSize;
                }
                return 0;
            }
            if (size <= 0) {
                return 0;
            }
            Object first = list.get(0);
            WireSizes.uint32Size(number << 3);
            if (LiteFieldType.GROUP == null) {
                LiteMessage message = (LiteMessage) first;
                Charset charset = CharsetHolder.CHARSET;
                if (message instanceof BaseMessage) {
                    BaseMessage baseMessage = (BaseMessage) message;
                    throw null;
                }
            }
            LiteJavaType intType = LiteJavaType.INT;
            throw null;
        }
        WireSizes.uint32Size(number << 3);
        if (LiteFieldType.GROUP == null) {
            LiteMessage message = (LiteMessage) value;
            Charset charset = CharsetHolder.CHARSET;
            if (message instanceof BaseMessage) {
                BaseMessage baseMessage = (BaseMessage) message;
                throw null;
            }
        }
        LiteJavaType intType = LiteJavaType.INT;
        throw null;
    }

    /**
     * A field counts as initialized unless it holds messages. A singular message defers to
     * BillingService.isInitialized, and a LazyMessage is accepted as is. A repeated field needs
     * every element to pass. Any other value type throws IllegalArgumentException.
     */
    public static boolean isEntryInitialized(Map.Entry entry) {
        Schedulable key = (Schedulable) entry.getKey();
        if (key.getJavaType() != LiteJavaType.MESSAGE) {
            return true;
        }
        if (!key.isRepeated()) {
            Object value = entry.getValue();
            if (value instanceof BillingService) {
                return ((BillingService) value).isInitialized();
            }
            if (value instanceof LazyMessage) {
                return true;
            }
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
        Iterator it = ((List) entry.getValue()).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            boolean z = true;
            if (next instanceof BillingService) {
                z = ((BillingService) next).isInitialized();
            } else if (!(next instanceof LazyMessage)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            // Stops at the first uninitialized element, so elements after it are not type-checked.
            if (!z) {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-repeated, non-packed message fields are sized as an item made of two item tags, a
     * type-id tag plus the field number, and a message tag, length and body. The two branches
     * differ only in whether the body size comes from the LazyMessage or the LiteMessage. Example:
     * with every tag size 1, a field-number size 1, and a 200-byte body with a 2-byte length, the
     * total is 2 + 2 + (2 + 200 + 1) = 207. Every other field goes to computeElementSize.
     */
    public static final int computeEntrySize(Map.Entry entry) {
        Schedulable fieldDescriptorLite = (Schedulable) entry.getKey();
        Object value = entry.getValue();
        if (fieldDescriptorLite.getJavaType() == LiteJavaType.MESSAGE && !fieldDescriptorLite.isRepeated() && !fieldDescriptorLite.isPacked()) {
            int tagsSize;
            int idSize;
            int messageTagSize;
            int messageSize;
            int lengthSize;
            if (value instanceof LazyMessage) {
                int number = ((Schedulable) entry.getKey()).getNumber();
                LazyMessage lazyMessage = (LazyMessage) value;
                int itemTagSize = WireSizes.uint32Size(8);
                tagsSize = itemTagSize + itemTagSize;
                int idTagSize = WireSizes.uint32Size(16);
                idSize = WireSizes.uint32Size(number) + idTagSize;
                messageTagSize = WireSizes.uint32Size(24);
                messageSize = lazyMessage.getSerializedSize();
                lengthSize = WireSizes.uint32Size(messageSize);
            } else {
                int number = ((Schedulable) entry.getKey()).getNumber();
                LiteMessage message = (LiteMessage) value;
                int itemTagSize = WireSizes.uint32Size(8);
                tagsSize = itemTagSize + itemTagSize;
                int idTagSize = WireSizes.uint32Size(16);
                idSize = WireSizes.uint32Size(number) + idTagSize;
                messageTagSize = WireSizes.uint32Size(24);
                messageSize = message.getSerializedSize();
                lengthSize = WireSizes.uint32Size(messageSize);
            }
            return tagsSize + idSize + (lengthSize + messageSize + messageTagSize);
        }
        return computeElementSize(fieldDescriptorLite, value);
    }

    /**
     * An empty map yields the shared empty iterator. When a lazy value may be present, the entry
     * iterator is wrapped in IteratorWrapper; otherwise it is returned as is.
     */
    public final Iterator iterator() {
        FieldMap fieldMap = this.fields;
        if (!fieldMap.isEmpty()) {
            return this.hasLazyField ? new IteratorWrapper(fieldMap.entrySet().iterator()) : fieldMap.entrySet().iterator();
        }
        return Collections.emptyIterator();
    }

    /**
     * Walks the indexed entries, then the overflow entries, before freezing the map and setting
     * the flag. Every stored value is therefore visited while the map still accepts changes.
     * Repeated calls do nothing.
     */
    public final void makeImmutable() {
        if (!this.isImmutable) {
            FieldMap fieldMap = this.fields;
            int count = fieldMap.size;
            int index = 0;
            while (index < count) {
                FieldEntry fieldEntry = fieldMap.entryAt(index);
                index++;
                Object obj = fieldEntry.value;
                if (obj instanceof com.google.android.gms.internal.play_billing.g) {
                    ((com.google.android.gms.internal.play_billing.g) obj).n();
                }
            }
            Iterator iterator = fieldMap.overflowEntries().iterator();
            while (iterator.hasNext()) {
                Object value = ((Map.Entry) iterator.next()).getValue();
                if (value instanceof com.google.android.gms.internal.play_billing.g) {
                    ((com.google.android.gms.internal.play_billing.g) value).n();
                }
            }
            fieldMap.makeImmutable();
            this.isImmutable = true;
        }
    }

    @Override
    public final Object clone() {
        // The copy starts mutable even when this set is frozen. Values go through setField, so
        // each is type-checked again and repeated lists get a fresh ArrayList, while their
        // elements are shared with the source.
        FieldSet fieldSet = new FieldSet();
        FieldMap fieldMap = this.fields;
        int count = fieldMap.size;
        int index = 0;
        while (index < count) {
            FieldEntry fieldEntry = fieldMap.entryAt(index);
            index++;
            fieldSet.setField((Schedulable) fieldEntry.key, fieldEntry.value);
        }
        for (Map.Entry entry : (Set<Map.Entry>) fieldMap.overflowEntries()) {
            fieldSet.setField((Schedulable) entry.getKey(), entry.getValue());
        }
        // Mirrors the source flag after the copy, whatever setField set along the way.
        fieldSet.hasLazyField = this.hasLazyField;
        return fieldSet;
    }

    /**
     * Repeated fields require a List, which is copied and checked element by element, so later
     * changes to the caller's list do not reach this set. Non-List input throws
     * IllegalArgumentException, and singular values are checked directly. A repeated value is
     * stored as an ArrayList, so only a singular LazyMessage raises hasLazyField.
     */
    public final void setField(Schedulable fieldDescriptorLite, Object value) {
        if (fieldDescriptorLite.isRepeated()) {
            if (value instanceof List) {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) value);
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object obj = arrayList.get(index);
                    index++;
                    verifyType(fieldDescriptorLite, obj);
                }
                value = arrayList;
            } else {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            verifyType(fieldDescriptorLite, value);
        }
        if (value instanceof LazyMessage) {
            this.hasLazyField = true;
        }
        this.fields.put(fieldDescriptorLite, value);
    }

    /**
     * Walks indexed entries, then overflow entries, and returns false at the first entry that
     * fails isEntryInitialized; an empty set counts as initialized.
     */
    public final boolean isInitialized() {
        FieldMap fieldMap = this.fields;
        int count = fieldMap.size;
        int index = 0;
        while (index < count) {
            int next = index + 1;
            if (!isEntryInitialized(fieldMap.entryAt(index))) {
                return false;
            }
            index = next;
        }
        Iterator iterator = fieldMap.overflowEntries().iterator();
        while (iterator.hasNext()) {
            if (!isEntryInitialized((Map.Entry) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches the value against the ordinal of the descriptor's Java type. Ordinals 0 to 5 need
     * Integer, Long, Float, Double, Boolean and String in turn; 6 accepts ByteString2 or byte[], 7
     * Integer or BillingActionType, and 8 LiteMessage or LazyMessage. Any other ordinal fails. A
     * null value throws NullPointerException at getClass before the switch.
     */
    public static final void verifyType(Schedulable fieldDescriptorLite, Object value) {
        boolean z;
        LiteFieldType fieldType = fieldDescriptorLite.getFieldType();
        Charset charset = CharsetHolder.CHARSET;
        value.getClass();
        LiteFieldType groupType = LiteFieldType.GROUP;
        LiteJavaType intType = LiteJavaType.INT;
        switch (fieldType.javaType.ordinal()) {
            case 0:
                z = value instanceof Integer;
                break;
            case 1:
                z = value instanceof Long;
                break;
            case 2:
                z = value instanceof Float;
                break;
            case 3:
                z = value instanceof Double;
                break;
            case 4:
                z = value instanceof Boolean;
                break;
            case 5:
                z = value instanceof String;
                break;
            case 6:
                if (!(value instanceof ByteString2) && !(value instanceof byte[])) {
                    z = false;
                    break;
                }
                return;
            case 7:
                if (!(value instanceof Integer) && !(value instanceof BillingActionType)) {
                    z = false;
                    break;
                }
                return;
            case 8:
                if (!(value instanceof LiteMessage) && !(value instanceof LazyMessage)) {
                    z = false;
                    break;
                }
                return;
            default:
                z = false;
                break;
        }
        if (z) {
            return;
        }
        // Example: a Long stored under field 5 whose type ordinal is 0 produces a message naming
        // field number 5, the descriptor's Java type and java.lang.Long.
        throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", new Object[]{Integer.valueOf(fieldDescriptorLite.getNumber()), fieldDescriptorLite.getFieldType().javaType, value.getClass().getName()}));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        // Equality and hashCode depend only on the field map; isImmutable and hasLazyField are
        // ignored, so a frozen set can equal a mutable one.
        return this.fields.equals(((FieldSet) o).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
