/*
 * Chooses once, at class initialization, between PreJava9ReflectionHelper and
 * Java9ReflectionHelper, depending on whether JavaVersion.major is below 9.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionHelper {
  public static final ReflectionHelper IMPL =
      JavaVersion.major < 9 ? new PreJava9ReflectionHelper() : new Java9ReflectionHelper();

  public abstract void makeAccessible(AccessibleObject accessibleObject);
}
