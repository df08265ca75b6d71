/*
 * Lets the signed-in user pick at most two continents of interest on a world map, then saves the
 * choice on the server and locally before opening LabelActivity. Each continent has an overlay
 * ImageView whose tag holds its region slug. Clicks toggle an overlay through imgAllHad, which
 * keeps the tags list, the background shade, the next-step buttons and the summary text in step.
 * On start, regions already stored on the user are replayed through the same toggle. Pressing next
 * posts the tags and, on success, writes them back into the user record and preferences.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.friendrequest.friendacyivity.manager.EarthUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;

import util.SingleOnClickUtil;

/*
* 地球页面
* */
@SuppressWarnings("all")
public class EarthWorldActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current user from the application, read at setup to restore earlier choices and updated
     * after a successful upload.
     */
    DBUser dbUser;
    /**
     * Slugs of the selected overlays in click order; its size drives the two-item limit, the
     * shade, the button swap and the summary text.
     */
    List<String> tags;
    @BindView(R.id.iv_word_bm_seleted)
    ImageView iv_word_bm_seleted;
    @BindView(R.id.iv_word_yz_seleted)
    ImageView iv_word_yz_seleted;
    @BindView(R.id.iv_word_oz_seleted)
    ImageView iv_word_oz_seleted;
    @BindView(R.id.iv_word_nj_seleted)
    ImageView iv_word_nj_seleted;
    @BindView(R.id.iv_word_fz_seleted)
    ImageView iv_word_fz_seleted;
    @BindView(R.id.iv_word_nm_seleted)
    ImageView iv_word_nm_seleted;
    @BindView(R.id.iv_word_dyz_seleted)
    ImageView iv_word_dyz_seleted;

    @BindView(R.id.iv_word_bm)
    ImageView iv_word_bm;
    @BindView(R.id.iv_word_yz)
    ImageView iv_word_yz;
    @BindView(R.id.iv_word_oz)
    ImageView iv_word_oz;
    @BindView(R.id.iv_word_nj)
    ImageView iv_word_nj;
    @BindView(R.id.iv_word_fz)
    ImageView iv_word_fz;
    @BindView(R.id.iv_word_nm)
    ImageView iv_word_nm;
    @BindView(R.id.iv_word_dyz)
    ImageView iv_word_dyz;

    @BindView(R.id.ll_wordBg)
    LinearLayout ll_wordBg;
    @BindView(R.id.tv_titleTip)
    TextView tv_titleTip;
    @BindView(R.id.tv_titleTipUnder)
    TextView tv_titleTipUnder;

    @BindView(R.id.tv_seletedTip)
    TextView tv_seletedTip;
    @BindView(R.id.tv_seletedDatas)
    TextView tv_seletedDatas;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_unNext)
    TextView tv_unNext;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_earth_world;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        dbUser = MyApplication.getInstance().getUserForMe();
        tags = new ArrayList<>();
        List<String> regionsList = new ArrayList<>();
        // Base map images for each continent; the overlays receive their highlighted image only
        // when selected.
        iv_word_oz.setImageResource(EarthUtil.getInstance(this).getResource("ouzhou_w"));
        iv_word_yz.setImageResource(EarthUtil.getInstance(this).getResource("yazhou_w"));
        iv_word_fz.setImageResource(EarthUtil.getInstance(this).getResource("feizhou_w"));
        iv_word_bm.setImageResource(EarthUtil.getInstance(this).getResource("beimei_w"));
        iv_word_dyz.setImageResource(EarthUtil.getInstance(this).getResource("dayang_w"));
        iv_word_nm.setImageResource(EarthUtil.getInstance(this).getResource("nanmei_w"));
        iv_word_nj.setImageResource(EarthUtil.getInstance(this).getResource("nanji_w"));
        tv_titleTip.setText(ParserJson.getValMap("which_continents_are_you_most_interested_in"));
        tv_seletedTip.setText(ParserJson.getValMap("two_continents_at_most"));
        tv_unNext.setText(ParserJson.getValMap("next_step"));
        tv_next.setText(ParserJson.getValMap("next_step"));
        tv_titleTipUnder.setText(ParserJson.getValMap("which_continents_are_you_most_interested_in"));
        // Gets the same text as the title but stays INVISIBLE, so it keeps its space in the layout
        // without being drawn.
        tv_titleTipUnder.setVisibility(View.INVISIBLE);

        iv_word_oz_seleted.setOnClickListener(this);
        iv_word_yz_seleted.setOnClickListener(this);
        iv_word_fz_seleted.setOnClickListener(this);
        iv_word_bm_seleted.setOnClickListener(this);
        iv_word_dyz_seleted.setOnClickListener(this);
        iv_word_nm_seleted.setOnClickListener(this);
        iv_word_nj_seleted.setOnClickListener(this);
        // tv_unNext gets no listener, so while it is the visible button a press does nothing.
        tv_next.setOnClickListener(this);

        // 状态恢复
        if (dbUser.getUserRegions() != null && dbUser.getUserRegions().size() > 0) {
            for (DBUser.UserRegionsBean regionsBean : dbUser.getUserRegions()) {
                regionsList.add(regionsBean.getRegion_slug());
            }
        }
        if (regionsList.size() > 0) {
            fillTags(regionsList);
        }
    }

    //填充标记id
    private void fillTags(List<String> regionsList) {
        // Each saved slug is matched case-insensitively against the overlay tags, and a slug with
        // no matching overlay is skipped. Because imgAllHad toggles, a slug listed twice selects
        // and then clears its overlay. With three matching slugs, the third is ignored by the
        // two-item limit.
        for (int i = 0; i < regionsList.size(); i++) {
            String tag = regionsList.get(i);
            if (tag.equalsIgnoreCase(iv_word_oz_seleted.getTag() + "")) {
                imgAllHad(iv_word_oz_seleted, EarthUtil.getInstance(this).getResource("ouzhou"));
            } else if (tag.equalsIgnoreCase(iv_word_yz_seleted.getTag() + "")) {
                imgAllHad(iv_word_yz_seleted, EarthUtil.getInstance(this).getResource("yazhou"));
            } else if (tag.equalsIgnoreCase(iv_word_fz_seleted.getTag() + "")) {
                imgAllHad(iv_word_fz_seleted, EarthUtil.getInstance(this).getResource("feizhou"));
            } else if (tag.equalsIgnoreCase(iv_word_bm_seleted.getTag() + "")) {
                imgAllHad(iv_word_bm_seleted, EarthUtil.getInstance(this).getResource("beimei"));
            } else if (tag.equalsIgnoreCase(iv_word_dyz_seleted.getTag() + "")) {
                imgAllHad(iv_word_dyz_seleted, EarthUtil.getInstance(this).getResource("dayang"));
            } else if (tag.equalsIgnoreCase(iv_word_nm_seleted.getTag() + "")) {
                imgAllHad(iv_word_nm_seleted, EarthUtil.getInstance(this).getResource("nanmei"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Six overlays toggle with their highlighted image; the nj overlay does not toggle and
        // calls showNJUnPress instead.
        switch (id) {
            case R.id.iv_word_oz_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("ouzhou"));
                break;
            case R.id.iv_word_yz_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("yazhou"));
                break;
            case R.id.iv_word_fz_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("feizhou"));
                break;
            case R.id.iv_word_bm_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("beimei"));
                break;
            case R.id.iv_word_dyz_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("dayang"));
                break;
            case R.id.iv_word_nm_seleted:
                imgAllHad(view, EarthUtil.getInstance(this).getResource("nanmei"));
                break;
            case R.id.iv_word_nj_seleted:
                EarthUtil.getInstance(this).showNJUnPress();
                break;
            case R.id.tv_next:
                // The upload runs only when isFastClick() returns true; otherwise the click is
                // dropped.
                if (!SingleOnClickUtil.isFastClick()) {
                    return;
                }
                uploadCountry();
                break;
        }
    }

    /*iv显示*/
    public void imgAllHad(View view, int resId) {
        // Limit check: with two already selected, clicking an unselected overlay is ignored, but a
        // selected one can still be cleared. For tags [A, B], clicking C returns here, while
        // clicking A leaves [B].
        if (tags != null && tags.size() >= 2 && !view.isSelected()) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // The tag must be a String, since it is cast directly; that slug is what goes into tags
        // and to the server.
        String tagId = (String) view.getTag();
        if (!imageView.isSelected()) {
            tags.add(tagId);
            imageView.setSelected(true);
            imageView.setImageResource(resId);
        } else {
            // remove(Object) drops the first equal slug, and setImageResource(0) clears the
            // overlay's highlighted image.
            tags.remove(tagId);
            imageView.setSelected(false);
            imageView.setImageResource(0);
        }

        //选满两个时加深背景
        if (tags.size() >= 2) {
            ll_container.setBackgroundColor(Color.parseColor("#66000000"));
        } else {
            ll_container.setBackgroundColor(Color.parseColor("#00000000"));
        }

        //下一步
        if (tags.size() > 0) {
            tv_unNext.setVisibility(View.GONE);
            tv_next.setVisibility(View.VISIBLE);
            tv_seletedTip.setText(ParserJson.getValMap("you_have_chosen"));
            String seletedData = "";
            for (int i = 0; i < tags.size(); i++) {
                String slug = tags.get(i);
                if (i == tags.size() - 1) {
                    // ParserJson.getValMap serves both fixed UI keys and region slugs, so each
                    // slug needs a matching text entry.
                    seletedData += ParserJson.getValMap(slug);
                } else {
                    seletedData += ParserJson.getValMap(slug) + "、";
                }
            }
            tv_seletedDatas.setText(seletedData);
        } else {
            tv_unNext.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.GONE);
            tv_seletedTip.setText(ParserJson.getValMap("two_continents_at_most"));
            tv_seletedDatas.setText("");
        }
    }

    /*
    * 上传所选大洲
    * */
    private void uploadCountry() {
        MyXUtil myXUtil = new MyXUtil(this) {
            @Override
            public void loadSuccess(Object result) {
                // The stored regions are built from tags as they are when the response arrives,
                // not when the request was sent.
                List<DBUser.UserRegionsBean> regionsBeanList = new ArrayList<>();
                for (String country : tags) {
                    DBUser.UserRegionsBean regionsBean = new DBUser.UserRegionsBean();
                    regionsBean.setRegion_slug(country);
                    regionsBeanList.add(regionsBean);
                }
                dbUser.setUserRegions(regionsBeanList);
                // Saved as JSON under "user_json", so later reads of the stored user see the new
                // regions.
                PreferenceUtil.getInstance().saveString("user_json", JSON.toJSONString(dbUser));
                Intent intent = new Intent(EarthWorldActivity.this, LabelActivity.class);
                // This activity is not finished here, so going back returns to the map with the
                // selection intact.
                startActivity(intent);
            }

            @Override
            public void loadError(BhResponseError e) {
                // On failure the selection is kept and only a toast is shown, so next can be
                // pressed again.
                e.showToast();
            }

            @Override
            public void finish() {
            }
        };
        Map<Object, Object> paramsMap = new HashMap<>();
        // The whole tags list is sent as region_slug; tv_next is hidden whenever the selection
        // becomes empty, so an empty selection cannot be posted after a deselect.
        paramsMap.put("region_slug", tags);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, paramsMap, true, ReqUserInfo.class, false, null);
    }

}
