/*
 * Shows one app-update dialog and, once the user accepts and grants storage permission, starts an
 * APK download through AppDownloadUtils. One shared MSDialogManager holds the current AlertDialog
 * and its views. showDialog builds them only while that reference is null, then applies the cancel
 * settings and decides whether to show the dialog. The dismiss listener, dismissDialog and the
 * last check in showDialog all clear the reference, so a call after any dismissal builds a fresh
 * dialog.
 */
package util.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import urlutils.AppManager;
import urlutils.PreferenceUtil;

public class MSDialogManager {

    /**
     * Created eagerly, and newInstance always returns this one object, so every caller shares the
     * same dialog state.
     */
    private static MSDialogManager msDialogManager = new MSDialogManager();
    private AlertDialog alertDialog;
    private LinearLayout lin_text;
    private TextView textView;
    private TextView tv_cancel;
    private TextView tv_update;
    private TextView update_title;
    /**
     * Download address handed to AppDownloadUtils when the update button's permission request is
     * granted.
     */
    String url = "https://app-updates.example/release.apk";

    public static MSDialogManager newInstance() {
        return msDialogManager;
    }

    public void showDialog(final Context context, int isCancel, String title, String app_version) {
        // An existing dialog is reused as it is: its title, text and version from the earlier call
        // stay, and only the cancel and show steps below run again.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialogs);
            final View view = View.inflate(context, R.layout.update_dialog, null);
            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    alertDialog = null;
                }
            });
            // The context must be an Activity, or this cast throws ClassCastException.
            final RxPermissions rxPermissions = new RxPermissions((Activity) context);
            tv_update = view.findViewById(R.id.tv_update);
            lin_text = view.findViewById(R.id.lin_text);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            update_title = view.findViewById(R.id.update_title);
            TextView tv_info = view.findViewById(R.id.tv_info);
            tv_info.setText("新版本v" + app_version);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            if (title != null) {
                update_title.setVisibility(View.VISIBLE);
                lin_text.setVisibility(View.GONE);
                // Turns a backslash followed by n in the supplied title into a real line break, so
                // a title typed as Fixes\nUI shows as two lines, Fixes and UI.
                title = title.replace("\\n", "\n");
                update_title.setText(title);
            } else {
                update_title.setVisibility(View.GONE);
                lin_text.setVisibility(View.VISIBLE);
                // With no title, a fixed four-line list goes into lin_text, one new TextView per
                // entry.
                List<String> textData = new ArrayList<>();
                textData.add("1.优化细节和体验,更加稳定");
                textData.add("2.引入大量优质用户");
                textData.add("3.修复已知问题");
                textData.add("4.风格修改");

                for (int i = 0; i < textData.size(); i++) {
                    textView = new TextView(context);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_menu_layout_colors));
                    textView.setTop(5);
                    textView.setText(textData.get(i));
                    lin_text.addView(textView);
                }

            }
            tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed after the permission answer whether or not it was
                    // granted, but only a grant starts the download, using the version passed to
                    // showDialog.
                    rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                AppDownloadUtils manager = AppDownloadUtils.getInstance(AppManager.getAppManager().currentActivity());
                                manager.setDownUrl(url)
                                        .setToVersionName(app_version)
                                        .start();
                            }
                            alertDialog.dismiss();
                        }
                    });


                }
            });
        }
        // A value of 1 hides the cancel button and blocks both outside taps and the back key, and
        // 0 restores all three. Any other value leaves the current settings unchanged.
        if (isCancel == 1) { //0可以取消 1不可取消
            tv_cancel.setVisibility(View.GONE);
            //点击外部
            alertDialog.setCanceledOnTouchOutside(false);
            //返回按键关闭
            alertDialog.setCancelable(false);
        } else if (isCancel == 0) {
            tv_cancel.setVisibility(View.VISIBLE);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
        }
        // Nothing is shown while isHomeHeaderFirst is true. Otherwise the dialog is dismissed
        // instead of shown when the downloader reports isLoad.
        if (!PreferenceUtil.getInstance().isHomeHeaderFirst()) {
            if (AppDownloadUtils.getInstance(context).isLoad()) {
                alertDialog.dismiss();
            } else {
                alertDialog.show();
            }
        }
        // A dialog that did not end up visible is dropped here, so the next showDialog call builds
        // it again with the new arguments.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog = null;
        }
    }

    /**
     * Does nothing when no dialog is held.
     */
    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void isupdate(int update) {
    }
}
