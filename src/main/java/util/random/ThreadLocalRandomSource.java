/*
 * Random source that sends every call to the calling thread's ThreadLocalRandom instance.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends kotlin.random.a_2 {
    @Override
    public int f(int from, int until) {
        // from is inclusive and until is exclusive; from >= until throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public long i(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public Random j() {
        return ThreadLocalRandom.current();
    }
}
