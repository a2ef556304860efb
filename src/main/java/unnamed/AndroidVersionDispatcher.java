/*
 * Chooses which platform component to build from the Android SDK level, which is read once when
 * SdkVersion is first loaded.
 */
package unnamed;

public class AndroidVersionDispatcher extends PlatformDispatcher {

    public static final class SdkVersion {
        public static final Integer SDK_INT;

        // Read reflectively so this also works where android.os.Build is absent.
        static {
            Integer num;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable unused) {
                num = null;
            }
            // Only a positive Integer is kept; a missing field, a non-Integer value, any thrown
            // error or zero all leave SDK_INT null.
            SDK_INT = (num == null || !(num.intValue() > 0)) ? null : num;
        }
    }

    public final PlatformComponent createDefault() {
        boolean z;
        Integer num = SdkVersion.SDK_INT;
        // A null level falls through to true: 23 selects the legacy component, while 24 or an
        // unknown level selects the modern one.
        if (num != null && num.intValue() < 24) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return new ModernPlatformComponent();
        }
        return new LegacyPlatformComponent();
    }
}
