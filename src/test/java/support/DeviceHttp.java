package support;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

import sun.misc.Unsafe;

/** The device's HTTP stack as far as the JVM that runs the tests differs from it. */
final class DeviceHttp {

    private DeviceHttp() {
    }

    /**
     * Android's HttpURLConnection sends PATCH (the app accepts friend requests with it, through
     * xUtils); the JVM's refuses the method, so it takes the place of TRACE, which the app never
     * sends, in the JVM's list of methods.
     */
    @SuppressWarnings("deprecation")
    static synchronized void allowPatch() {
        try {
            Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Unsafe unsafe = (Unsafe) unsafeField.get(null);
            Field methodsField = HttpURLConnection.class.getDeclaredField("methods");
            String[] methods = (String[]) unsafe.getObject(unsafe.staticFieldBase(methodsField), unsafe.staticFieldOffset(methodsField));
            int trace = Arrays.asList(methods).indexOf("TRACE");
            if (trace >= 0) {
                methods[trace] = "PATCH";
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
