/*
 * Holds one shared country code and phone code, "cn" and "86" until initGPSCountry's callback
 * replaces them. Getters return whichever values are current, so callers before that callback see
 * the defaults.
 */
package network;

import android.app.Activity;

import thread.SocketGetCountrylThread;

public class AllCanOprator {

    private static AllCanOprator allCanOprator = new AllCanOprator();
    private String country = "cn";                                                   //国家
    private String phoneCode = "86";                                             //国家编码


    public static AllCanOprator getInstance() {
        return allCanOprator;
    }

    public void initGPSCountry(Activity activity) {
        new SocketGetCountrylThread(activity, (cou, code) -> {
            country = cou;
            // The phone code reaches the callback in a non-String form and is stored as text.
            phoneCode = code + "";
        });
    }

    public String getCurrentCountry() {
        return country;
    }

    public String getCurrentPhoneCode() {
        return phoneCode;
    }
}
