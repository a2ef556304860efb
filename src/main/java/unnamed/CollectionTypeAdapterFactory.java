/*
 * Builds JSON adapters for any Collection type. The factory resolves the element type and fetches
 * that type's adapter from the context. It also gets a constructor for the concrete collection.
 * The nested adapter writes a collection as a JSON array, one element at a time. It reads an array
 * back into a freshly constructed collection.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> typeToken) {
        Type type = typeToken.type;
        Class<Collection> collectionClass = Collection.class;
        Class<? super T> rawType = typeToken.rawType;

        // Declining with null lets the context try other factories for non-collection types.
        if(!collectionClass.isAssignableFrom(rawType)) {
            return null;
        }

        // Resolves the Collection view of the requested type, so for List<String> this gives
        // Collection<String>. A wildcard is replaced by its first upper bound.
        Type supertype = TypeResolver.getSupertype(type, rawType, Collection.class);
        if(supertype instanceof WildcardType) {
            supertype = ((WildcardType) supertype).getUpperBounds()[0];
        }

        // A raw or unparameterized collection falls back to Object elements, so for raw List the
        // element type is Object.
        Type actualType = (supertype instanceof ParameterizedType)
            ? ((ParameterizedType) supertype).getActualTypeArguments()[0]
            : Object.class;

        TypeAdapter elementAdapter = gson.getAdapter(new TypeToken(actualType));
        ObjectConstructor constructor = constructorConstructor.get(typeToken);

        return new CollectionTypeAdapterFactory.CollectionTypeAdapter(gson, actualType, elementAdapter, constructor);
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter {

        public final TypeAdapterRuntimeTypeWrapper elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> collectionConstructor;

        public CollectionTypeAdapter(
            GsonContext gson,
            Type elementType,
            TypeAdapter<E> elementAdapter,
            ObjectConstructor<? extends Collection<E>> constructor
        ) {
            // Wraps the element adapter with the declared element type, so each element is written
            // through the runtime type wrapper.
            this.elementTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, elementAdapter, elementType);
            this.collectionConstructor = constructor;
        }

        @Override
        public final void write(JsonWriter writer, Object collection) {
            Collection c = (Collection) collection;

            // A null collection becomes a JSON null rather than an empty array.
            if(c == null) {
                writer.nullValue();
                return;
            }

            writer.beginArray();

            for(Object element : c) {
                elementTypeAdapter.write(writer, element);
            }

            writer.endArray();
        }

        @Override
        public final Object read(JsonReader2 reader) {
            Collection collection = null;

            // 9 is the peeked token for a JSON null
            if(reader.peek() != 9) {
                // Only a non-null token creates a collection, so JSON null reads back as a null
                // collection, not an empty one.
                collection = collectionConstructor.construct();
                reader.beginArray();

                while(reader.hasNext()) {
                    collection.add(elementTypeAdapter.read(reader));
                }

                reader.endArray();
            } else {
                // Consumes the null token so the reader is positioned after it.
                reader.nextNull();
            }

            return collection;
        }

    }

}
