/*
 * Gives subclasses a single hook, getRandom, and builds both integer helpers on whatever Random
 * that hook returns at each call.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomHolder {

    public abstract Random getRandom();

    public final int nextInt() {
        Random random = getRandom();
        int nextInt = random.nextInt();
        return nextInt;
    }

    /**
     * Returns a value from 0 inclusive to i exclusive; java.util.Random throws
     * IllegalArgumentException when i is zero or negative.
     */
    public final int nextBoundedInt(int i) {
        int nextInt = getRandom().nextInt(i);
        return nextInt;
    }
}
