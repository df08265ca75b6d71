package support;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.solrilor.libcommon.language.ServiceLanguage;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

import event.EventBus;

import io.rong.imlib.RongIMClient;

import network.ParserJson;
import network.netReq.NetReq;

import org.litepal.crud.TableMapper;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import urlutils.AppManager;

/**
 * Each test is a fresh install: Robolectric gives it a new Application with empty app data, but
 * static state of the app and its libraries stays in the JVM between tests, where a real device would
 * have started a new process; and the JVM's HTTP stack is made to send what Android's sends.
 * Run by Robolectric before each test sets up its Application (registered in META-INF/services).
 */
public final class FreshInstall implements TestEnvironmentLifecyclePlugin {

    /**
     * LitePal (stubs/libs/org/litepal) keeps the database it opened in the previous test's app data;
     * forgets it, so that the new Application's LitePal.initialize opens its own (empty) one.
     */
    @Override
    public void onSetupApplicationState() {
        synchronized (TableMapper.class) {
            try {
                SQLiteDatabase database = (SQLiteDatabase) field("database").get(null);
                if (database != null && database.isOpen()) {
                    database.close();
                }
                field("database").set(null, null);
                field("context").set(null, null);
                ((Map<?, ?>) field("TABLES").get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The app sends PATCH as Android's HTTP stack allows (see DeviceHttp).
        DeviceHttp.allowPatch();
        // The IM client of the previous test's process signs out; the new Application sets its listeners.
        RongIMClient.setConnectionStatusListener(null);
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.getInstance().logout();
        // The app's singletons start anew, as in a new process: the request helper with nothing
        // kept (friends, stickers), the event bus without the previous test's screens, the
        // activity stack; and the app's tap filter forgets the last tap.
        try {
            fresh(NetReq.class, "netReq");
            if (Looper.getMainLooper() != null) {
                // (before the first test's main thread is set up, nothing has used the bus)
                fresh(EventBus.class, "defaultInstance");
            }
            fresh(AppManager.class, "instance");
            // the words are read anew in the language of the new install
            ParserJson.valJsonMap = null;
            ParserJson.countryMap = null;
            ServiceLanguage.valJsonMap = null;
            Field last = util.SingleOnClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the class's static singleton field to a new instance. */
    private static <T> void fresh(Class<T> type, String field) throws ReflectiveOperationException {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field singleton = type.getDeclaredField(field);
        singleton.setAccessible(true);
        singleton.set(null, constructor.newInstance());
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = TableMapper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
