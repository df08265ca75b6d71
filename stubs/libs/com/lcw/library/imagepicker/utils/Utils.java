// Stand-in for ImagePicker 2.2.7 by lcw (com.lcw.library.imagepicker), as modified by the app, not served by any registry: only what the app calls.
package com.lcw.library.imagepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** The month a file was taken in, as shown over the grid while scrolling, e.g. "2020/05". */
    public static String getImageTime(long timeMillis) {
        return new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(new Date(timeMillis));
    }
}
