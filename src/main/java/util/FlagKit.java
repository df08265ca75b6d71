package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Country flags are drawables named "flag_" + the lower-case ISO code (e.g. flag_us); "lhg" is
 * the flag shown for official accounts. Null for a code without a flag.
 */
public class FlagKit {

    public static Drawable drawableWithFlag(Context context, String countryCode) {
        if (countryCode == null) {
            return null;
        }
        int resId = context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.US),
                "drawable", context.getPackageName());
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
