/*
 * Works out a country's region code and telephone calling code and hands them to
 * SocketGetCountrylThreadFace. The constructor asks for location and Wi-Fi state permissions. If
 * they are granted, the thread starts itself and looks up the last known location through the
 * geocoder. If they are denied, the country of the set language locale is used right away in the
 * denial callback. Both paths end in initDefaultCountry. So the callback may run on this
 * background thread or on the permission-callback thread, and callers must handle either.
 */
package thread;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.List;

import language.LocalManageUtil;

import util.L;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class SocketGetCountrylThread extends Thread {


    Activity activity;
    SocketGetCountrylThreadFace socketGetCountrylThreadFace;

    public SocketGetCountrylThread(Activity activity, SocketGetCountrylThreadFace socketGetCountrylThreadFace) {
        this.activity = activity;
        this.socketGetCountrylThreadFace = socketGetCountrylThreadFace;
        Action<List<String>> listAction = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // The thread starts itself once permissions are granted; calling start() again
                // from outside throws IllegalThreadStateException.
                start();
            }
        };

        Action<List<String>> listAction3 = new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
            String countryCodeNow = LocalManageUtil.getSetLanguageLocale(activity).getCountry().toUpperCase();
            initDefaultCountry(countryCodeNow);
            }
        };

        AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
                .onGranted(listAction)
                .onDenied(listAction3)
                .start();
    }

    @Override
    public void run() {
        super.run();
        getGPSCountry();
    }
    public void getGPSCountry() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location location2 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // The locale country is the default and is replaced only by a non-empty geocoder result;
        // for example, a default of "US" becomes "DE" when the geocoder reports DE.
        String result = LocalManageUtil.getSetLanguageLocale(activity).getCountry().toUpperCase();

        // The network provider's fix is preferred; the GPS fix is used only when the network
        // provider has none.
        if (location2 != null) {
            double latitude = location2.getLatitude();
            double longitude = location2.getLongitude();
            L.e("===定位=====" + getAddress(latitude, longitude));
            String address = getAddress(latitude, longitude);
            if (!TextUtils.isEmpty(address)) result = address;
        } else if (location1 != null) {
            double latitude = location1.getLatitude();
            double longitude = location1.getLongitude();
            L.e("===定位=====" + getAddress(latitude, longitude));
            String address = getAddress(latitude, longitude);
            if (!TextUtils.isEmpty(address)) result = address;
        }
        initDefaultCountry(result);
    }

    public String getAddress(double lat, double lon) {
        String result = "";
        Geocoder geoCoder = new Geocoder(activity);
        List<Address> addresses = null;
        try {
            // At most one address is requested; an IOException leaves addresses null, so "" is
            // returned.
            addresses = geoCoder.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
        }
        if (addresses != null && addresses.size() > 0) {
            // The loop leaves the country code of the last returned address in result.
            for (int i = 0; i < addresses.size(); i++) {
                result = addresses.get(i).getCountryCode();
            }
        }
        return result;
    }

    PhoneNumberUtil util_2;

    private void initDefaultCountry(String countryCode) {
        {
            // The PhoneNumberUtil instance is fetched lazily on first use and kept for later
            // calls.
            if (util_2 == null) {
                util_2 = PhoneNumberUtil.getInstance();
            }
        }
        // 86 is used only for a null countryCode; otherwise libphonenumber maps the region, e.g.
        // "US" gives 1 and "CN" gives 86, while an unknown region such as "" gives 0.
        int countryId = 86;
        if (countryCode != null) {
            countryId = util_2.getCountryCodeForRegion(countryCode);
        }
        socketGetCountrylThreadFace.getCountry(countryCode, countryId);
    }



    /**
     * getCountry receives the region code used and its calling code.
     */
    public interface SocketGetCountrylThreadFace {
        void getCountry(String countryCode, int countryId);
    }
}
