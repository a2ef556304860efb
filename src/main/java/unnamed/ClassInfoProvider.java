/*
 * Contract to look up ClassInfo for a class and to test class support.
 */
package unnamed;

public interface ClassInfoProvider {
    ClassInfo getInfo(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
