/*
 * Reads form-url-encoded name=value pairs one character at a time and stores each decoded value on
 * the target object. A key that matches a declared field is converted to that field's type: array
 * values are gathered in an ArrayValueMap, collection values are appended, and other values are
 * set directly. Keys without a matching field go into list values when the target is a Map. Array
 * fields are written once, after the whole input has been read.
 */
package unnamed;

import com.google.api.client.util.GenericData;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Parses form-url encoded data into a data object.
 */
public final class FormUrlEncodedParser implements ObjectParser {

  public static final String CONTENT_TYPE;

  static {
    // The content type is computed once, when the class loads, with a charset parameter taken from
    // the default charset.
    HttpMediaType mediaType = new HttpMediaType("application/x-www-form-urlencoded");
    Charset charset = Charsets.DEFAULT_CHARSET;
    mediaType.setParameter("charset", charset == null ? null : charset.name());
    CONTENT_TYPE = mediaType.build();
  }

  /**
   * Parses form-url encoded data into a data object.
   *
   * @param content form-url encoded data
   * @param data destination data object
   */
  public static void parseForm(StringReader content, Object data) {
    try {
      Class<?> dataClass = data.getClass();
      ClassInfo classInfo = ClassInfo.of(dataClass, false);
      List<Type> typeList = Arrays.<Type>asList(dataClass);
      // These two casts let the same object act as a field holder and also take unknown keys when
      // it is a GenericData or a Map.
      GenericData genericData = GenericData.class.isAssignableFrom(dataClass) ? (GenericData) data : null;
      @SuppressWarnings("unchecked")
      Map<String, Object> map = Map.class.isAssignableFrom(dataClass) ? (Map<String, Object>) data : null;
      ArrayValueMap arrayValueMap = new ArrayValueMap(data);
      StringWriter listName = new StringWriter();
      StringWriter stringWriter = new StringWriter();
      boolean isName = true;
      int currentChar;
      // Read name=value pairs separated by '&' until the end of the input.
      do {
        currentChar = content.read();
        // End of input and '&' both flush the pending pair; in "a=1&&b" the empty middle pair is
        // skipped because its decoded key is empty.
        if (currentChar == -1 || currentChar == '&') {
          String key = UriDecoder.decode(listName.toString());
          if (key.length() != 0) {
            String value = UriDecoder.decode(stringWriter.toString());
            FieldInfo fieldInfo = classInfo.getFieldInfo(key);
            if (fieldInfo != null) {
              Field field = fieldInfo.field;
              Type type = com.google.api.client.util.a.j(typeList, field.getGenericType());
              // Array values cannot grow in place, so they are gathered per field and written by
              // setValues after the loop.
              if (Types.isArray(type)) {
                Class<?> subFieldClass = Types.getRawArrayComponentType(typeList,
                    Types.getArrayComponentType(type));
                arrayValueMap.put(field,
                    subFieldClass,
                    com.google.api.client.util.a.i(value,
                        com.google.api.client.util.a.j(typeList,
                            subFieldClass)));
              } else if (Types.isAssignableToOrFrom(
                  Types.getRawArrayComponentType(typeList, type),
                  Iterable.class)) {
                @SuppressWarnings("unchecked")
                Collection<Object> collectionValue = (Collection<Object>) fieldInfo.getValue(data);
                // A missing collection is created for the field's type and stored before the first
                // element is added.
                if (collectionValue == null) {
                  collectionValue = com.google.api.client.util.a.f(type);
                  fieldInfo.setValue(data, collectionValue);
                }
                // For a raw Object type there is no element type, so null is passed on for
                // conversion.
                Type subFieldType = type == Object.class ? null
                    : Types.getActualParameterAtPosition(
                        type,
                        Iterable.class,
                        0);
                collectionValue.add(com.google.api.client.util.a.i(value,
                    com.google.api.client.util.a.j(typeList, subFieldType)));
              } else {
                fieldInfo.setValue(data,
                    com.google.api.client.util.a.i(value,
                        com.google.api.client.util.a.j(typeList, type)));
              }
            } else if (map != null) {
              // Unknown keys collect every value in a list; "k=1&k=2" on a map gives k mapped to
              // ["1", "2"].
              @SuppressWarnings("unchecked")
              ArrayList<String> listValue = (ArrayList<String>) map.get(key);
              if (listValue == null) {
                listValue = new ArrayList<String>();
                if (genericData != null) {
                  genericData.set(key, listValue);
                } else {
                  map.put(key, listValue);
                }
              }
              listValue.add(value);
            }
          }
          // New writers and isName reset start the next pair, so nothing carries over between
          // pairs.
          listName = new StringWriter();
          stringWriter = new StringWriter();
          isName = true;
        } else if (currentChar == '=') {
          // Only the first '=' separates name from value; in "x=a=b" the key is x and the value is
          // "a=b". A key with no '=' gets an empty value.
          if (isName) {
            isName = false;
          } else {
            stringWriter.write(currentChar);
          }
        } else if (isName) {
          listName.write(currentChar);
        } else {
          stringWriter.write(currentChar);
        }
      } while (currentChar != -1);
      // store the accumulated array values into their fields
      arrayValueMap.setValues();
    } catch (Throwable thrown) {
      // Any failure, including a checked IOException from read, is rethrown unchanged without
      // being wrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The unchecked cast lets a checked exception pass a signature that declares none; the
   * RuntimeException return type is never actually produced.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
