/*
 * Asks for a birth date in a non-cancelable dialog and saves the choice through NetReq. The
 * constructor limits the picker to dates between 101 and 7 years of 365 days before now,
 * preselects a given date, and embeds the picker in an AlertDialogType. Confirm sends the picked
 * date with errors shown; skip closes at once and sends the latest allowed date without error
 * messages. On success the dialog closes and ReportRet receives the date and which path was taken.
 */
package dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ycuwq.datepicker.date.DatePicker;
import com.beltadex.R;

import java.util.Calendar;
import java.util.Date;

import network.ParserJson;
import network.netReq.NetReq;
import network.netXutil.BhResponseError;

import urlutils.DateUtil;

import util.ArithUtil;

public class BirthdayDialog {
    Activity context;
    ReportRet reportRet;
    DatePicker dp_datePicker;
    AlertDialogType alertDialogType;

    public interface ReportRet {
        void complete(String date, boolean isShowDialog);
    }
    public BirthdayDialog(Activity context, boolean haveCancelButton, String dateStr, ReportRet reportRet) {
        this.context = context;
        String negativeButtonText = null;
        // Only picks the skip label; a null label still makes the builder fill in its own default
        // text.
        if (haveCancelButton) {
            negativeButtonText = ParserJson.getValMap("skip_tip");
        }
        View dialogBirthday = LayoutInflater.from(context).inflate(R.layout.dialog_update_birth_day, null);
        dp_datePicker = (DatePicker) dialogBirthday.findViewById(R.id.dp_datePicker);
        // Ranges in milliseconds: 101*365 days is 36865 * 86,400,000 = 3,185,136,000,000 ms, and
        // 7*365 days is 2555 * 86,400,000 = 220,752,000,000 ms.
        double maxDays = ArithUtil.mul(101, 365);
        double maxDate = ArithUtil.mul(ArithUtil.mul(24, 60), ArithUtil.mul(60, 1000));
        double maxLong = ArithUtil.mul(maxDays, maxDate);

        double minDays = ArithUtil.mul(7, 365);
        double minDate = ArithUtil.mul(ArithUtil.mul(24, 60), ArithUtil.mul(60, 1000));
        double minLong = ArithUtil.mul(minDays, minDate);
        final double finalMinLong = System.currentTimeMillis()-minLong;
        dp_datePicker.setMinDate((long) (System.currentTimeMillis() - maxLong));
        dp_datePicker.setMaxDate((long) finalMinLong);
        if (dateStr != null) {
            Date date = DateUtil.getBirthDate(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so +1 turns it into 1 to 12.
            dp_datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        alertDialogType = new AlertDialogType.Builder(context, AlertDialogType.DialogType.REPLACEVIEW)
                .setTitle(ParserJson.getValMap("age"))
                .setCenterReplaceView(dialogBirthday)
                .setCancelable(false)
                .setPositiveButton(null, (dialog, i) -> {
                    updateUserBirthday(dp_datePicker.getDate(), true,reportRet);

                })
                .setNegativeButton(negativeButtonText, (dialog, i) -> {
                    dialog.dismiss();

                    // Skipping reports the youngest allowed date, now minus 2555 days, as
                    // yyyy-MM-dd, with errors suppressed.
                    updateUserBirthday(DateUtil.format(new Date((long) finalMinLong),"yyyy-MM-dd"), false,reportRet);
                })
                .create();

    }

    public void show(){
        alertDialogType.show();
    }

    public void dismiss(){
        alertDialogType.dismiss();
    }

    public boolean isShowing() {
        return alertDialogType.isShowing();
    }

    private void updateUserBirthday(final String date, final boolean isShowDialog, ReportRet reportRet) {
        NetReq.getInstance().updateUserBirthday(date, isShowDialog, context, new NetReq.NetCompleteListener() {
            @Override
            public void loadSuccess(Object o) {
                BirthdayDialog.this.dismiss();
                reportRet.complete(date, isShowDialog);

            }

            @Override
            public void loadError(BhResponseError bhResponseError) {
                // Errors are shown only for the confirm path; a failed skip leaves no message.
                if (isShowDialog)
                    bhResponseError.showToast();
            }

            @Override
            public void finish() {

            }
        });
    }
}
