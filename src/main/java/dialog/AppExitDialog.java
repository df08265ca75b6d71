/*
 * Keeps one shared confirmation dialog whose confirm button exits the whole app and whose cancel
 * button just closes it.
 */
package dialog;

import base.MyApplication;

import network.ParserJson;

import urlutils.AppManager;

public class AppExitDialog {
    private static AppExitDialog appExitDialog = new AppExitDialog();
    public static AppExitDialog getInstance() {
        return appExitDialog;
    }



    /**
     * Built in a field initializer, so it exists before the constructor body runs and is tied to
     * whichever activity was current when the singleton was created.
     */
    AlertDialog alertDialog = new AlertDialog.Builder(AppManager.getAppManager().currentActivity())
            .setMessage((ParserJson.getValMap("please_log_in_again")))
            .setPositiveButton(ParserJson.getValMap("confirm"), (dialogInterface, i) -> {
                MyApplication.getInstance().appExit();
            })
            .setNegativeButton(ParserJson.getValMap("cancel"), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            }).create();

    public AppExitDialog() {
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void show() {
        alertDialog.show();
    }
}
