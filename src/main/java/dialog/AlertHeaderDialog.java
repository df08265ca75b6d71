/*
 * Opens a user's profile screen rather than drawing a dialog: show() forwards to a callback built
 * by create(), which logs an analytics event and starts UserCenterActivity with the user id. The
 * callback reads the Builder's fields when show() runs, so setInfo values set after create() still
 * apply.
 */
package dialog;

import android.content.Context;
import android.content.Intent;

import com.beltadex.activity.UserCenterActivity;

import util.analyticsUtil.AnalyticsUtil;

public class AlertHeaderDialog {
    Context context;
    AlertHeaderInterFace alertHeaderInterFace;
    public AlertHeaderDialog(Context context,AlertHeaderInterFace alertHeaderInterFace){
        this.alertHeaderInterFace = alertHeaderInterFace;
        this.context = context;
    }

    public void show() {
        alertHeaderInterFace.show();

    }


    interface AlertHeaderInterFace {
        void show();
    }

    public static class Builder {
        private Context context;
        String roomId;
        int userId;
        public Builder(Context context) {
            this.context = context;
        }


        public void setInfo(String roomId,int userId) {
            this.roomId = roomId;
            this.userId = userId;
        }


        public AlertHeaderDialog create() {
            return new AlertHeaderDialog(context, new AlertHeaderInterFace() {
                @Override
                public void show() {
                    AnalyticsUtil.getInstance().eventForLabel_10072();
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    // The id is sent as a string extra; without setInfo it stays 0 and the extra
                    // is "0".
                    intent.putExtra("user_id", userId + "");
                    context.startActivity(intent);
                }
            });
        }

    }

}
