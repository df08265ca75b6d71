/*
 * Lets the user pick interest tags from eighteen checkbox and picture pairs, starting from the
 * tags stored on the current user, and limits new ticks to five. On creation it fills labels from
 * ParserJson strings and ticks boxes for the user's saved slugs. Only after that does it attach
 * listeners and build the id lists, so the initial ticks never pass through the change handler.
 * Every box change goes through onCheckedChanged, which recounts through isCheckNum, undoes a
 * sixth tick, and updates the count text and the confirm button background. Confirm gathers the
 * view tags of the ticked boxes and posts them to the profile update endpoint; on success it
 * returns them to the caller and closes.
 */
package com.beltadex.userTags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import urlutils.PreferenceUtil;
import urlutils.Utils;

import util.AnimationJsonUtil;
import util.RoundAngleImageView;

/**
 * The activity itself is the single CompoundButton listener for all eighteen tag boxes. Each
 * RoundAngleImageView field is a tap target that toggles one box, and the label TextViews carry
 * the view tags that become the submitted slugs.
 */
public class UserTagsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_regions_participating)
    TextView tv_regions_participating;
    /**
     * Despite its name, this is the label for the introvert tag; listText pairs it with
     * cb_introvert at index 4.
     */
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.iv_book)
    RoundAngleImageView ivBook;
    @BindView(R.id.iv_love)
    RoundAngleImageView ivLove;
    @BindView(R.id.iv_newss)
    RoundAngleImageView ivNewss;
    @BindView(R.id.iv_game)
    RoundAngleImageView ivGame;
    @BindView(R.id.iv_sport)
    RoundAngleImageView ivSport;
    @BindView(R.id.iv_introversion)
    RoundAngleImageView ivIntroversion;
    @BindView(R.id.iv_joke)
    RoundAngleImageView ivJoke;
    @BindView(R.id.iv_musics)
    RoundAngleImageView ivMusics;
    @BindView(R.id.iv_movie)
    RoundAngleImageView ivMovie;
    @BindView(R.id.iv_iv_book)
    RoundAngleImageView ivIvBook;
    @BindView(R.id.iv_food)
    RoundAngleImageView ivFood;
    @BindView(R.id.iv_petss)
    RoundAngleImageView ivPetss;
    @BindView(R.id.iv_fashions)
    RoundAngleImageView ivFashions;
    @BindView(R.id.iv_trial)
    RoundAngleImageView ivTrial;
    @BindView(R.id.iv_friend)
    RoundAngleImageView ivFriend;
    @BindView(R.id.iv_manhua)
    RoundAngleImageView ivManhua;
    @BindView(R.id.iv_keai)
    RoundAngleImageView ivKeai;
    @BindView(R.id.iv_jiaopy)
    RoundAngleImageView ivJiaopy;
    @BindView(R.id.title000)
    TextView title000;
    private TextView texttitle;
    @BindView(R.id.tv_dating)
    TextView tvDating;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_video_games)
    TextView tvVideoGames;
    @BindView(R.id.tv_exercise)
    TextView tvExercise;
    @BindView(R.id.tv_fun)
    TextView tvFun;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_movies)
    TextView tvMovies;
    @BindView(R.id.tv_reading)
    TextView tvReading;
    @BindView(R.id.tv_learn_languages)
    TextView tvLearnLanguages;
    @BindView(R.id.tv_gourmet)
    TextView tvGourmet;
    @BindView(R.id.tv_pets)
    TextView tvPets;
    @BindView(R.id.tv_fashion)
    TextView tvFashion;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.tv_pretty)
    TextView tvPretty;
    @BindView(R.id.tv_cartoon)
    TextView tvCartoon;
    @BindView(R.id.tv_passionate)
    TextView tvPassionate;
    @BindView(R.id.tv_make_friends)
    TextView tvMakeFriends;
    /**
     * Holds the slugs of the ticked boxes, rebuilt by getCheckText on each confirm tap; this same
     * list is posted to the server and returned to the caller.
     */
    private ArrayList<String> textCheckString = new ArrayList<>();
    /**
     * Checkbox ids in tag order, filled by initData and read by isCheckNum and getCheckText, so it
     * must exist before any box can change state.
     */
    private List<Integer> listCheck;
    /**
     * Label ids at the same indexes as listCheck; index i of both lists must name the same tag, or
     * getCheckText would send another box's slug.
     */
    private List<Integer> listText;
    /**
     * Scratch reference reused by isCheckNum while it walks listCheck.
     */
    private CheckBox checkBox;
    /**
     * Running count shown in tv_regions_participating. It starts from how many boxes setCheckTag
     * ends up ticking.
     */
    private int checkNum = 0;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.sv_animation)
    ScrollView sv_animation;
    @BindView(R.id.lottieAnimationViewOne)
    LottieAnimationView lottieAnimationViewOne;
    /**
     * Context handed to MyXUtil when the tag update request is built.
     */
    Activity myContext;
    /**
     * Current user from MyApplication; its tags seed the initial ticks, and isCheckNum saves it as
     * JSON.
     */
    private DBUser dbUser;
    /**
     * Result code passed to setResult when the tag update succeeds.
     */
    int resultCode = 2005;
    @BindView(R.id.cb_dating)
    CheckBox cbDating;
    @BindView(R.id.cb_news)
    CheckBox cbNews;
    @BindView(R.id.cb_video_games)
    CheckBox cbVideoGames;
    @BindView(R.id.cb_exercise)
    CheckBox cbExercise;
    @BindView(R.id.cb_introvert)
    CheckBox cbIntrovert;
    @BindView(R.id.cb_fun)
    CheckBox cbFun;
    @BindView(R.id.cb_music)
    CheckBox cbMusic;
    @BindView(R.id.cb_movies)
    CheckBox cbMovies;
    @BindView(R.id.cb_reading)
    CheckBox cbReading;
    @BindView(R.id.cb_learn_languages)
    CheckBox cbLearnLanguages;
    @BindView(R.id.cb_gourmet)
    CheckBox cbGourmet;
    @BindView(R.id.cb_pets)
    CheckBox cbPets;
    @BindView(R.id.cb_fashion)
    CheckBox cbFashion;
    @BindView(R.id.cb_travel)
    CheckBox cbTravel;
    @BindView(R.id.cb_pretty)
    CheckBox cbPretty;
    @BindView(R.id.cb_cartoon)
    CheckBox cbCartoon;
    @BindView(R.id.cb_passionate)
    CheckBox cbPassionate;
    @BindView(R.id.cb_make_friends)
    CheckBox cbMakeFriends;

    @Override
    public int getContentViewId() {
        // Status bar styling is applied here, before the layout id for this screen is returned.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.activity_user_tags;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        texttitle = findViewById(R.id.title000);
        //加载标签文字设置
        tvDating.setText(ParserJson.getValMap("dating"));
        tvNews.setText(ParserJson.getValMap("news"));
        tvVideoGames.setText(ParserJson.getValMap("video_games"));
        tvExercise.setText(ParserJson.getValMap("exercise"));
        tvIndicator.setText(ParserJson.getValMap("introvert"));
        tvFun.setText(ParserJson.getValMap("fun"));
        tvMusic.setText(ParserJson.getValMap("music"));
        tvMovies.setText(ParserJson.getValMap("movies"));
        tvReading.setText(ParserJson.getValMap("reading"));
        tvLearnLanguages.setText(ParserJson.getValMap("learn_languages"));
        tvGourmet.setText(ParserJson.getValMap("gourmet"));
        tvPets.setText(ParserJson.getValMap("pets"));
        tvFashion.setText(ParserJson.getValMap("fashion"));
        tvTravel.setText(ParserJson.getValMap("travel"));
        tvPretty.setText(ParserJson.getValMap("pretty"));
        tvCartoon.setText(ParserJson.getValMap("cartoon"));
        tvPassionate.setText(ParserJson.getValMap("passionate"));
        tvMakeFriends.setText(ParserJson.getValMap("make_friends"));
        title000.setText(ParserJson.getValMap("choose_your_interest_tags"));
        //下一步
        btNext.setText(ParserJson.getValMap("confirm"));

        // The result of getUserForMe is dereferenced at once, so a user must be available when
        // this screen opens.
        dbUser = MyApplication.getInstance().getUserForMe();
        List<DBUser.UserTagsBean> userTags = dbUser.getUserTags();
        //默认选中标签
        if (userTags != null) {
            // These ticks happen before initView attaches the listeners, so the setChecked calls
            // do not run onCheckedChanged; that handler would also fail at this point because
            // listCheck stays null until initData runs.
            for (DBUser.UserTagsBean tag : userTags) {
                setCheckTag(tag.getTag_slug());
            }
            // The counter comes from the boxes actually ticked, so repeated or unknown slugs do
            // not inflate it: slugs [music, MUSIC, foo] tick one box and give 1. The value is not
            // capped here, so more than five saved tags give a count above five.
            checkNum = countCheckedTags();
        }
        // With no saved tags the count stays 0 and the button gets the setbtnhui background; any
        // counted tag switches it to setbtn.
        tv_regions_participating.setText(checkNum + "");
        if (checkNum > 0) {
            btNext.setBackgroundResource(R.drawable.setbtn);
        } else {
            btNext.setBackgroundResource(R.drawable.setbtnhui);
        }
        // Listeners and id lists are set up last, after the initial ticks are in place.
        initView();
        initData();
    }

    /**
     * Maps a saved slug to its box, matching case-insensitively through toLowerCase; a box that is
     * already ticked stays ticked.
     */
    private void setCheckTag(String tag_slug) {
        switch (tag_slug.toLowerCase()) {
            case "dating":
                cbDating.setChecked(true);
                break;
            case "news":
                cbNews.setChecked(true);
                break;
            case "video_games":
                cbVideoGames.setChecked(true);
                break;
            case "exercise":
                cbExercise.setChecked(true);
                break;
            case "introvert":
                cbIntrovert.setChecked(true);
                break;
            case "fun":
                cbFun.setChecked(true);
                break;
            case "music":
                cbMusic.setChecked(true);
                break;
            case "movies":
                cbMovies.setChecked(true);
                break;
            case "reading":
                cbReading.setChecked(true);
                break;
            case "learn_languages":
                cbLearnLanguages.setChecked(true);
                break;
            case "gourmet":
                cbGourmet.setChecked(true);
                break;
            case "pets":
                cbPets.setChecked(true);
                break;
            case "fashion":
                cbFashion.setChecked(true);
                break;
            case "travel":
                cbTravel.setChecked(true);
                break;
            case "pretty":
                cbPretty.setChecked(true);
                break;
            case "cartoon":
                cbCartoon.setChecked(true);
                break;
            case "passionate":
                cbPassionate.setChecked(true);
                break;
            case "make_friends":
                cbMakeFriends.setChecked(true);
                break;
            // Unknown slugs tick nothing and are not counted in checkNum.
            default:
                break;
        }


    }

    /**
     * Reads the box fields directly rather than listCheck, because initData has not built that
     * list yet when this runs.
     */
    private int countCheckedTags() {
        int count = 0;
        for (CheckBox box : new CheckBox[]{cbDating, cbNews, cbVideoGames, cbExercise, cbIntrovert,
                cbFun, cbMusic, cbMovies, cbReading, cbLearnLanguages, cbGourmet, cbPets, cbFashion,
                cbTravel, cbPretty, cbCartoon, cbPassionate, cbMakeFriends}) {
            if (box.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Registers this activity on every box and makes each picture toggle its box. The toggles use
     * setChecked, so tapping a picture runs onCheckedChanged just as tapping the box does.
     */
    private void initView() {
        cbDating.setOnCheckedChangeListener(this);
        cbNews.setOnCheckedChangeListener(this);
        cbVideoGames.setOnCheckedChangeListener(this);
        cbExercise.setOnCheckedChangeListener(this);
        cbIntrovert.setOnCheckedChangeListener(this);
        cbFun.setOnCheckedChangeListener(this);

        cbMusic.setOnCheckedChangeListener(this);
        cbMovies.setOnCheckedChangeListener(this);
        cbReading.setOnCheckedChangeListener(this);
        cbLearnLanguages.setOnCheckedChangeListener(this);
        cbGourmet.setOnCheckedChangeListener(this);
        cbPets.setOnCheckedChangeListener(this);

        cbFashion.setOnCheckedChangeListener(this);
        cbTravel.setOnCheckedChangeListener(this);
        cbPretty.setOnCheckedChangeListener(this);
        cbCartoon.setOnCheckedChangeListener(this);
        cbPassionate.setOnCheckedChangeListener(this);
        cbMakeFriends.setOnCheckedChangeListener(this);

        // Pairs are fixed by this code rather than by view names: ivLove drives cbDating, ivBook
        // drives cbReading and ivIvBook drives cbLearnLanguages.
        ivLove.setOnClickListener(view -> {
            if (cbDating.isChecked()) {
                cbDating.setChecked(false);
            } else {
                cbDating.setChecked(true);
            }
        });
        ivNewss.setOnClickListener(view -> {
            if (cbNews.isChecked()) {
                cbNews.setChecked(false);
            } else {
                cbNews.setChecked(true);
            }
        });
        ivGame.setOnClickListener(view -> {
            if (cbVideoGames.isChecked()) {
                cbVideoGames.setChecked(false);
            } else {
                cbVideoGames.setChecked(true);
            }
        });
        ivSport.setOnClickListener(view -> {
            if (cbExercise.isChecked()) {
                cbExercise.setChecked(false);
            } else {
                cbExercise.setChecked(true);
            }
        });
        ivIntroversion.setOnClickListener(view -> {
            if (cbIntrovert.isChecked()) {
                cbIntrovert.setChecked(false);
            } else {
                cbIntrovert.setChecked(true);
            }
        });
        ivJoke.setOnClickListener(view -> {
            if (cbFun.isChecked()) {
                cbFun.setChecked(false);
            } else {
                cbFun.setChecked(true);
            }
        });
        ivMusics.setOnClickListener(view -> {
            if (cbMusic.isChecked()) {
                cbMusic.setChecked(false);
            } else {
                cbMusic.setChecked(true);
            }
        });
        ivMovie.setOnClickListener(view -> {
            if (cbMovies.isChecked()) {
                cbMovies.setChecked(false);
            } else {
                cbMovies.setChecked(true);
            }
        });
        ivBook.setOnClickListener(view -> {
            if (cbReading.isChecked()) {
                cbReading.setChecked(false);
            } else {
                cbReading.setChecked(true);
            }
        });
        ivIvBook.setOnClickListener(view -> {
            if (cbLearnLanguages.isChecked()) {
                cbLearnLanguages.setChecked(false);
            } else {
                cbLearnLanguages.setChecked(true);
            }
        });
        ivFood.setOnClickListener(view -> {
            if (cbGourmet.isChecked()) {
                cbGourmet.setChecked(false);
            } else {
                cbGourmet.setChecked(true);
            }
        });
        ivPetss.setOnClickListener(view -> {
            if (cbPets.isChecked()) {
                cbPets.setChecked(false);
            } else {
                cbPets.setChecked(true);
            }
        });
        ivFashions.setOnClickListener(view -> {
            if (cbFashion.isChecked()) {
                cbFashion.setChecked(false);
            } else {
                cbFashion.setChecked(true);
            }
        });
        // ivTrial toggles the travel box and ivFriend toggles the pretty box.
        ivTrial.setOnClickListener(view -> {
            if (cbTravel.isChecked()) {
                cbTravel.setChecked(false);
            } else {
                cbTravel.setChecked(true);
            }
        });
        ivFriend.setOnClickListener(view -> {
            if (cbPretty.isChecked()) {
                cbPretty.setChecked(false);
            } else {
                cbPretty.setChecked(true);
            }
        });
        ivManhua.setOnClickListener(view -> {
            if (cbCartoon.isChecked()) {
                cbCartoon.setChecked(false);
            } else {
                cbCartoon.setChecked(true);
            }
        });
        // ivKeai toggles cbPassionate and ivJiaopy toggles cbMakeFriends.
        ivKeai.setOnClickListener(view -> {
            if (cbPassionate.isChecked()) {
                cbPassionate.setChecked(false);
            } else {
                cbPassionate.setChecked(true);
            }
        });
        ivJiaopy.setOnClickListener(view -> {
            if (cbMakeFriends.isChecked()) {
                cbMakeFriends.setChecked(false);
            } else {
                cbMakeFriends.setChecked(true);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("checkNum", "数量：" + "dianj");
        // The local boolean shadows the field, so the counter below is reached as this.checkNum.
        boolean checkNum = isCheckNum();
        if (checkNum) {
            Utils.toast(ParserJson.getValMap("you_can_only_choose"));
            // Trace with five ticked and a sixth tapped: the count is 6, so this call unticks the
            // box. The nested call sees 5, passes the check, and lowers the counter to 4. Back
            // here isChecked is still true, so the counter rises to 5 again and the display ends
            // at 5.
            buttonView.setChecked(false);
        }
        if (isChecked) {
            ++this.checkNum;
        } else {
            --this.checkNum;
        }
        //最多选五个
        if (this.checkNum >= 5) {
            this.checkNum = 5;
        }
        // The button background shows whether any tag is counted.
        if (this.checkNum > 0) {
            btNext.setBackgroundResource(R.drawable.setbtn);
        } else {
            btNext.setBackgroundResource(R.drawable.setbtnhui);
        }
        tv_regions_participating.setText(this.checkNum + "");
        Log.e("checkNum", "数量：" + this.checkNum);
    }

    /**
     * Returns true only when more than five boxes in listCheck are ticked, reading each box
     * through findViewById. Within the limit it also writes dbUser as JSON under the userLabel
     * preference key, so every accepted change rewrites that entry.
     */
    private boolean isCheckNum() {
        List<Boolean> listC = new ArrayList<>();
        int intClc = 0;
        for (int i = 0; i < listCheck.size(); i++) {
            checkBox = findViewById(listCheck.get(i));
            if (checkBox.isChecked()) {
                listC.add(i, true);
                intClc++;
            } else {
                listC.add(i, false);
            }
        }
        if (intClc > 5) {
            return true;
        }
        //保存用户信息
        PreferenceUtil.getInstance().saveString("userLabel", JSON.toJSONString(dbUser));
        return false;
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked(View view) {
        getCheckText();
        if (textCheckString == null || textCheckString.size() == 0) {
            return;
        }
        initLabel();
    }

    /**
     * 兴趣标签
     */
    private void initLabel() {
        // Callback for the update request: on success it hands the slugs back to the caller and
        // closes the screen, and finish hides the loading animation.
        MyXUtil myXUtil = new MyXUtil(myContext) {

            @Override
            public void loadSuccess(Object result) {
                Intent intent = new Intent();
                // The caller receives the same slug list that was posted, under the tag_slug
                // extra, with result code 2005.
                intent.putStringArrayListExtra("tag_slug", textCheckString);
                UserTagsActivity.this.setResult(resultCode, intent);
                UserTagsActivity.this.finish();
            }

            @Override
            public void loadError(BhResponseError ex) {

            }

            @Override
            public void finish() {
                //dismiss loading animation
                AnimationJsonUtil.getInstance().hideLoadingAnimation(sv_animation, lottieAnimationViewOne);
            }
        };
        // The request body holds one entry, tag_slug, mapped to the whole list of ticked slugs.
        Map<String, Object> map = new HashMap<>();
        map.put("tag_slug", textCheckString);
        // Posts to UPDATE_MYSELF_URL and expects a ReqUserInfo response.
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, map, true, ReqUserInfo.class, false, null);

        //show loading animation
        AnimationJsonUtil.getInstance().showLoadingAnimation(sv_animation, lottieAnimationViewOne);
    }

    /**
     * 获取被选择的标签
     */
    private void getCheckText() {
        // Cleared first so that a repeated confirm tap does not append the slugs twice.
        textCheckString.clear();
        for (int i = 0; i < listCheck.size(); i++) {
            CheckBox checkBox = findViewById(listCheck.get(i));
            if (checkBox.isChecked()) {
                // The slug comes from the paired label's view tag, not from the text set through
                // ParserJson. Order follows listCheck, so ticked dating and travel give the tag of
                // tv_dating followed by the tag of tv_travel.
                TextView textView = findViewById(listText.get(i));
                String tag = textView.getTag().toString();
                textCheckString.add(tag);
            }
        }

    }

    /**
     * Builds the two parallel id lists in the same tag order as countCheckedTags; an entry added
     * to one list needs its partner at the same index in the other.
     */
    private void initData() {
        listCheck = new ArrayList<>();
        listCheck.add(R.id.cb_dating);
        listCheck.add(R.id.cb_news);
        listCheck.add(R.id.cb_video_games);
        listCheck.add(R.id.cb_exercise);
        listCheck.add(R.id.cb_introvert);
        listCheck.add(R.id.cb_fun);
        listCheck.add(R.id.cb_music);
        listCheck.add(R.id.cb_movies);
        listCheck.add(R.id.cb_reading);
        listCheck.add(R.id.cb_learn_languages);
        listCheck.add(R.id.cb_gourmet);
        listCheck.add(R.id.cb_pets);
        listCheck.add(R.id.cb_fashion);
        listCheck.add(R.id.cb_travel);
        listCheck.add(R.id.cb_pretty);
        listCheck.add(R.id.cb_cartoon);
        listCheck.add(R.id.cb_passionate);
        listCheck.add(R.id.cb_make_friends);


        listText = new ArrayList<>();
        listText.add(R.id.tv_dating);
        listText.add(R.id.tv_news);
        listText.add(R.id.tv_video_games);
        listText.add(R.id.tv_exercise);
        // tv_indicator sits at the introvert index, matching cb_introvert in listCheck.
        listText.add(R.id.tv_indicator);
        listText.add(R.id.tv_fun);
        listText.add(R.id.tv_music);
        listText.add(R.id.tv_movies);
        listText.add(R.id.tv_reading);
        listText.add(R.id.tv_learn_languages);
        listText.add(R.id.tv_gourmet);
        listText.add(R.id.tv_pets);
        listText.add(R.id.tv_fashion);
        listText.add(R.id.tv_travel);
        listText.add(R.id.tv_pretty);
        listText.add(R.id.tv_cartoon);
        listText.add(R.id.tv_passionate);
        listText.add(R.id.tv_make_friends);
    }
}
