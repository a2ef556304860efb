/*
 * Fixed int identifiers for named views and view-related values, one public static final field
 * each, with no methods.
 */
package unnamed;

public final class ViewIds2 {
    /**
     * Constants with a literal initializer are compile-time values: code that uses them gets the
     * number inlined and can use them as switch case labels.
     */
    public static final int action_container = 2131296315;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_text = 2131296329;
    public static final int actions = 2131296330;
    public static final int async = 2131296358;
    public static final int blocking = 2131296405;
    public static final int bottom = 2131296409;
    public static final int chronometer = 2131296512;
    /**
     * Declared without an initializer and assigned in the static block, so it is not a
     * compile-time constant: callers read it at run time, and it cannot be a case label.
     */
    public static final int dataBinding;
    public static final int end = 2131296621;
    public static final int forever = 2131296675;
    public static final int gone = 2131296697;
    public static final int icon = 2131296719;
    public static final int icon_group = 2131296722;
    public static final int info = 2131296781;
    public static final int invisible = 2131296795;
    public static final int italic = 2131296796;
    public static final int left = 2131296823;
    public static final int line1 = 2131296827;
    public static final int line3 = 2131296828;
    public static final int none = 2131296914;
    public static final int normal = 2131296915;
    public static final int notification_background = 2131296917;
    public static final int notification_main_column = 2131296918;
    public static final int notification_main_column_container = 2131296919;
    public static final int packed = 2131296950;
    public static final int parent = 2131296953;
    public static final int percent = 2131296969;
    public static final int right = 2131297084;
    public static final int right_icon = 2131297086;
    public static final int right_side = 2131297088;
    public static final int spread = 2131297208;
    public static final int spread_inside = 2131297209;
    public static final int start = 2131297214;
    public static final int tag_transition_group = 2131297334;
    public static final int tag_unhandled_key_event_manager = 2131297335;
    public static final int tag_unhandled_key_listeners = 2131297336;
    public static final int text = 2131297341;
    public static final int text2 = 2131297342;
    public static final int time = 2131297360;
    public static final int title = 2131297366;
    public static final int top = 2131297383;
    public static final int view_tree_lifecycle_owner = 2131297448;
    public static final int view_tree_view_model_store_owner = 2131297450;
    public static final int wrap = 2131297465;

    static {
        // Runs once when the class is initialized; as a blank final, dataBinding must be assigned
        // exactly once here or the class will not compile.
        dataBinding = 2131296558;
    }
}
