/*
 * Shows eighteen interest tags as checkbox, label and image triples, pre-ticks the ones the
 * current user already has, and sends the chosen tags to the server. initAllMembersView sets the
 * localized label texts, restores the ticks through setCheckTag, then calls initView to attach
 * listeners and initData to build the id lists. From then on, every tick or untick, whether from a
 * box or its image, goes through onCheckedChanged. That method keeps checkNum, the counter text
 * and the button background in step, and undoes a tick once more than five boxes are on. Pressing
 * the button collects the tag of each ticked label, posts them and moves on to RecommendActivity.
 */
package com.beltadex.friendrequest.friendacyivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.MyApplication;

import bean.DBUser;
import bean.ReqUserInfo;

import butterknife.BindView;
import butterknife.OnClick;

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

import util.L;
import util.RoundAngleImageView;

/**
 * The activity is the checked-change listener for all eighteen boxes, so one method handles every
 * count change.
 */
public class LabelActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * check1 to check18 pair by number with tex1 to tex18 and img1 to img18; setCheckTag,
     * countCheckedBoxes, initView and initData all depend on this numbering.
     */
    @BindView(R.id.check1)
    CheckBox check1;
    @BindView(R.id.check2)
    CheckBox check2;
    @BindView(R.id.check3)
    CheckBox check3;
    @BindView(R.id.check4)
    CheckBox check4;
    @BindView(R.id.check5)
    CheckBox check5;
    @BindView(R.id.check6)
    CheckBox check6;
    @BindView(R.id.check7)
    CheckBox check7;
    @BindView(R.id.check8)
    CheckBox check8;
    @BindView(R.id.check9)
    CheckBox check9;
    @BindView(R.id.check10)
    CheckBox check10;
    @BindView(R.id.check11)
    CheckBox check11;
    @BindView(R.id.check12)
    CheckBox check12;
    @BindView(R.id.check13)
    CheckBox check13;
    @BindView(R.id.check14)
    CheckBox check14;
    @BindView(R.id.check15)
    CheckBox check15;
    @BindView(R.id.check16)
    CheckBox check16;
    @BindView(R.id.check17)
    CheckBox check17;
    @BindView(R.id.check18)
    CheckBox check18;
    /**
     * Its background is setbtn when at least one box counts as ticked and setbtnhui otherwise;
     * clicking it runs onViewClicked.
     */
    @BindView(R.id.btnh)
    Button btnh;
    private TextView texttitle;
    /**
     * Holds the tag strings of the ticked labels; getCheckText clears and rebuilds it on each
     * button press, and initLabel sends it as the request body.
     */
    private List<String> textCheckString = new ArrayList();
    /**
     * Layout ids of check1 to check18 in order, filled by initData; entry i pairs with entry i of
     * listText.
     */
    private List<Integer> listCheck;
    /**
     * Layout ids of tex1 to tex18 in the same order as listCheck, so one index gives a box and its
     * label.
     */
    private List<Integer> listText;
    Activity myContext;
    @BindView(R.id.tex1)
    TextView tex1;
    @BindView(R.id.tex2)
    TextView tex2;
    @BindView(R.id.tex3)
    TextView tex3;
    @BindView(R.id.tex4)
    TextView tex4;
    @BindView(R.id.tex5)
    TextView tex5;
    @BindView(R.id.tex6)
    TextView tex6;
    @BindView(R.id.tex7)
    TextView tex7;
    @BindView(R.id.tex8)
    TextView tex8;
    @BindView(R.id.tex9)
    TextView tex9;
    @BindView(R.id.tex10)
    TextView tex10;
    @BindView(R.id.tex11)
    TextView tex11;
    @BindView(R.id.tex12)
    TextView tex12;
    @BindView(R.id.tex13)
    TextView tex13;
    @BindView(R.id.tex14)
    TextView tex14;
    @BindView(R.id.tex15)
    TextView tex15;
    @BindView(R.id.tex16)
    TextView tex16;
    @BindView(R.id.tex17)
    TextView tex17;
    @BindView(R.id.tex18)
    TextView tex18;
    @BindView(R.id.rl_label_topBar)
    RelativeLayout rlLabelTopBar;
    @BindView(R.id.img1)
    RoundAngleImageView img1;
    @BindView(R.id.img2)
    RoundAngleImageView img2;
    @BindView(R.id.img3)
    RoundAngleImageView img3;
    @BindView(R.id.img4)
    RoundAngleImageView img4;
    @BindView(R.id.img5)
    RoundAngleImageView img5;
    @BindView(R.id.img6)
    RoundAngleImageView img6;
    @BindView(R.id.img7)
    RoundAngleImageView img7;
    @BindView(R.id.img8)
    RoundAngleImageView img8;
    @BindView(R.id.img9)
    RoundAngleImageView img9;
    @BindView(R.id.img10)
    RoundAngleImageView img10;
    @BindView(R.id.img11)
    RoundAngleImageView img11;
    @BindView(R.id.img12)
    RoundAngleImageView img12;
    @BindView(R.id.img13)
    RoundAngleImageView img13;
    @BindView(R.id.img14)
    RoundAngleImageView img14;
    @BindView(R.id.img15)
    RoundAngleImageView img15;
    @BindView(R.id.img16)
    RoundAngleImageView img16;
    @BindView(R.id.img17)
    RoundAngleImageView img17;
    @BindView(R.id.img18)
    RoundAngleImageView img18;
    @BindView(R.id.tv_regions_participating)
    TextView tv_regions_participating;
    @BindView(R.id.title000)
    TextView title000;
    /**
     * Scratch reference that isCheckNum reassigns on each loop pass; it holds no state between
     * calls.
     */
    private CheckBox checkBox;
    /**
     * Counter shown in tv_regions_participating. It is seeded from the restored checked boxes, adjusted
     * by onCheckedChanged and never shown above 5.
     */
    private int checkNum = 0;
    /**
     * The signed-in user from MyApplication; its tags seed the ticks, and isCheckNum writes it to
     * preferences.
     */
    private DBUser dbUser;

    @Override
    public int getContentViewId() {
        // The status bar is set up before the layout id is returned, so it applies before the
        // content view exists.
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(this, 3);
        return R.layout.label_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        texttitle = ((TextView) findViewById(R.id.title000));
        // Each label gets localized text looked up by a key that matches the slug setCheckTag uses
        // for the same box number.
        tex1.setText(ParserJson.getValMap("dating"));
        tex2.setText(ParserJson.getValMap("news"));
        tex3.setText(ParserJson.getValMap("video_games"));
        tex4.setText(ParserJson.getValMap("exercise"));
        tex5.setText(ParserJson.getValMap("introvert"));
        tex6.setText(ParserJson.getValMap("fun"));
        tex7.setText(ParserJson.getValMap("music"));
        tex8.setText(ParserJson.getValMap("movies"));
        tex9.setText(ParserJson.getValMap("reading"));
        tex10.setText(ParserJson.getValMap("learn_languages"));
        tex11.setText(ParserJson.getValMap("gourmet"));
        tex12.setText(ParserJson.getValMap("pets"));
        tex13.setText(ParserJson.getValMap("fashion"));
        tex14.setText(ParserJson.getValMap("travel"));
        tex15.setText(ParserJson.getValMap("pretty"));
        tex16.setText(ParserJson.getValMap("cartoon"));
        tex17.setText(ParserJson.getValMap("passionate"));
        tex18.setText(ParserJson.getValMap("make_friends"));
        title000.setText(ParserJson.getValMap("choose_your_interest_tags"));
        btnh.setText(ParserJson.getValMap("next_step"));
        dbUser = MyApplication.getInstance().getUserForMe();
        // Any exception here silently ends the restore. A null user leaves checkNum at 0. A
        // failing slug leaves later tags unchecked.
        try {
            if (dbUser.getUserTags() != null) {
                List<DBUser.UserTagsBean> tags = dbUser.getUserTags();
                for (DBUser.UserTagsBean bean : tags) {
                    // No listeners are attached yet (initView runs later), so these setChecked
                    // calls do not reach onCheckedChanged or change checkNum.
                    setCheckTag(bean.getTag_slug());
                }
            }
        } catch (Exception e) {

        }
        // The count is the number of boxes setCheckTag actually ticked.
        checkNum = countCheckedBoxes();
        tv_regions_participating.setText(checkNum + "");
        // Same background rule as onCheckedChanged, applied once so the button matches the
        // restored ticks before any user input.
        if (checkNum > 0) {
            btnh.setBackgroundResource(R.drawable.setbtn);
        } else {
            btnh.setBackgroundResource(R.drawable.setbtnhui);
        }
        // initView must run after the restore, or each restored tick would be counted twice.
        // initData must run before the first user toggle, because isCheckNum and getCheckText read
        // listCheck.
        initView();
        initData();
    }

    /**
     * Checks the bound fields directly rather than the listCheck ids, because it runs before
     * initData has filled that list. It returns 0 to 18.
     */
    private int countCheckedBoxes() {
        CheckBox[] boxes = {check1, check2, check3, check4, check5, check6, check7, check8, check9,
                check10, check11, check12, check13, check14, check15, check16, check17, check18};
        int count = 0;
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Ticks the box for a known slug. Matching ignores case, so "Music" ticks check7 just like
     * "music". An unknown slug changes nothing, and a tick that is already on stays on.
     */
    private void setCheckTag(String tag) {
        switch (tag.toLowerCase()) {
            case "dating":
                check1.setChecked(true);
                break;
            case "news":
                check2.setChecked(true);
                break;
            case "video_games":
                check3.setChecked(true);
                break;
            case "exercise":
                check4.setChecked(true);
                break;
            case "introvert":
                check5.setChecked(true);
                break;
            case "fun":
                check6.setChecked(true);
                break;
            case "music":
                check7.setChecked(true);
                break;
            case "movies":
                check8.setChecked(true);
                break;
            case "reading":
                check9.setChecked(true);
                break;
            case "learn_languages":
                check10.setChecked(true);
                break;
            case "gourmet":
                check11.setChecked(true);
                break;
            case "pets":
                check12.setChecked(true);
                break;
            case "fashion":
                check13.setChecked(true);
                break;
            case "travel":
                check14.setChecked(true);
                break;
            case "pretty":
                check15.setChecked(true);
                break;
            case "cartoon":
                check16.setChecked(true);
                break;
            case "passionate":
                check17.setChecked(true);
                break;
            case "make_friends":
                check18.setChecked(true);
                break;
        }
    }

    /**
     * Attaches the shared listener to every box and makes each image a toggle for its box.
     */
    private void initView() {
        check1.setOnCheckedChangeListener(this);
        check2.setOnCheckedChangeListener(this);
        check3.setOnCheckedChangeListener(this);
        check4.setOnCheckedChangeListener(this);
        check5.setOnCheckedChangeListener(this);
        check6.setOnCheckedChangeListener(this);
        check7.setOnCheckedChangeListener(this);
        check8.setOnCheckedChangeListener(this);
        check9.setOnCheckedChangeListener(this);
        check10.setOnCheckedChangeListener(this);
        check11.setOnCheckedChangeListener(this);
        check12.setOnCheckedChangeListener(this);
        check13.setOnCheckedChangeListener(this);
        check14.setOnCheckedChangeListener(this);
        check15.setOnCheckedChangeListener(this);
        check16.setOnCheckedChangeListener(this);
        check17.setOnCheckedChangeListener(this);
        check18.setOnCheckedChangeListener(this);
        // The image flips its box with setChecked. That fires onCheckedChanged, so an image tap is
        // counted and limited the same way as a tap on the box.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1.isChecked()) {
                    check1.setChecked(false);
                } else {
                    check1.setChecked(true);
                }
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check2.isChecked()) {
                    check2.setChecked(false);
                } else {
                    check2.setChecked(true);
                }
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check3.isChecked()) {
                    check3.setChecked(false);
                } else {
                    check3.setChecked(true);
                }
            }
        });
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check4.isChecked()) {
                    check4.setChecked(false);
                } else {
                    check4.setChecked(true);
                }
            }
        });
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check5.isChecked()) {
                    check5.setChecked(false);
                } else {
                    check5.setChecked(true);
                }
            }
        });
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check6.isChecked()) {
                    check6.setChecked(false);
                } else {
                    check6.setChecked(true);
                }
            }
        });
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check7.isChecked()) {
                    check7.setChecked(false);
                } else {
                    check7.setChecked(true);
                }
            }
        });
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check8.isChecked()) {
                    check8.setChecked(false);
                } else {
                    check8.setChecked(true);
                }
            }
        });
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check9.isChecked()) {
                    check9.setChecked(false);
                } else {
                    check9.setChecked(true);
                }
            }
        });
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check10.isChecked()) {
                    check10.setChecked(false);
                } else {
                    check10.setChecked(true);
                }
            }
        });
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check11.isChecked()) {
                    check11.setChecked(false);
                } else {
                    check11.setChecked(true);
                }
            }
        });
        img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check12.isChecked()) {
                    check12.setChecked(false);
                } else {
                    check12.setChecked(true);
                }
            }
        });
        img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check13.isChecked()) {
                    check13.setChecked(false);
                } else {
                    check13.setChecked(true);
                }
            }
        });
        img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check14.isChecked()) {
                    check14.setChecked(false);
                } else {
                    check14.setChecked(true);
                }
            }
        });
        img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check15.isChecked()) {
                    check15.setChecked(false);
                } else {
                    check15.setChecked(true);
                }
            }
        });
        img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check16.isChecked()) {
                    check16.setChecked(false);
                } else {
                    check16.setChecked(true);
                }
            }
        });
        img17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check17.isChecked()) {
                    check17.setChecked(false);
                } else {
                    check17.setChecked(true);
                }
            }
        });
        img18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check18.isChecked()) {
                    check18.setChecked(false);
                } else {
                    check18.setChecked(true);
                }
            }
        });
    }

    /**
     * Called after the box has already changed state, so isCheckNum's count includes this change.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("checkNum", "数量：dianj");
        // Trace with five ticked and a sixth tapped: isCheckNum counts 6 and returns true.
        // setChecked(false) then re-enters this method with isChecked false, the count is 5, and
        // checkNum drops from 5 to 4. Back in the outer call, isChecked is still true, so checkNum
        // rises to 5 again.
        if (isCheckNum()) {
            Utils.toast(ParserJson.getValMap("you_can_only_choose"));
            // Unticking here fires onCheckedChanged again before this call goes on, which is the
            // nested step in the trace above.
            buttonView.setChecked(false);
        }
        if (isChecked) {
            checkNum += 1;
        } else {
            checkNum -= 1;
        }
        // The cap keeps the shown number at 5 even when the nested and outer calls together would
        // push it higher.
        if (checkNum >= 5) {
            checkNum = 5;
        }
        if (checkNum > 0) {
            btnh.setBackgroundResource(R.drawable.setbtn);
        } else {
            btnh.setBackgroundResource(R.drawable.setbtnhui);
        }
        tv_regions_participating.setText(checkNum + "");
        Log.e("checkNum", "数量：" + checkNum);
    }

    /**
     * Counts ticked boxes by looking each one up through listCheck, then reports true only when
     * the count exceeds five, that is 6 or more. It also saves the current user as JSON under
     * "userLabel" on every call, so each toggle rewrites that preference.
     */
    private boolean isCheckNum() {
        List<Boolean> listCheckIsBoolean = new ArrayList<>();
        int counts = 0;
        for (int i = 0; i < listCheck.size(); i++) {
            checkBox = (CheckBox) findViewById(listCheck.get(i));
            if (checkBox.isChecked()) {
                listCheckIsBoolean.add(i, true);
                counts += 1;
            } else {
                listCheckIsBoolean.add(i, false);
            }
        }
        // JSON.toJSONString is fastjson's serializer; what is stored is the user object, not the
        // set of ticked boxes.
        PreferenceUtil.getInstance().saveString("userLabel", JSON.toJSONString(dbUser));
        return counts > 5;
    }

    /**
     * Nothing happens when no box is ticked, because the request and the next screen both sit
     * inside the non-empty check.
     */
    @OnClick(R.id.btnh)
    public void onViewClicked(View view) {
        getCheckText();
        if (textCheckString != null && textCheckString.size() != 0) {
            if (textCheckString == null) {
                Utils.toast(ParserJson.getValMap("至少选择一个标签"));
            }
            // The request is started and the next screen opens at once; the flow does not wait for
            // the response, and a failed post does not stop the move to RecommendActivity.
            initLabel();
            startActivity(new Intent(this, RecommendActivity.class));
        }
    }

    /**
     * Posts the selected tags with ReqUserInfo as the response class. A success is only logged,
     * and the error and finish callbacks are empty, so the screen shows no result of the call.
     */
    private void initLabel() {
        MyXUtil myXUtil = new MyXUtil(myContext) {
            @Override
            public void loadSuccess(Object object) {
                L.e("更改个人信息：：：：：" + object.toString());
            }

            @Override
            public void finish() {
            }

            @Override
            public void loadError(BhResponseError error) {
            }
        };
        Map<String, Object> bodyMap = new HashMap<>();
        // The whole list goes under one key, so three ticked labels give "tag_slug" a list of
        // three strings.
        bodyMap.put("tag_slug", textCheckString);
        myXUtil.post(RequestUrl.getInstance().UPDATE_MYSELF_URL, bodyMap, true, ReqUserInfo.class,false,null);
    }

    /**
     * Walks the paired id lists and, for each ticked box, adds the tag object of the matching
     * label as a string. The label's tag, not its shown text, is what gets sent, so every label
     * view needs a tag set or toString fails on null.
     */
    private void getCheckText() {
        textCheckString.clear();
        for (int i = 0; i < listCheck.size(); i++) {
            CheckBox checkBox = (CheckBox) findViewById(listCheck.get(i));
            if (checkBox.isChecked()) {
                TextView textView = (TextView) findViewById(listText.get(i));
                // Order follows the box numbering: if boxes 2 and 7 are ticked, the tag of tex2
                // comes before the tag of tex7.
                textCheckString.add(textView.getTag().toString());
            }
        }
    }

    /**
     * Builds the two parallel id lists that isCheckNum and getCheckText index together. Adding a
     * tag means adding its box id and label id at the same position in both lists.
     */
    private void initData() {
        listCheck = new ArrayList();
        listCheck.add(R.id.check1);
        listCheck.add(R.id.check2);
        listCheck.add(R.id.check3);
        listCheck.add(R.id.check4);
        listCheck.add(R.id.check5);
        listCheck.add(R.id.check6);
        listCheck.add(R.id.check7);
        listCheck.add(R.id.check8);
        listCheck.add(R.id.check9);
        listCheck.add(R.id.check10);
        listCheck.add(R.id.check11);
        listCheck.add(R.id.check12);
        listCheck.add(R.id.check13);
        listCheck.add(R.id.check14);
        listCheck.add(R.id.check15);
        listCheck.add(R.id.check16);
        listCheck.add(R.id.check17);
        listCheck.add(R.id.check18);
        listText = new ArrayList();
        listText.add(R.id.tex1);
        listText.add(R.id.tex2);
        listText.add(R.id.tex3);
        listText.add(R.id.tex4);
        listText.add(R.id.tex5);
        listText.add(R.id.tex6);
        listText.add(R.id.tex7);
        listText.add(R.id.tex8);
        listText.add(R.id.tex9);
        listText.add(R.id.tex10);
        listText.add(R.id.tex11);
        listText.add(R.id.tex12);
        listText.add(R.id.tex13);
        listText.add(R.id.tex14);
        listText.add(R.id.tex15);
        listText.add(R.id.tex16);
        listText.add(R.id.tex17);
        listText.add(R.id.tex18);
    }

}
