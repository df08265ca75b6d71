/*
 * Runs the first registration step. The user types a name, which is checked first against a local
 * bad-key list and then by the server. On success the flow moves on to RegisterEmailActivity with
 * that name and a country code. The country is filled in asynchronously: with location permission
 * it is geocoded from the last known location on a background thread. Otherwise, or when that
 * finds nothing, it falls back to the country of the app's language locale. Page views are
 * reported to analytics under label and label_id while the screen is resumed.
 */
package com.beltadex.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.yanzhenjie.permission.AndPermission;
import com.beltadex.R;

import java.io.IOException;
import java.util.List;

import language.LocalManageUtil;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import util.AnimationJsonUtil;
import util.L;
import util.analyticsUtil.AnalyticsUtil;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_userName)
    EditText et_userName;

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_login_title1)
    TextView tv_login_title1;
    @BindView(R.id.tv_errorTip)
    TextView tv_errorTip;

    @BindView(R.id.lottieAnimationViewOne)
    public LottieAnimationView lottieAnimationViewOne;
    @BindView(R.id.sv_animation)
    public ScrollView sv_animation;
    Runnable runnable;

    /**
     * Page name and id passed to the analytics start and end calls in onResume and onPause.
     */
    String label = "注册页面1";
    String label_id = "10048";

    Handler handler = new Handler();

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    private boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request starts before super.onCreate and its answer arrives later. Until
        // a callback or the location thread assigns it, country stays null.
        AndPermission.with(this).runtime().permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE").onGranted(permissions -> {
            getGPSCountry();
        }).onDenied(permissions -> {
            // Fallback: the upper-cased country of the locale that the app's language setting
            // selects.
            country = LocalManageUtil.getSetLanguageLocale(RegisterActivity.this).getCountry().toUpperCase();
        }).start();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        et_userName.setHint(ParserJson.getValMap("login_name"));
        tv_next.setText(ParserJson.getValMap("next_step"));
        tv_login_title1.setText(ParserJson.getValMap("login_title1"));

        // tv_login is looked up by hand rather than bound. Tapping it switches to the login screen
        // and closes this one, so the two are not stacked.
        TextView tv_login = (TextView) findViewById(R.id.tv_login);
        tv_login.setText(ParserJson.getValMap("login"));
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAct(LoginActivity.class);
                finish();
            }
        });
    }

    public void getGPSCountry() {
        // The location lookups and geocoding run on a plain thread because the geocoder call
        // blocks. country is written back only on the UI thread.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        new Thread() {
            @Override
            public void run() {
                Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Location location2 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                // The network provider's last fix takes precedence over the GPS one. Each is only
                // a cached fix, so either can be null even with permission granted.
                if (location2 != null) {

                    final double latitude = location2.getLatitude();
                    final double longitude = location2.getLongitude();
                    final String address = getAddress(latitude, longitude);
                    L.e("===定位=====" + address);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty code from getAddress means geocoding failed or found
                            // nothing, so the locale country is used instead.
                            if (!TextUtils.isEmpty(address)) {
                                country = address;
                            } else {
                                country = LocalManageUtil.getSetLanguageLocale(RegisterActivity.this).getCountry().toUpperCase();
                            }
                        }
                    });
                } else if (location1 != null) {
                    final double latitude = location1.getLatitude();
                    final double longitude = location1.getLongitude();
                    final String address = getAddress(latitude, longitude);
                    L.e("===定位=====" + address);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(address)) {
                                country = address;
                            } else {
                                country = LocalManageUtil.getSetLanguageLocale(RegisterActivity.this).getCountry().toUpperCase();
                            }
                        }
                    });
                } else {
                    L.e("===定位失败=====");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            country = LocalManageUtil.getSetLanguageLocale(RegisterActivity.this).getCountry().toUpperCase();
                        }
                    });
                }

            }
        }.start();
    }

    /**
     * Asks the geocoder for at most one address. An IOException leaves list null, and the method
     * then returns the empty string.
     */
    public String getAddress(double lat, double lon) {
        Geocoder geoCoder = new Geocoder(this);
        List<Address> list = null;
        try {
            list = geoCoder.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
        }
        String code = "";
        if (list != null && list.size() > 0) {
            // The loop keeps the last entry's country code, which with a limit of one is the only
            // entry. getCountryCode may itself return null, which TextUtils.isEmpty treats like an
            // empty string.
            for (int i = 0; i < list.size(); i++) {
                Address address = list.get(i);
                code = address.getCountryCode();
            }

        }
        return code;
    }

    @OnClick(R.id.tv_next)
    public void nextAct(View view) {
        if (runnable != null)
            handler.removeCallbacks(runnable);
        // Passing isShow true means a successful check also opens the next screen. The analytics
        // event below is sent whether or not the check passes.
        checkUserName(et_userName.getText().toString(), true);
        AnalyticsUtil.getInstance().eventForLabel_10048();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.getInstance(this, label_id, label).startPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.getInstance(this, label_id, label).endPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private String country;

    /**
     * isShow controls two things: whether the loading animation is shown, and whether a successful
     * check starts the email step. With false, only the check icon and error tip are updated.
     */
    public void checkUserName(String userName, boolean isShow) {
        // A name that matches the local bad-key list is rejected without any request, so no
        // loading animation is shown or hidden for it.
        if (MyApplication.getInstance().isHadBadKey(userName)) {
            iv_right.setVisibility(View.GONE);
            tv_errorTip.setText(ParserJson.getValMap("this_name_is_not_good~_change_it"));
            tv_errorTip.setVisibility(View.VISIBLE);
            // The field's selected state marks it as in error here, and it is cleared on success.
            et_userName.setSelected(true);
            return;
        }
        new MyXUtil(this) {
            @Override
            public void loadSuccess(Object object) {
                iv_right.setImageResource(R.mipmap.success_right);
                iv_right.setVisibility(View.VISIBLE);
                tv_errorTip.setText("");
                tv_errorTip.setVisibility(View.GONE);
                et_userName.setSelected(false);
                if (isShow) {
                    Intent intent = new Intent(RegisterActivity.this, RegisterEmailActivity.class);
                    intent.putExtra("userName", userName);
                    // The country goes out under the key "countryclod" and may still be null if
                    // the location callbacks have not run yet.
                    intent.putExtra("countryclod",country);

                    RegisterActivity.this.startActivity(intent);
                }
            }

            @Override
            public void loadError(BhResponseError ex) {
                iv_right.setVisibility(View.GONE);
                tv_errorTip.setText(ex.getMessage());
                tv_errorTip.setVisibility(View.VISIBLE);
                et_userName.setSelected(true);
            }

            @Override
            public void finish() {
                // The icon follows the error tip: a visible tip hides the icon, and a hidden tip
                // shows it.
                iv_right.setVisibility(tv_errorTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        }.get(RequestUrl.getInstance().userNameUrl(userName), null, false, null, false, null);
        if (isShow) {
            // The animation starts after the request is issued and is hidden in finish.
            AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
        }
    }
}
