package unnamed;

public final class ViewIds2 {
  /**
   * These are generated view IDs that must equal the compiled resource values. Regenerate them
   * rather than editing by hand.
   */
  public static final int bottom = 2131296409;
  public static final int end = 2131296621;
  public static final int gone = 2131296697;
  public static final int invisible = 2131296795;
  public static final int left = 2131296823;
  public static final int packed = 2131296950;
  public static final int parent = 2131296953;
  public static final int percent = 2131296969;
  public static final int right = 2131297084;
  public static final int spread = 2131297208;
  public static final int spread_inside = 2131297209;
  public static final int start = 2131297214;
  public static final int top = 2131297383;
  public static final int wrap = 2131297465;
}
