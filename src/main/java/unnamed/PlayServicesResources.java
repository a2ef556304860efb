/*
 * Holds one int constant, assigned in a static initializer rather than inline.
 */
package unnamed;

public final class PlayServicesResources {
    public static final int common_google_play_services_unknown_issue;

    static {
        common_google_play_services_unknown_issue = 2131886291;
    }
}
