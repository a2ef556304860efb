/*
 * Holds one int constant; loading the class only looks up its class loader and discards it.
 */
package unnamed;

public final class ClassLoaderHolder {
    public static final int DEFAULT = 0;

    static {
        ClassLoaderHolder.class.getClassLoader();
    }

}
