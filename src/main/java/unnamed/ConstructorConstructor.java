/*
 * Works out how to instantiate a requested type by trying sources in a fixed order and returning
 * the first that applies. The order is: a supplier registered for the exact generic type, then one
 * for the raw class, then the class's own no-argument constructor, made accessible when needed.
 * Types without any of these get a default implementation chosen by collection or map interface,
 * and anything else goes to FallbackConstructor.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorConstructor {
    public final ReflectionUtil accessor = ReflectionUtil.INSTANCE;
    public final Map<Type, InstanceSupplier<?>> typeAdapters;

    public ConstructorConstructor(Map<Type, InstanceSupplier<?>> map) {
        this.typeAdapters = map;
    }

    public final <T> ObjectConstructor<T> create(TypeToken<T> typeToken) {
        ObjectConstructor<T> objectConstructor;
        Type type = typeToken.type;
        Class<? super T> cls = typeToken.rawType;
        Map<Type, InstanceSupplier<?>> map = this.typeAdapters;
        // The exact type is looked up first, so a supplier keyed by List<String> serves only that
        // type, while one keyed by List.class is caught by the next lookup.
        InstanceSupplier instanceSupplier = (InstanceSupplier) map.get(type);
        if (instanceSupplier != null) {
            return new ConstantInstanceCreator(instanceSupplier, type);
        }
        InstanceSupplier instanceSupplier2 = (InstanceSupplier) map.get(cls);
        if (instanceSupplier2 != null) {
            return new ConstantTypeInstanceCreator(instanceSupplier2, type);
        }
        try {
            // Interfaces, and classes without a no-argument constructor, throw
            // NoSuchMethodException here; that becomes null, so the interface checks below run.
            Constructor<? super T> declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
            if (!declaredConstructor.isAccessible()) {
                this.accessor.makeAccessible(declaredConstructor);
            }
            objectConstructor = new DefaultConstructorCreator(declaredConstructor);
        } catch (NoSuchMethodException unused) {
            objectConstructor = null;
        }
        if (objectConstructor != null) {
            return objectConstructor;
        }
        if (Collection.class.isAssignableFrom(cls)) {
            // Narrower interfaces are tested before wider ones; a TreeSet is both a SortedSet and
            // a Set, so the SortedSet branch has to come first.
            if (SortedSet.class.isAssignableFrom(cls)) {
                return new TreeSetSupplier();
            }
            if (EnumSet.class.isAssignableFrom(cls)) {
                return new EnumSetInstanceCreator(type);
            }
            if (Set.class.isAssignableFrom(cls)) {
                return new SetConstructor();
            }
            if (Queue.class.isAssignableFrom(cls)) {
                return new Logger3();
            }
            // Any other Collection, including List and Collection itself, gets ListConstructor.
            return new ListConstructor();
        } else if (Map.class.isAssignableFrom(cls)) {
            // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it is checked
            // before both of them.
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                return new ConcurrentMapFactory();
            }
            if (ConcurrentMap.class.isAssignableFrom(cls)) {
                return new ListUtils();
            }
            if (SortedMap.class.isAssignableFrom(cls)) {
                return new ImageStorage();
            }
            // Only a parameterized map whose canonical first type argument is not a String type
            // reaches AsyncBuilder: Map<Integer, V> does, while Map<String, V> or a raw Map falls
            // through to AndroidUtils.
            if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeUtils.getRawType(TypeUtils.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0])))) {
                return new AsyncBuilder();
            }
            return new AndroidUtils();
        } else {
            return new FallbackConstructor(cls, type);
        }
    }

    public final String toString() {
        return this.typeAdapters.toString();
    }
}
