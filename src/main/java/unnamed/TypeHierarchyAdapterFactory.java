/*
 * Serves one delegate adapter for every requested type assignable to baseType, and returns null
 * from create() for all other types. The adapter it builds writes straight through the delegate.
 * On read, it checks that any non-null result is an instance of the requested raw type.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
  public final TypeAdapter delegate;
  public final Class baseType;

  public TypeHierarchyAdapterFactory(Class baseType, TypeAdapter delegate) {
    this.baseType = baseType;
    this.delegate = delegate;
  }

  @Override
  public final <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> typeToken) {
    final Class<? super T2> rawType = typeToken.rawType;
    if (!baseType.isAssignableFrom(rawType)) {
      return null;
    }

    return (TypeAdapter<T2>) new TypeAdapter<Object>() {
      @Override
      public final void write(JsonWriter writer, Object value) {
        TypeHierarchyAdapterFactory.this.delegate.write(writer, value);
      }

      @Override
      public final Object read(JsonReader2 reader) {
        Object result = TypeHierarchyAdapterFactory.this.delegate.read(reader);
        // A null result passes unchecked. For example, with baseType Number, a request for Integer
        // whose delegate yields a Double throws "Expected a java.lang.Integer but was
        // java.lang.Double".
        if (result != null) {
          Class type = rawType;
          if (!type.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + type.getName() + " but was " + result.getClass().getName());
          }
        }

        return result;
      }
    };
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Factory[typeHierarchy=");
    builder.append(baseType.getName());
    builder.append(",adapter=");
    builder.append(delegate);
    builder.append("]");
    return builder.toString();
  }
}
