/*
 * Holds fixed int identifiers for a set of named attributes, one public static final field each,
 * with no methods or state of its own.
 */
package unnamed;

/**
 * Attr resource IDs relate to the IDs of xml file attrs.
 */
public final class AttrResources {
  /**
   * Each constant is a compile-time value, so code that uses it gets the number inlined and must
   * be rebuilt to see a change made here.
   */
  public static final int alpha = 2130968617;
  public static final int drawerLayoutStyle = 2130968834;
  public static final int elevation = 2130968840;
  public static final int font = 2130968886;
  public static final int fontProviderAuthority = 2130968888;
  public static final int fontProviderCerts = 2130968889;
  public static final int fontProviderFetchStrategy = 2130968890;
  public static final int fontProviderFetchTimeout = 2130968891;
  public static final int fontProviderPackage = 2130968892;
  public static final int fontProviderQuery = 2130968893;
  public static final int fontStyle = 2130968895;
  public static final int fontVariationSettings = 2130968896;
  public static final int fontWeight = 2130968897;
  public static final int ttcIndex = 2130969326;
}
