/*
 * DEFAULT shares one SecureRandom. The constructor takes any Random, so a seeded one gives a
 * repeatable sequence.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random decimal digits for the PIN reset code; the code unlocks the app, so it is drawn from a
 * secure source.
 */
public final class DigitGenerator {
    public static final DigitGenerator DEFAULT = new DigitGenerator(new SecureRandom());

    private final Random random;

    public DigitGenerator(Random random) {
        this.random = random;
    }

    public int nextDigit() {
        // nextInt(10) gives 0 to 9, each equally likely.
        return random.nextInt(10);
    }
}
