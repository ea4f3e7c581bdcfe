/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread gets its own generator with no
 * shared locking.
 */
package app.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomProvider;

/** RandomHolder's provider on SDK 34 and above, or where the SDK is unknown: the JDK's ThreadLocalRandom. */
public final class SecureRandomProvider extends RandomProvider {

    @Override
    public Random getRandom() {
        // The returned instance belongs to the calling thread and should not be passed to other
        // threads.
        return ThreadLocalRandom.current();
    }
}
