/*
 * Bottom-anchored dialog that lets the user pick up to five interest tags from eighteen fixed
 * icon-and-label containers, then saves the choice to the profile-update endpoint. The
 * three-argument constructor inflates the layout, wires every container to the shared onClick and
 * gives each a localized label. It then replays the caller's current tags through performClick so
 * they start selected. onClick toggles a container's selected look and adds or removes its view
 * tag in jsonArray, which is the only selection state. Confirm posts jsonArray as tag_slug through
 * uploadTags; a successful response calls ReportRet.complete and the request's finish callback
 * dismisses the dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.MyApplication;

import bean.ReqUserInfo;

import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.Utils;

import com.solrilor.libcommon.utils.GsonUtil;
import util.L;

public class UserTagsDialog extends Dialog implements View.OnClickListener {


    Activity myContext;
    /**
     * Tags of the selected containers in click order, taken from each container's view tag and
     * sent as-is in the upload.
     */
    List<String> jsonArray;
    ReportRet reportRet;
    /**
     * Maximum number of selected tags; onClick refuses a new selection once this many are held but
     * still allows deselecting.
     */
    int size=5;
    LinearLayout ll_funContainer;
    LinearLayout ll_exerciseContainer;
    LinearLayout ll_travelContainer;
    LinearLayout ll_fashionContainer;
    LinearLayout ll_petsContainer;
    LinearLayout ll_gourmetContainer;
    LinearLayout ll_cartoonContainer;
    LinearLayout ll_readingContainer;
    LinearLayout ll_moviesContainer;
    LinearLayout ll_musicContainer;
    LinearLayout ll_makeFriendsContainer;
    LinearLayout ll_videoGamesContainer;
    LinearLayout ll_prettyContainer;
    LinearLayout ll_passionateContainer;
    LinearLayout ll_introvertContainer;
    LinearLayout ll_learnLanguagesContainer;
    LinearLayout ll_newsContainer;
    LinearLayout ll_datingContainer;

    /**
     * Builds only the bare dialog: the containers, the selection list and the content view stay
     * unset, because the content is built by the three-argument constructor.
     */
    public UserTagsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserTagsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The containers must be found and given listeners before the preselection loop below, because
     * performClick reaches onClick only through those listeners.
     */
    public UserTagsDialog(Activity myContext, List<String> tagList,ReportRet reportRet) {
        this(myContext, R.style.customerDialog);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        jsonArray = new ArrayList<>();
        this.myContext = myContext;
        this.reportRet = reportRet;
        View dialogView = LayoutInflater.from(myContext).inflate(R.layout.dialog_user_tags, null);

        ll_funContainer = (LinearLayout) dialogView.findViewById(R.id.ll_funContainer);
        ll_funContainer.setOnClickListener(this);
        ll_exerciseContainer = (LinearLayout) dialogView.findViewById(R.id.ll_exerciseContainer);
        ll_exerciseContainer.setOnClickListener(this);
        ll_travelContainer = (LinearLayout) dialogView.findViewById(R.id.ll_travelContainer);
        ll_travelContainer.setOnClickListener(this);
        ll_fashionContainer = (LinearLayout) dialogView.findViewById(R.id.ll_fashionContainer);
        ll_fashionContainer.setOnClickListener(this);
        ll_petsContainer = (LinearLayout) dialogView.findViewById(R.id.ll_petsContainer);
        ll_petsContainer.setOnClickListener(this);
        ll_gourmetContainer = (LinearLayout) dialogView.findViewById(R.id.ll_gourmetContainer);
        ll_gourmetContainer.setOnClickListener(this);
        ll_cartoonContainer = (LinearLayout) dialogView.findViewById(R.id.ll_cartoonContainer);
        ll_cartoonContainer.setOnClickListener(this);
        ll_readingContainer = (LinearLayout) dialogView.findViewById(R.id.ll_readingContainer);
        ll_readingContainer.setOnClickListener(this);
        ll_moviesContainer = (LinearLayout) dialogView.findViewById(R.id.ll_moviesContainer);
        ll_moviesContainer.setOnClickListener(this);
        ll_musicContainer = (LinearLayout) dialogView.findViewById(R.id.ll_musicContainer);
        ll_musicContainer.setOnClickListener(this);
        ll_makeFriendsContainer = (LinearLayout) dialogView.findViewById(R.id.ll_makeFriendsContainer);
        ll_makeFriendsContainer.setOnClickListener(this);
        ll_videoGamesContainer = (LinearLayout) dialogView.findViewById(R.id.ll_videoGamesContainer);
        ll_videoGamesContainer.setOnClickListener(this);
        ll_prettyContainer = (LinearLayout) dialogView.findViewById(R.id.ll_prettyContainer);
        ll_prettyContainer.setOnClickListener(this);
        ll_passionateContainer = (LinearLayout) dialogView.findViewById(R.id.ll_passionateContainer);
        ll_passionateContainer.setOnClickListener(this);
        ll_introvertContainer = (LinearLayout) dialogView.findViewById(R.id.ll_introvertContainer);
        ll_introvertContainer.setOnClickListener(this);
        ll_learnLanguagesContainer = (LinearLayout) dialogView.findViewById(R.id.ll_learnLanguagesContainer);
        ll_learnLanguagesContainer.setOnClickListener(this);
        ll_newsContainer = (LinearLayout) dialogView.findViewById(R.id.ll_newsContainer);
        ll_newsContainer.setOnClickListener(this);
        ll_datingContainer = (LinearLayout) dialogView.findViewById(R.id.ll_datingContainer);
        ll_datingContainer.setOnClickListener(this);


        ((TextView)dialogView.findViewById(R.id.tv_funContainer)).setText(ParserJson.getValMap("fun"));
        ((TextView)dialogView.findViewById(R.id.tv_exerciseContainer)).setText(ParserJson.getValMap("exercise"));
        ((TextView)dialogView.findViewById(R.id.tv_travelContainer)).setText(ParserJson.getValMap("travel"));
        ((TextView)dialogView.findViewById(R.id.tv_fashionContainer)).setText(ParserJson.getValMap("fashion"));
        ((TextView)dialogView.findViewById(R.id.tv_petsContainer)).setText(ParserJson.getValMap("pets"));
        ((TextView)dialogView.findViewById(R.id.tv_gourmetContainer)).setText(ParserJson.getValMap("gourmet"));
        ((TextView)dialogView.findViewById(R.id.tv_cartoonContainer)).setText(ParserJson.getValMap("cartoon"));
        ((TextView)dialogView.findViewById(R.id.tv_readingContainer)).setText(ParserJson.getValMap("reading"));
        ((TextView)dialogView.findViewById(R.id.tv_moviesContainer)).setText(ParserJson.getValMap("movies"));
        ((TextView)dialogView.findViewById(R.id.tv_musicContainer)).setText(ParserJson.getValMap("music"));
        ((TextView)dialogView.findViewById(R.id.tv_makeFriendsContainer)).setText(ParserJson.getValMap("make_friends"));
        ((TextView)dialogView.findViewById(R.id.tv_videoGamesContainer)).setText(ParserJson.getValMap("video_games"));
        ((TextView)dialogView.findViewById(R.id.tv_prettyContainer)).setText(ParserJson.getValMap("pretty"));
        ((TextView)dialogView.findViewById(R.id.tv_passionateContainer)).setText(ParserJson.getValMap("passionate"));
        ((TextView)dialogView.findViewById(R.id.tv_introvertContainer)).setText(ParserJson.getValMap("introvert"));
        ((TextView)dialogView.findViewById(R.id.tv_learnLanguagesContainer)).setText(ParserJson.getValMap("learn_languages"));
        ((TextView)dialogView.findViewById(R.id.tv_newsContainer)).setText(ParserJson.getValMap("news"));
        ((TextView)dialogView.findViewById(R.id.tv_datingContainer)).setText(ParserJson.getValMap("dating"));
        // Preselects the caller's tags by simulating taps, so they pass the same five-tag limit:
        // with seven tags given, the sixth and seventh show the limit toast and stay unselected. A
        // tag listed twice is toggled on and then off again.
        if(tagList!=null&&tagList.size()>0){
            for(String str:tagList){
                getViewByTag(str).performClick();
            }
        }


        ((TextView)dialogView.findViewById(R.id.tv_cancel)).setText(ParserJson.getValMap("cancel"));
        ((TextView)dialogView.findViewById(R.id.tv_sure)).setText(ParserJson.getValMap("confirm"));
        // Cancel only closes the dialog; nothing is uploaded and reportRet is not called.
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Confirm uploads whatever is selected, including an empty list when nothing is picked;
        // the dialog is closed by the request's finish callback, not here.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("========="+GsonUtil.getInstance().toJsonStr(jsonArray));
                uploadTags();
            }
        });

        setContentView(dialogView);
    }

    /**
     * Maps a tag to its container case-insensitively, e.g. "Make_Friends" lowers to "make_friends"
     * and returns ll_makeFriendsContainer; a null tag throws NullPointerException at toLowerCase.
     */
    private LinearLayout getViewByTag(String tag){
        switch(tag.toLowerCase())  {
            case "fun":
                return ll_funContainer;
            case "exercise":
                return ll_exerciseContainer;
            case "travel":
                return ll_travelContainer;
            case "fashion":
                return ll_fashionContainer;
            case "pets":
                return ll_petsContainer;
            case "gourmet":
                return ll_gourmetContainer;
            case "cartoon":
                return ll_cartoonContainer;
            case "reading":
                return ll_readingContainer;
            case "movies":
                return ll_moviesContainer;
            case "music":
                return ll_musicContainer;
            case "make_friends":
                return ll_makeFriendsContainer;
            case "video_games":
                return ll_videoGamesContainer;
            case "pretty":
                return ll_prettyContainer;
            case "passionate":
                return ll_passionateContainer;
            case "introvert":
                return ll_introvertContainer;
            case "learn_languages":
                return ll_learnLanguagesContainer;
            case "news":
                return ll_newsContainer;
            case "dating":
                return ll_datingContainer;
            default:
                // An unmatched tag gets a fresh LinearLayout with no click listener, so the
                // caller's performClick on it does nothing and the tag is ignored.
                return new LinearLayout(getContext());
        }
    }

    /**
     * Sends the selection through an anonymous MyXUtil whose callbacks finish the flow:
     * loadSuccess logs the response and notifies reportRet, loadError does nothing here, and
     * finish dismisses the dialog.
     */
    private void uploadTags(){

        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object data) {
                L.e("更改个人信息：：：：："+data.toString());
                reportRet.complete();
            }

            @Override
            public void loadError(BhResponseError e) {

            }

            @Override
            public void finish() {
                dismiss();
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The selection list itself goes into the map under tag_slug, so the request carries every
        // selected slug in click order.
        map.put("tag_slug", jsonArray);

        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, map, true, ReqUserInfo.class, true, null);
    }


    /**
     * Callback the caller supplies to learn that the tags were saved; it carries no data about the
     * saved tags.
     */
    public interface ReportRet{
        public void complete();
    }


    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window is already shown; width is forced to the full
        // screen width read from the application context, height wraps the content, and the
        // gravity set in the constructor keeps it at the bottom.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = Utils.getScreenWidth(MyApplication.getInstance());
        this.getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View view) {
        // Assumes every registered container is a LinearLayout whose child 0 is an RCImageView and
        // child 1 a TextView; the image's selected flag mirrors whether the tag is in jsonArray.
        LinearLayout layout=(LinearLayout)view;
        RCImageView child = (RCImageView)layout.getChildAt(0);
        // The limit applies only to a new selection: with 5 tags held, tapping an unselected
        // container toasts and returns, while tapping a selected one falls through and deselects
        // it.
        if(jsonArray.size()>=size && !child.isSelected()) {
            Utils.toast(ParserJson.getValMap("you_can_only_choose"));
            return;
        }
        TextView tv = (TextView)layout.getChildAt(1);
        if(!child.isSelected()){
            child.setSelected(true);
            // Adding view.getTag() to an empty string turns the tag into a string (a missing tag
            // becomes "null"); removal uses the same expression so both sides match by equals.
            jsonArray.add(view.getTag()+"");
            // Selection shows as a blue stroke and blue label; deselection restores a white stroke
            // and a near-black label.
            child.setStrokeColor(Color.parseColor("#396FE7"));
            tv.setTextColor(Color.parseColor("#396FE7"));
        }else{
            child.setSelected(false);
            jsonArray.remove(view.getTag()+"");
            child.setStrokeColor(Color.parseColor("#FFFFFF"));
            tv.setTextColor(Color.parseColor("#151515"));
        }
    }
}
