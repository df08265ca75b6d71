/*
 * Shows the detail of one comment from a notification and lets the user reply to it.
 * initAllMembersView reads the stored user and the "remindID" and "remindTitle" extras, then
 * initCommentDetail requests the comment. On success the JSON is parsed into
 * remindCommentNewsDetailBean and initData fills one of two layouts: a two-row thread when the
 * comment has a parent, otherwise a single comment under the post. The bean and the pageStarted
 * flag are shared state: click handlers and lifecycle methods read both, and pageStarted keeps
 * each analytics startPage paired with one endPage across initData, onResume and onPause. Sending
 * a reply posts the text with the shown comment's id as the parent, and closes the screen on
 * success.
 */
package fragment.message;

import adapter.ImageAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.RemindCommentNewsDetailBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;

import dialog.AlertHeaderDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AndroidBug5497Workaround;
import util.ImageUtil;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

/**
 * <pre>
 * 功能描述：评论详情页
 * </pre>
 */
public class RemindCommentDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_country)
    ImageView iv_country;
    @BindView(R.id.iv_countryAnother)
    ImageView iv_countryAnother;
    @BindView(R.id.iv_sendComment)
    ImageView iv_sendComment;
    @BindView(R.id.rciv_head)
    RCImageView rciv_head;
    @BindView(R.id.gv_Nine)
    GridView gv_Nine;

    @BindView(R.id.rciv_headAnother)
    RCImageView rciv_headAnother;
    @BindView(R.id.iv_userVOne)
    ImageView iv_userVOne;
    @BindView(R.id.iv_userVTwo)
    ImageView iv_userVTwo;
    @BindView(R.id.tv_statusBar)
    TextView tvStatusBar;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_postDetailContent)
    TextView tv_postDetailContent;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_mineTime)
    TextView tv_mineTime;

    @BindView(R.id.tv_another)
    TextView tv_another;
    @BindView(R.id.tv_anotherTime)
    TextView tv_anotherTime;
    @BindView(R.id.et_commentContent)
    EditText et_commentContent;

    @BindView(R.id.tv_commentContent)
    TextView tv_commentContent;
    @BindView(R.id.tv_commentContentAnother)
    TextView tv_commentContentAnother;

    @BindView(R.id.rciv_post_head)
    RCImageView rciv_post_head;
    @BindView(R.id.iv_post_country)
    ImageView iv_post_country;
    @BindView(R.id.iv_userVThree)
    ImageView iv_userVThree;
    @BindView(R.id.tv_post_mine)
    TextView tv_post_mine;
    @BindView(R.id.tv_post_mineTime)
    TextView tv_post_mineTime;
    @BindView(R.id.tv_post_commentContent)
    TextView tv_post_commentContent;

    @BindView(R.id.ll_myComment)
    LinearLayout ll_myComment;
    @BindView(R.id.ll_postComment)
    LinearLayout ll_postComment;
    @BindView(R.id.ll_post_postDetail)
    LinearLayout ll_post_postDetail;

    @BindView(R.id.rcrl_postContainer)
    RCRelativeLayout rcrl_postContainer;
    @BindView(R.id.ll_postDetail)
    LinearLayout llPostDetail;

    @BindView(R.id.ll_another)
    LinearLayout llAnother;

    /**
     * Stays null until the comment request succeeds. onPause, onResume and the click handlers
     * check for that.
     */
    private RemindCommentNewsDetailBean remindCommentNewsDetailBean;
    /**
     * Parsed from the "user_json" preference. It fills the "mine" row in the parent layout and
     * supplies the ids for the rciv_head dialog.
     */
    private DBUser dbUser;
    private String userJson;
    /**
     * True while an analytics page opened by startPage has not yet been ended. initData and
     * onResume set it, and onPause clears it.
     */
    private boolean pageStarted;

    /**
     * The first label pair is used when the comment has a parent. The second pair, with the
     * "no_parent" suffix, is used when the comment replies to the post directly.
     */
    String label = "提醒界面-评论-回复评论";
    String label_id = "10028";
    String label_no_parent = "通知界面-评论-回复帖子";
    String label_id_no_parent = "10047";


    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_detail;
    }

    private String remindID;//评论的id
    private String remindTitle;//提醒点的标题

    @Override
    public void preOnCreate() {
        super.preOnCreate();
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and routes the listed view ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Keeps the layout resizing with the soft keyboard while the status bar is transparent.
        AndroidBug5497Workaround.assistActivity(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "{}" default hands the parser an empty JSON object when no user has been stored.
        userJson = PreferenceUtil.getInstance().getString("user_json", "{}");
        dbUser = ParserJson.getInstance().getDBUser(userJson);

        Intent intent = getIntent();
        remindID = intent.getStringExtra("remindID");
        remindTitle = intent.getStringExtra("remindTitle");
        // The request runs asynchronously, so every view that depends on the bean stays empty
        // until loadSuccess calls initData.
        initCommentDetail();
    }

    /**
     * Runs only from loadSuccess, after the bean has been assigned. The parent test picks between
     * the thread layout and the single-comment layout. It then fills the post's image grid and
     * opens the analytics page for the matching label.
     */
    private void initData() {
        tv_postDetailContent.setText(remindCommentNewsDetailBean.getData().getPost().getPost_default_title());
        tv_title.setText(remindTitle);
        // A parent exists, so this is a reply to an earlier comment. The parent's text is shown in
        // the upper row with the stored user's name, and the owner's reply goes below it with an
        // "@nick: " prefix. For example, owner "Ann" and content "ok" give "@Ann: ok".
        if (remindCommentNewsDetailBean.getData().getParent() != null) {
            tv_mine.setText(dbUser.getShowUser_nick_name());
            // When isOriginChecked is set, the *_default_content fields are shown. Otherwise the
            // plain comment_content fields are used; the same choice is made again in the else
            // branch.
            if (MyApplication.getInstance().isOriginChecked) {
                tv_commentContent.setText(remindCommentNewsDetailBean.getData().getParent().getComment_default_content());
                tv_commentContentAnother.setText("@"+remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name()+": "+remindCommentNewsDetailBean.getData().getComment_default_content());
            } else {
                tv_commentContent.setText(remindCommentNewsDetailBean.getData().getParent().getComment_content());
                tv_commentContentAnother.setText("@"+remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name()+": "+remindCommentNewsDetailBean.getData().getComment_content());
            }
            tv_mineTime.setText(remindCommentNewsDetailBean.getData().getParent().getComment_created_at());
            // This is only a hint. The text that is sent comes from the field and does not include
            // this "@nick: " prefix.
            et_commentContent.setHint("@"+remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name()+": ");
            tv_anotherTime.setText(remindCommentNewsDetailBean.getData().getComment_created_at());

            // The try blocks are nested, so a failure in setUserLevel only skips the level badge.
            // A failure in setHeader100 skips the tag, badge and country flag. In every case the
            // text fields are still filled.
            try {
                ImageUtil.setHeader100(RemindCommentDetailActivity.this, rciv_head, dbUser.getUser_avatar());
                rciv_head.setTag(dbUser.getUser_id());
                try {
                    ImageUtil.setUserLevel(iv_userVOne, dbUser.getUser_level());
                } catch (Exception e) {

                }
                ImageUtil.setCountry(RemindCommentDetailActivity.this, iv_country, dbUser.getUser_id(), dbUser.getUser_country());
            } catch (Exception e) {

            }
            tv_another.setText(remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name());
            try {
                ImageUtil.setHeader100(RemindCommentDetailActivity.this, rciv_headAnother, remindCommentNewsDetailBean.getData().getOwner().getUser_avatar());
                rciv_headAnother.setTag(remindCommentNewsDetailBean.getData().getOwner().getUser_id());
                try {
                    ImageUtil.setUserLevel(iv_userVTwo, remindCommentNewsDetailBean.getData().getOwner().getUser_level());
                } catch (Exception e) {

                }
                ImageUtil.setCountry(RemindCommentDetailActivity.this, iv_countryAnother, remindCommentNewsDetailBean.getData().getOwner().getUser_id(), remindCommentNewsDetailBean.getData().getOwner().getUser_country());
            } catch (Exception e) {

            }
            // Shows the thread layout and hides the single-comment layout. The else branch does
            // the reverse.
            ll_myComment.setVisibility(View.VISIBLE);
            ll_postComment.setVisibility(View.GONE);
        } else {
            // No parent: the comment was made on the post itself, so only the owner's comment is
            // shown.
            ll_myComment.setVisibility(View.GONE);
            ll_postComment.setVisibility(View.VISIBLE);
            try {
                ImageUtil.setHeader100(RemindCommentDetailActivity.this, rciv_post_head, remindCommentNewsDetailBean.getData().getOwner().getUser_avatar());
                rciv_post_head.setTag(remindCommentNewsDetailBean.getData().getOwner().getUser_id());
                try {
                    ImageUtil.setUserLevel(iv_userVThree, remindCommentNewsDetailBean.getData().getOwner().getUser_level());
                } catch (Exception e) {

                }
                ImageUtil.setCountry(RemindCommentDetailActivity.this, iv_post_country, remindCommentNewsDetailBean.getData().getOwner().getUser_id(), remindCommentNewsDetailBean.getData().getOwner().getUser_country());
            } catch (Exception e) {

            }
            tv_post_mine.setText(remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name());
            tv_post_mineTime.setText(remindCommentNewsDetailBean.getData().getComment_created_at());
            if (MyApplication.getInstance().isOriginChecked) {
                tv_post_commentContent.setText(remindCommentNewsDetailBean.getData().getComment_default_content());
            } else {
                tv_post_commentContent.setText(remindCommentNewsDetailBean.getData().getComment_content());
            }
            et_commentContent.setHint("@"+remindCommentNewsDetailBean.getData().getOwner().getUser_nick_name()+": ");
        }

        // A null anywhere in the post, media, image or url chain throws here, and the catch hides
        // the grid.
        try {
            List<String> image_url = remindCommentNewsDetailBean.getData().getPost().getPost_media().getImage().getImage_url();
            // The adapter is attached even for a null or empty list; only the visibility decides
            // whether the grid is seen.
            ImageAdapter adapter = new ImageAdapter(this, image_url);
            if (image_url != null && image_url.size() != 0) {
                gv_Nine.setVisibility(View.VISIBLE);
            } else {
                gv_Nine.setVisibility(View.GONE);
            }
            gv_Nine.setAdapter(adapter);
            // Tapping any image opens the whole post rather than that single image, so position is
            // never used.
            gv_Nine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AnalyticsUtil.getInstance().eventForLabel_10044();
                    Intent nativeDetail = new Intent(RemindCommentDetailActivity.this, NativeDetailACtivity.class);
                    // The "" prefix turns the uuid into a String extra. A null uuid becomes the
                    // text "null".
                    nativeDetail.putExtra("uuid", "" + remindCommentNewsDetailBean.getData().getPost().getPost_uuid());
                    startActivity(nativeDetail);
                }
            });
        } catch (Exception e) {
            gv_Nine.setVisibility(View.GONE);
        }

        // The parent test matches the one in onPause, so endPage later closes the page opened
        // here. Setting pageStarted stops onResume from opening the page a second time.
        if (remindCommentNewsDetailBean.getData().getParent() != null) {
            AnalyticsUtil.getInstance().eventForLabel_10028();
            AnalyticsUtil.getInstance(this, label_id, label).startPage();
        }  else {
            AnalyticsUtil.getInstance().eventForLabel_10047();
            AnalyticsUtil.getInstance(this, label_id_no_parent, label_no_parent).startPage();
        }
        pageStarted = true;
    }

    private void initCommentDetail() {
        MyXUtil myXUtil_init = new MyXUtil(RemindCommentDetailActivity.this.getActivity()) {
            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void loadSuccess(Object obj) {
                // The callback expects the raw response body as a String.
                String json = (String) obj;
                remindCommentNewsDetailBean = new Gson().fromJson(json, RemindCommentNewsDetailBean.class);
                initData();
            }

            // This overrides MyXUtil's own finish hook, not the activity's. Leaving it empty keeps
            // the screen open after the request ends.
            @Override
            public void finish() {

            }
        };
        // The id is appended as is, so a missing remindID extra becomes the text "null" in the
        // URL. On error a toast is shown and initData never runs.
        myXUtil_init.get(RequestUrl.getInstance().REQ_COMMENT_URL + remindID, null, false, null, false, null);
    }

    /**
     * Hides the keyboard and then posts the map. On success it shows a toast, clears the input and
     * closes the screen. On error only a toast is shown, and the typed text stays in place.
     */
    private void sendPost(Map map) {
        SoftKeyboardUtil.hideSoftKeyboard(this);  //隐藏输入法
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadError(BhResponseError error) {
                error.showToast();
            }

            @Override
            public void finish() {

            }

            @Override
            public void loadSuccess(Object obj) {
                Utils.toast(ParserJson.getValMap("comment_success"));
                et_commentContent.setText("");
                // The outer instance is named explicitly because an unqualified finish() here
                // would call MyXUtil's finish hook.
                RemindCommentDetailActivity.this.finish();
            }
        };
        myXUtil.post(RequestUrl.getInstance().POSTCOMMENT_URL, map, true, null, true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the bean is still null, so nothing starts here and initData opens
        // the page instead. After a pause, this reopens the page for the same label once the data
        // has loaded.
        if (!pageStarted && remindCommentNewsDetailBean != null && remindCommentNewsDetailBean.getData() != null) {
            if (remindCommentNewsDetailBean.getData().getParent() != null) {
                AnalyticsUtil.getInstance(this, label_id, label).startPage();
            } else {
                AnalyticsUtil.getInstance(this, label_id_no_parent, label_no_parent).startPage();
            }
            pageStarted = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same parent test as initData so endPage closes the page that startPage opened.
        // If no page is open, nothing is ended.
        if (!pageStarted) {
            return;
        }
        pageStarted = false;
        if (remindCommentNewsDetailBean != null && remindCommentNewsDetailBean.getData() != null && remindCommentNewsDetailBean.getData().getParent() != null) {

            AnalyticsUtil.getInstance(this, label_id, label).endPage();
        } else {
            AnalyticsUtil.getInstance(this, label_id_no_parent, label_no_parent).endPage();
        }
    }

    /**
     * Every exit path goes through this method, including the back arrow and a successful post, so
     * the keyboard is always hidden first.
     */
    @Override
    public void finish() {
        //将键盘隐藏了再finish
        SoftKeyboardUtil.hideSoftKeyboard(this);
        super.finish();
    }

    @OnClick({R.id.rciv_head, R.id.rciv_headAnother, R.id.iv_sendComment, R.id.rcrl_postContainer, R.id.ll_another, R.id.ll_postDetail, R.id.ll_post_postDetail, R.id.rciv_post_head})
    public void onViewClicked(View view) {
        // Each case except rciv_head and an empty comment in iv_sendComment checks the bean first,
        // so taps made before the load finishes do nothing.
        switch (view.getId()) {
            case R.id.rciv_head:
                AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(getActivity());
                // The same user id is passed twice, the first time converted to a String.
                builder.setInfo(dbUser.getUser_id() + "", dbUser.getUser_id());
                builder.create().show();
                break;
            // Four containers share one target: the detail page of the post that the comment
            // belongs to.
            case R.id.rcrl_postContainer:
            case R.id.ll_another:
            case R.id.ll_postDetail:
            case R.id.ll_post_postDetail:
                //跳转到原帖详情
                if (remindCommentNewsDetailBean == null) {
                    break;
                }
                AnalyticsUtil.getInstance().eventForLabel_10044();
                Intent nativeDetail = new Intent(this, NativeDetailACtivity.class);
                nativeDetail.putExtra("uuid", "" + remindCommentNewsDetailBean.getData().getPost().getPost_uuid());
                startActivity(nativeDetail);
                break;
            case R.id.rciv_headAnother:
            case R.id.rciv_post_head:
                if (remindCommentNewsDetailBean == null) {
                    break;
                }
                AlertHeaderDialog.Builder builderVideo = new AlertHeaderDialog.Builder(getActivity());
                // Both owner avatars, one per layout, open the dialog for the comment owner.
                builderVideo.setInfo(remindCommentNewsDetailBean.getData().getOwner().getUser_id() + "", remindCommentNewsDetailBean.getData().getOwner().getUser_id());
                builderVideo.create().show();
                break;
            case R.id.iv_sendComment:
                String et_commentContentStr = et_commentContent.getText().toString();
                // Nothing is sent if the field is empty or the comment has not loaded. In this
                // switch, return and break have the same effect.
                if (TextUtils.isEmpty(et_commentContentStr) || remindCommentNewsDetailBean == null) {
                    return;
                }
                AnalyticsUtil.getInstance().eventForLabel_10046();
                // comment_image is sent as a JSON array holding one empty string, because this
                // screen offers no image attachment.
                JsonArray array = new JsonArray();
                array.add("");
                Map map = new HashMap<>();
                map.put("post_uuid", remindCommentNewsDetailBean.getData().getPost().getPost_uuid());
                map.put("comment_content", et_commentContentStr);
                // The shown comment's id becomes the parent id, so the new comment is a reply to
                // it.
                map.put("comment_comment_p_id", remindCommentNewsDetailBean.getData().getComment_id());
                map.put("comment_image", array);
                sendPost(map);
                // The input is cleared only after the post succeeds.
                break;
        }
    }

}
