package util;

import java.util.Random;

public class RandomUntil {
    private static final Random random = new Random();

    /**
     * Random int from min (inclusive) to max (exclusive), e.g. getNum(0, 19) gives a list index
     * 0 to 18.
     */
    public static int getNum(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
