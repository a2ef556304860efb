package unnamed;

/**
 * DEFAULT_FLAG is always 0. Its initializer also starts other classes' setup.
 */
public final class Constants {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // Touching both classes forces their static initialization.
        SharedInstance instance = SharedInstance.INSTANCE;
        new StartupObject();
    }
}
