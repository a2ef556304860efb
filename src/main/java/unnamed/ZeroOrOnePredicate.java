/*
 * Shared verifier that accepts exactly 0 and 1 and rejects every other integer.
 */
package unnamed;

public final class ZeroOrOnePredicate implements IntVerifier {
    public static final ZeroOrOnePredicate INSTANCE = new ZeroOrOnePredicate();

    @Override
    public final boolean isValid(int it) {
        return it == 0 || it == 1;
    }
}
