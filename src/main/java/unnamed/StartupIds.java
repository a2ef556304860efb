/*
 * Holds one int constant that is copied into callers at compile time.
 */
package unnamed;

public final class StartupIds {
   public static final int androidx_startup = 2131886129;
}
