/*
 * Offers four actions about one post and its author: hide the post, block the user, report the
 * post and report the user. Each action is a POST through an anonymous MyXUtil whose success
 * handler either finishes or chains into the next request. Every successful path ends in
 * blockPost, which calls ReportRet.complete and then dismisses the dialog. Blocking the user also
 * fires ReportRet.blockUser before the post is hidden. A failure at any step shows the error's
 * toast and stops the chain without dismissing. postUUid and userId come from the constructor and
 * are shared by all four requests.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltadex.R;

import java.util.HashMap;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

public class ReportDialog extends Dialog {
    ReportDialog.ReportRet reportRet;
    Activity myContext;
    String postUUid;
    String userId;

    /**
     * Callback contract: complete fires only after the post-hide request succeeds, and blockUser
     * is optional with an empty default.
     */
    public interface ReportRet {
        void complete();

        /**
         * The user was blocked; their post is hidden next (complete).
         */
        default void blockUser(String userId) {
        }
    }

    /**
     * Delegates to the theme constructor first so the customerDialog style is in place before the
     * content view is set. Labels come from ParserJson rather than string resources.
     */
    public ReportDialog(Activity myContext, ReportDialog.ReportRet reportRet, String postUUid, String userId) {
        this(myContext, R.style.customerDialog);
        setCancelable(true);
        this.myContext = myContext;
        this.postUUid = postUUid;
        this.userId = userId;
        this.reportRet = reportRet;
        View view = LayoutInflater.from(myContext).inflate(R.layout.dialog_report, null);
        TextView tv_blockPost = view.findViewById(R.id.tv_blockPost);
        TextView tv_blockUser = view.findViewById(R.id.tv_blockUser);
        TextView tv_reportContent = view.findViewById(R.id.tv_reportContent);
        TextView tv_reportUser = view.findViewById(R.id.tv_reportUser);

        tv_blockPost.setText(ParserJson.getValMap("block_post"));
        tv_blockUser.setText(ParserJson.getValMap("block_user"));
        tv_reportContent.setText(ParserJson.getValMap("report_post"));
        tv_reportUser.setText(ParserJson.getValMap("report_user"));

        tv_blockPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockPost();
            }
        });
        tv_blockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockUser();
            }
        });
        tv_reportContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContent();
            }
        });
        tv_reportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUser();
            }
        });
        setContentView(view);
    }

    // 隐藏帖子
    private void blockPost() {
        // Sends no body parameters; the post is identified only through the URL built from
        // postUUid. On success the caller is notified first and then the dialog is dismissed.
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object jsonObject) {
                reportRet.complete();
                ReportDialog.this.dismiss();
            }

            @Override
            public void finish() {
            }
            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        };
        myXUtil.post(RequestUrl.getInstance().postBlockPost(postUUid), null, true, null, true, null);
    }

    // 隐藏用户的帖子
    private void blockUser() {
        // On success the caller hears blockUser(userId) at once, then blockPost issues a second
        // request. Blocking a user therefore takes two requests, and complete fires only if both
        // succeed.
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object jsonObject) {
                reportRet.blockUser(userId);
                blockPost();
            }

            @Override
            public void finish() {
            }
            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        };
        myXUtil.post(RequestUrl.getInstance().postBlockUser(userId), null, true, null, true, null);
    }

    // 举报用户
    private void reportUser() {
        // Reporting the user is followed by hiding the current post, so the dialog closes through
        // blockPost.
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object jsonObject) {
                blockPost();
            }

            @Override
            public void finish() {
            }
            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        };
        // Shares the report endpoint with reportContent; the two requests differ only in the body
        // key, user_id here versus post_uuid there.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        myXUtil.post(RequestUrl.getInstance().postReportContent(), param, true, null, true, null);
    }

    // 举报内容
    private void reportContent() {
        // A successful content report also chains into blockPost, so the reported post is hidden
        // and the dialog closes.
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object jsonObject) {
                blockPost();
            }

            @Override
            public void finish() {
            }

            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("post_uuid", postUUid);
        myXUtil.post(RequestUrl.getInstance().postReportContent(), param, true, null, true, null);
    }

    /**
     * Adds nothing to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

    /**
     * Theme-only constructor; reportRet, myContext and the ids stay null when it is used directly.
     */
    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
