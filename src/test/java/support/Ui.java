package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a person does on a screen: type into a shown field, tap a shown and enabled view. */
public final class Ui {

    private Ui() {
    }

    public static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        assertTrue(name(a, id) + " is shown", field.isShown());
        field.setText(text);
    }

    /**
     * Taps a shown, enabled view a second after whatever came before (as a person does; screens
     * drop taps that follow each other too fast), then lets the main thread run.
     */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void click(View view) {
        String name = name(view.getContext().getResources(), view.getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is enabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shown(Activity a, int id) {
        View view = a.findViewById(id);
        return view != null && view.isShown();
    }

    /** Async.until; on time-out the message adds what the screen's error line (a TextView) says. */
    public static void until(Activity a, String what, int errorLine, BooleanSupplier condition) {
        try {
            Async.until(what, condition);
        } catch (AssertionError e) {
            TextView line = a.findViewById(errorLine);
            throw new AssertionError(e.getMessage() + "; the screen says: " + line.getText(), e);
        }
    }

    private static String name(Activity a, int id) {
        return name(a.getResources(), id);
    }

    private static String name(android.content.res.Resources r, int id) {
        try {
            return r.getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "view " + id;
        }
    }
}
