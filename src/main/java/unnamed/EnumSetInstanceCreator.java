/*
 * Constructs an empty EnumSet whose element class is the first type argument of the stored type.
 * For EnumSet<Color> this is EnumSet.noneOf(Color.class). A raw EnumSet, or an argument that is
 * not a plain Class such as a wildcard, throws JsonIOException.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public final class EnumSetInstanceCreator implements ObjectConstructor<Object> {
  public final Type type;
  
  public EnumSetInstanceCreator(Type paramType) {
    this.type = paramType;
  }
  
  @Override
  public final Object construct() {
    Type type = this.type;
    if (type instanceof ParameterizedType) {
      type = ((ParameterizedType)type).getActualTypeArguments()[0];
      if (type instanceof Class)
        return EnumSet.noneOf((Class)type); 
      throw new JsonIOException("Invalid EnumSet type: " + this.type.toString());
    } 
    throw new JsonIOException("Invalid EnumSet type: " + this.type.toString());
  }
}
