/*
 * Shows one comment from a notification, with a reply box and links to its post. The comment
 * arrives as a JSON string in the COMMENT_DATA intent extra and is parsed with fastjson into
 * CommentData.DataBean. initAllMembersView fills one of two layouts, depending on whether the
 * comment has a parent comment. It also wires the back button, the taps that open
 * NativeDetailACtivity, and the send button, which posts a reply through sendPost. onResume and
 * onPause parse the same extra again, so both pick the same analytics label pair for a given
 * comment.
 */
package com.beltadex.activity;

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
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.CommentData;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.JsonArray;
import com.beltadex.R;

import dialog.AlertHeaderDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.Utils;

import util.ImageUtil;
import util.SoftKeyboardUtil;
import util.analyticsUtil.AnalyticsUtil;

public class CommentDetailActivity extends BaseActivity {
    /**
     * Intent extra key whose value must be the DataBean serialized as JSON. Every method here
     * parses it again instead of keeping one copy, and each dereferences getDetail() without a
     * null check, so the extra has to be present.
     */
    public static String COMMENT_DATA="comment_data";
    @BindView(R.id.rciv_head)
    RCImageView rciv_head;
    @BindView(R.id.iv_country)
    ImageView iv_country;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_commentContent)
    TextView tv_commentContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rciv_headAnother)
    RCImageView rciv_headAnother;
    @BindView(R.id.iv_countryAnother)
    ImageView iv_countryAnother;
    @BindView(R.id.tv_another)
    TextView tv_another;
    @BindView(R.id.tv_commentContentAnother)
    TextView tv_commentContentAnother;
    @BindView(R.id.tv_post_commentContent)
    TextView tv_post_commentContent;
    @BindView(R.id.tv_post_mine)
    TextView tv_post_mine;
    @BindView(R.id.iv_post_country)
    ImageView iv_post_country;
    @BindView(R.id.rciv_post_head)
    RCImageView rciv_post_head;
    @BindView(R.id.ll_postComment)
    LinearLayout ll_postComment;
    @BindView(R.id.ll_myComment)
    LinearLayout ll_myComment;
    @BindView(R.id.ll_post_postDetail)
    LinearLayout ll_post_postDetail;
    @BindView(R.id.tv_postDetailContent)
    TextView tv_postDetailContent;
    @BindView(R.id.rcrl_postContainer)
    RCRelativeLayout rcrl_postContainer;
    @BindView(R.id.iv_sendComment)
    ImageView iv_sendComment;
    @BindView(R.id.et_commentContent)
    EditText et_commentContent;
    @BindView(R.id.tv_post_mineTime)
    TextView tv_post_mineTime;
    @BindView(R.id.tv_anotherTime)
    TextView tv_anotherTime;
    @BindView(R.id.tv_mineTime)
    TextView tv_mineTime;

    @BindView(R.id.gv_Nine)
    GridView gv_Nine;
    @BindView(R.id.iv_userVOne)
    ImageView iv_userVOne;
    @BindView(R.id.iv_userVTwo)
    ImageView iv_userVTwo;
    @BindView(R.id.iv_userVThree)
    ImageView iv_userVThree;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listeners below can capture it; they read it when tapped, not now.
        final CommentData.DataBean dataBean=JSON.parseObject(getIntent().getStringExtra(COMMENT_DATA),CommentData.DataBean.class);
        rcrl_postContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsUtil.getInstance().eventForLabel_10044();
                Intent intent=new Intent(CommentDetailActivity.this, NativeDetailACtivity.class);
                // The empty-string concatenation turns the uuid into a String whatever its type; a
                // null uuid becomes the text "null". This uuid comes from the detail, while the
                // reply request below takes it from the detail's post.
                intent.putExtra("uuid",""+dataBean.getDetail().getPost_uuid());
                startActivity(intent);
            }
        });
        //发布评论
        iv_sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent=et_commentContent.getText().toString();
                // An empty field ends the handler with no analytics event or request;
                // whitespace-only text is not empty to TextUtils.isEmpty and is sent.
                if(TextUtils.isEmpty(commentContent)){
                    return;
                }else{
                    AnalyticsUtil.getInstance().eventForLabel_10046();
                    // No image is attached, yet comment_image is still sent, as an array holding
                    // one empty string.
                    JsonArray jsonArray = new JsonArray();
                        jsonArray.add("");
                    Map<Object, Object> map = new HashMap<>();
                    map.put("post_uuid", dataBean.getDetail().getPost().getPost_uuid());
                    map.put("comment_content", commentContent);
                    // The shown comment's id becomes the parent id, so the reply is attached to
                    // this comment rather than directly to the post.
                    map.put("comment_comment_p_id", dataBean.getDetail().getComment_id());
                    map.put("comment_image",  jsonArray);
                    sendPost(map);
                    // Cleared as soon as the request starts, before any response, so text rejected
                    // by the server is not put back.
                    et_commentContent.setText("");
                }
            }
        });

        // isOriginChecked picks the default fields over the plain ones; the same choice is
        // repeated for every comment text below.
        if(MyApplication.getInstance().isOriginChecked){
            tv_postDetailContent.setText(dataBean.getDetail().getPost().getPost_default_title());
        }else{
            tv_postDetailContent.setText(dataBean.getDetail().getPost().getPost_title());
        }
        tv_title.setText(dataBean.getText());
        // With a parent, the two-row layout shows the parent comment on top and this comment
        // underneath; without one, a single row shows only this comment.
        if(dataBean.getDetail().getParent()!=null){
            tv_mine.setText(dataBean.getDetail().getParent().getOwner().getShowUser_nick_name());
            if(MyApplication.getInstance().isOriginChecked){
                tv_commentContent.setText(dataBean.getDetail().getParent().getComment_default_content());
                // The lower row quotes the parent's author. For example, parent author "Ann" and
                // content "thanks" give "@Ann: thanks".
                tv_commentContentAnother.setText("@"+dataBean.getDetail().getParent().getOwner().getShowUser_nick_name()+": "+dataBean.getDetail().getComment_default_content());
            }else{
                tv_commentContent.setText(dataBean.getDetail().getParent().getComment_content());
                tv_commentContentAnother.setText("@"+dataBean.getDetail().getParent().getOwner().getShowUser_nick_name()+": "+dataBean.getDetail().getComment_content());
            }
            tv_mineTime.setText(dataBean.getDetail().getParent().getComment_created_at());
            // The hint names the author of the shown comment, the one being replied to, not the
            // parent's author.
            et_commentContent.setHint("@" + dataBean.getDetail().getOwner().getShowUser_nick_name() + ": ");
            tv_anotherTime.setText(dataBean.getDetail().getComment_created_at());
            // The outer catch swallows any failure so that bad user data cannot stop setup. The
            // inner catch lets setCountry run even when setUserLevel throws.
            try {
                ImageUtil.setHeader100(this,rciv_head,dataBean.getDetail().getParent().getOwner().getUser_avatar());
                // The tag is boxed as an Integer because toWebUserAct casts getTag() to int. A
                // non-numeric user id throws here, skipping the level and country for this row.
                rciv_head.setTag(Integer.valueOf(dataBean.getDetail().getParent().getOwner().getUser_id()));
                try{
                    ImageUtil.setUserLevel(iv_userVOne, dataBean.getDetail().getParent().getOwner().getUser_level());
                }catch (Exception e){}
                ImageUtil.setCountry(this,iv_country,dataBean.getDetail().getParent().getOwner().getUser_id(),dataBean.getDetail().getParent().getOwner().getUser_country());
            }catch (Exception e){

            }
            tv_another.setText(dataBean.getDetail().getOwner().getShowUser_nick_name());
            try{
                ImageUtil.setHeader100(this,rciv_headAnother,dataBean.getDetail().getOwner().getUser_avatar());
                rciv_headAnother.setTag(Integer.valueOf(dataBean.getDetail().getOwner().getUser_id()));
                try{
                    ImageUtil.setUserLevel(iv_userVTwo, dataBean.getDetail().getOwner().getUser_level());
                }catch (Exception e){}
                ImageUtil.setCountry(this,iv_countryAnother,dataBean.getDetail().getOwner().getUser_id(),dataBean.getDetail().getOwner().getUser_country());
            }catch (Exception e){}
            // Only one of the two layouts is left visible.
            ll_myComment.setVisibility(View.VISIBLE);
            ll_postComment.setVisibility(View.GONE);
        }else{
            ll_myComment.setVisibility(View.GONE);
            ll_postComment.setVisibility(View.VISIBLE);
            try{
                ImageUtil.setHeader100(this,rciv_post_head,dataBean.getDetail().getOwner().getUser_avatar());
                rciv_post_head.setTag(Integer.valueOf(dataBean.getDetail().getOwner().getUser_id()));
                try{
                    ImageUtil.setUserLevel(iv_userVThree, dataBean.getDetail().getOwner().getUser_level());
                }catch (Exception e){}
                ImageUtil.setCountry(this,iv_post_country,dataBean.getDetail().getOwner().getUser_id(),dataBean.getDetail().getOwner().getUser_country());
            }catch (Exception e){}
            tv_post_mine.setText(dataBean.getDetail().getOwner().getShowUser_nick_name());
            tv_post_mineTime.setText(dataBean.getDetail().getComment_created_at());
            if(MyApplication.getInstance().isOriginChecked){
                tv_post_commentContent.setText(dataBean.getDetail().getComment_default_content());
            }else{
                tv_post_commentContent.setText(dataBean.getDetail().getComment_content());
            }
            et_commentContent.setHint("@" + dataBean.getDetail().getOwner().getShowUser_nick_name() + ": ");
        }
        // Any exception in this chain, such as a post without media or images, hides the image
        // grid.
        try{
            List<String> mPic_urls = dataBean.getDetail().getPost().getPost_media().getImage().getImage_url();
            ImageAdapter adapter =  new ImageAdapter(this,mPic_urls);
            // The adapter is still set when the list is empty; only the grid's visibility changes.
            if (mPic_urls == null || mPic_urls.size() == 0) {
                gv_Nine.setVisibility(View.GONE);
            } else {
                gv_Nine.setVisibility(View.VISIBLE);
            }
            gv_Nine.setAdapter(adapter);
            gv_Nine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping an image opens the post, just as tapping the post container does.
                    AnalyticsUtil.getInstance().eventForLabel_10044();
                    Intent intent=new Intent(CommentDetailActivity.this, NativeDetailACtivity.class);
                    intent.putExtra("uuid",""+dataBean.getDetail().getPost_uuid());
                    startActivity(intent);
                }
            });
        }catch (Exception e){
            gv_Nine.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the keyboard first, then posts the map to POSTCOMMENT_URL. On success it shows a text
     * looked up by "comment_success" and closes the activity. On error the error shows its own
     * toast and the screen stays open.
     */
    private void sendPost(final Map<Object, Object> map) {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        MyXUtil getNickPicNumXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object obj) {
                Utils.toast(ParserJson.getValMap("comment_success"));
                CommentDetailActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError ex) {
                ex.showToast();
            }

            // Overrides MyXUtil's own finish, not the activity's, and does nothing; the activity
            // is closed only by the explicit CommentDetailActivity.this.finish() on success.
            @Override
            public void finish() {
            }
        };
        getNickPicNumXUtil.post(RequestUrl.getInstance().POSTCOMMENT_URL, map, true, null, true, null);
    }

    /**
     * 跳转到post详情
     * @param view
     */
    public void toPostDetail(View view) {
        // Unlike the container tap, this passes the uuid as returned, not stringified, and adds
        // comment_id as a String so the detail screen also receives the comment.
        AnalyticsUtil.getInstance().eventForLabel_10045();
        CommentData.DataBean dataBean=JSON.parseObject(getIntent().getStringExtra(COMMENT_DATA),CommentData.DataBean.class);
        Intent intent = new Intent(this, NativeDetailACtivity.class);
        intent.putExtra("uuid", dataBean.getDetail().getPost_uuid());
        intent.putExtra("comment_id", "" + dataBean.getDetail().getComment_id());
        startActivity(intent);
    }

    /**
     * Works only on views whose tag is an Integer. initAllMembersView sets one on the three avatar
     * views only. Views without such a tag throw on the cast, and the catch turns the tap into a
     * no-op.
     */
    public void toWebUserAct(View view) {
        try {
            int user_id=(int)view.getTag();
            AlertHeaderDialog.Builder builder = new AlertHeaderDialog.Builder(this);
            // The same id is passed twice, once as text and once as an int.
            builder.setInfo(user_id+"",user_id);
            builder.create().show();
        } catch (Exception e) {
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void finish() {
        // Hides the keyboard on every close path, including the back button and a successful post.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        super.finish();
    }

    /**
     * Analytics page pair used when the comment has a parent; the pair below is used when it does
     * not.
     */
    String label="通知界面-评论-回复评论";
    String label_id="10028";

    String label_no_parent="通知界面-评论-回复帖子";
    String label_id_no_parent="10047";

    @Override
    public void onResume() {
        super.onResume();
        // The parent test matches the one in onPause, so startPage and endPage always use the same
        // label pair.
        CommentData.DataBean dataBean=JSON.parseObject(getIntent().getStringExtra(COMMENT_DATA),CommentData.DataBean.class);
        if(dataBean.getDetail().getParent()!=null) {
            AnalyticsUtil.getInstance().eventForLabel_10028();
            AnalyticsUtil.getInstance(this,label_id,label).startPage();
        } else {
            AnalyticsUtil.getInstance().eventForLabel_10047();
            AnalyticsUtil.getInstance(this,label_id_no_parent,label_no_parent).startPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The extra is parsed again so this test gives the same result as in onResume, and endPage
        // closes the same page that was started.
        CommentData.DataBean dataBean=JSON.parseObject(getIntent().getStringExtra(COMMENT_DATA),CommentData.DataBean.class);
        if (dataBean.getDetail().getParent()!=null) {
            AnalyticsUtil.getInstance(this, label_id, label).endPage();
        } else {
            AnalyticsUtil.getInstance(this, label_id_no_parent, label_no_parent).endPage();
        }
    }
}
