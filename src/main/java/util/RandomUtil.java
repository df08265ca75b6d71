package util;

import java.util.UUID;

public class RandomUtil {

    /**
     * A random UUID without dashes, used as a file name for uploads.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
