package unnamed;

public final class CommaMatcher extends SchedulerHelper {
    @Override
    public final boolean matches(char c) {
        return c == ',';
    }

    @Override
    public final String toString() {
        // Hex digits of the matched char, written from the end of the buffer.
        char[] chars = new char[6];
        char c = ',';
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 0xf);
            c >>= 4;
        }
        String hex = String.copyValueOf(chars);
        return StringConcat.build(StringSizing.lengthPlus(hex, 18), "CharMatcher.is('", hex, "')");
    }
}
