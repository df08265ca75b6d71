/*
 * Screen where the user picks who to be matched with: gender, one interest tag, and own country or
 * other countries, each from its own MultiLineRadioGroup. Each group's choice is the checked
 * RadioButton's tag, saved through PreferenceUtil as a string. The checked view id is saved
 * alongside it so the same button can be checked again next time. Labels and button texts come
 * from ParserJson lookups, and confirming closes the screen and sets "isMatching_First" to false.
 */
package com.beltadex.matching;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;

import network.ParserJson;

import urlutils.PreferenceUtil;

import util.MultiLineRadioGroup;

public class FilterFByTagActivity extends BaseActivity {

    /**
     * Defaults used until a button in the matching group is checked: region "0", interest "fun",
     * sex "1". A listener replaces each one with the checked button's tag.
     */
    private String string_region = "0";
    private String string_type_group = "fun";
    private String string_sex = "1";
    private RadioButton radio1;
    private RadioButton radio2;
    private RadioButton radio3;
    private MultiLineRadioGroup group0;
    private TextView tv_title;
    private TextView tv_sex;
    private TextView tv_country;
    private TextView tv_interest;
    private TextView tv_regions_participating;
    private SharedPreferences gender;
    private RadioButton rb_inland;
    private RadioButton rb_foreign;
    private ImageView bace_screen;
    private MultiLineRadioGroup type_group;
    private MultiLineRadioGroup rg_homeandabroad;
    boolean isChecked = false;
    private TextView tv_confirm1;
    private TextView tv_confirm;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);//设置状体透明
        StatusBarUtil.setStatusBarLightMode(this, 3);   //设置后  我们内容的提示 会变成黑色！
        return R.layout.screen_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // These views are looked up by hand, while the rb* interest buttons further down are
        // @BindView fields; initView uses both kinds.
        group0 = (MultiLineRadioGroup) findViewById(R.id.group0);
        type_group = (MultiLineRadioGroup) findViewById(R.id.type_group);
        rg_homeandabroad = (MultiLineRadioGroup) findViewById(R.id.rg_homeandabroad);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radio3 = (RadioButton) findViewById(R.id.radio3);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_interest = (TextView) findViewById(R.id.tv_interest);
        rb_inland = (RadioButton) findViewById(R.id.rb_inland);
        rb_foreign = (RadioButton) findViewById(R.id.rb_foreign);
        tv_regions_participating = (TextView) findViewById(R.id.tv_regions_participating);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterFByTagActivity.this.finish();
                // The flag is still written in this click, because finish() only schedules closing
                // and returns.
                PreferenceUtil.getInstance().saveBooleanByUserId("isMatching_First",false);
            }
        });

        // initView registers each listener before restoring that group's saved id. If the group
        // reports the restored check as a change, the string fields and preferences are updated
        // too.
        initView();
        // Saves the three strings as they stand after initView: values set by a listener during
        // restore, otherwise the defaults above. Either way, all three keys are present once the
        // screen has opened.
        PreferenceUtil.getInstance().saveStringByUserId("string_sex", string_sex);
        PreferenceUtil.getInstance().saveStringByUserId("string_type_group", string_type_group);
        PreferenceUtil.getInstance().saveStringByUserId("string_region", string_region);
    }

    private void initView() {
        /*
        初始化性别选择
         */
        group0.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // checkedId comes from the group, so findViewById is expected to return the
                // RadioButton it names. Its tag, not its text, is the stored value, so the
                // translated labels set below don't change what is saved.
                RadioButton r = (RadioButton) findViewById(checkedId);
                string_sex = r.getTag().toString();
                // Stored under "checkedIds" for the restore step below, next to the gender string
                // under "string_sex".
                PreferenceUtil.getInstance().saveIntByUserId("checkedIds", checkedId);
                PreferenceUtil.getInstance().saveStringByUserId("string_sex", string_sex);
            }
        });
        // 0 means no saved selection. Any other value is restored only if it is still the id of a
        // RadioButton in this layout.
        final int checkedId = PreferenceUtil.getInstance().getIntByUserId("checkedIds", 0);
        if (checkedId == 0){

        }else {
            final View savedView = findViewById(checkedId);
            if (savedView instanceof RadioButton) {
                ((RadioButton) savedView).setChecked(true);
            }
        }

        /*
        兴趣方面的标签
         */
        type_group.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // Interests follow the same scheme: the tag goes to "string_type_group" and the
                // view id to "checkedId_tag".
                RadioButton r = (RadioButton) findViewById(checkedId);
                string_type_group = r.getTag().toString();
                PreferenceUtil.getInstance().saveStringByUserId("string_type_group", string_type_group);
                PreferenceUtil.getInstance().saveIntByUserId("checkedId_tag", checkedId);
            }
        });
        // The interest selection is restored by the same rule as gender, read from its own key.
        final int checkedId_tag = PreferenceUtil.getInstance().getIntByUserId("checkedId_tag", 0);
        if (checkedId_tag == 0){

        }else {
            final View savedView = findViewById(checkedId_tag);
            if (savedView instanceof RadioButton) {
                ((RadioButton) savedView).setChecked(true);
            }
        }
        rg_homeandabroad.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
                // Own country versus other countries follows the same scheme: the tag goes to
                // "string_region" and the view id to "checkedId_country".
                RadioButton r = (RadioButton) findViewById(checkedId);
                string_region = r.getTag().toString();
                PreferenceUtil.getInstance().saveStringByUserId("string_region", string_region);
                PreferenceUtil.getInstance().saveIntByUserId("checkedId_country", checkedId);
            }
        });
        final int checkedId_country = PreferenceUtil.getInstance().getIntByUserId("checkedId_country", 0);
        if (checkedId_country == 0){

        }else {
            final View savedView = findViewById(checkedId_country);
            if (savedView instanceof RadioButton) {
                ((RadioButton) savedView).setChecked(true);
            }
        }

        // Each interest label is a ParserJson lookup keyed by the interest name; only the visible
        // text changes, and the tags are not touched here.
        rbFun.setText(ParserJson.getValMap("fun"));
        rbExercise.setText(ParserJson.getValMap("exercise"));
        rbTravel.setText(ParserJson.getValMap("travel"));
        rbFashion.setText(ParserJson.getValMap("fashion"));
        rbPets.setText(ParserJson.getValMap("pets"));
        rbGourmet.setText(ParserJson.getValMap("gourmet"));
        rbCartoon.setText(ParserJson.getValMap("cartoon"));
        rbReading.setText(ParserJson.getValMap("reading"));
        rbMovies.setText(ParserJson.getValMap("movies"));
        rbMusic.setText(ParserJson.getValMap("music"));
        rbMakeFriends.setText(ParserJson.getValMap("make_friends"));
        rbVideoGames.setText(ParserJson.getValMap("video_games"));
        rbPretty.setText(ParserJson.getValMap("pretty"));
        rbPassionate.setText(ParserJson.getValMap("passionate"));
        rbIntrovert.setText(ParserJson.getValMap("introvert"));
        rbLearnlanguages.setText(ParserJson.getValMap("learn_languages"));
        rbNews.setText(ParserJson.getValMap("news"));
        rbDating.setText(ParserJson.getValMap("dating"));

        // Gender options, section headings, the confirm text, the two region options and the
        // filter caption get their text the same way.
        radio1.setText(ParserJson.getValMap("male"));
        radio2.setText(ParserJson.getValMap("female"));
        radio3.setText(ParserJson.getValMap("Both"));
        tv_confirm.setText(ParserJson.getValMap("confirm"));
        tv_sex.setText(ParserJson.getValMap("Gender"));
        tv_country.setText(ParserJson.getValMap("Location"));
        tv_interest.setText(ParserJson.getValMap("Hobbies_and_interests"));
        tv_title.setText(ParserJson.getValMap("Who_would_you_like_to_be_friends_with"));
        rb_inland.setText(ParserJson.getValMap("People_from_my_country"));
        rb_foreign.setText(ParserJson.getValMap("People_from_other_countries"));
        tv_regions_participating.setText(ParserJson.getValMap("filter"));

    }

    /**
     * Interest buttons bound by id; the shown code uses them only in initView to set their labels.
     */
    @BindView(R.id.rb_fun)
    RadioButton rbFun;
    @BindView(R.id.rb_exercise)
    RadioButton rbExercise;
    @BindView(R.id.rb_travel)
    RadioButton rbTravel;
    @BindView(R.id.rb_fashion)
    RadioButton rbFashion;
    @BindView(R.id.rb_pets)
    RadioButton rbPets;
    @BindView(R.id.rb_gourmet)
    RadioButton rbGourmet;
    @BindView(R.id.rb_cartoon)
    RadioButton rbCartoon;
    @BindView(R.id.rb_reading)
    RadioButton rbReading;
    @BindView(R.id.rb_movies)
    RadioButton rbMovies;
    @BindView(R.id.rb_music)
    RadioButton rbMusic;
    @BindView(R.id.rb_make_friends)
    RadioButton rbMakeFriends;
    @BindView(R.id.rb_video_games)
    RadioButton rbVideoGames;
    @BindView(R.id.rb_pretty)
    RadioButton rbPretty;
    @BindView(R.id.rb_passionate)
    RadioButton rbPassionate;
    @BindView(R.id.rb_introvert)
    RadioButton rbIntrovert;
    @BindView(R.id.rb_learnlanguages)
    RadioButton rbLearnlanguages;
    @BindView(R.id.rb_news)
    RadioButton rbNews;
    @BindView(R.id.rb_dating)
    RadioButton rbDating;
}
