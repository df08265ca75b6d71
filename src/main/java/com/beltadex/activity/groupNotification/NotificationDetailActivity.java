/*
 * Shows one group notification passed in the intent under "data" and lets the user accept or
 * decline it. On start it fills the avatar, names, time and event text, and, if there is a
 * description, starts a background translation that the user can then toggle with the original
 * through tvTranslate. Accept and decline each send a GET request. On success each returns status
 * 1 or 2 with isChange to the caller, records the handled status in the local database on a worker
 * thread, and closes the screen. The notice type decides isAdmin, which steers the accept request
 * and the analytics events.
 */
package com.beltadex.activity.groupNotification;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import bean.groupNotification.DBGroupNotification;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gcssloop.widget.RCImageView;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.UserCenterActivity;

import java.util.HashMap;
import java.util.Map;

import language.CountryNameMap;

import network.ParserJson;
import network.RequestUrl;
import network.netXutil.BhResponseError;
import network.netXutil.MyXUtil;

import org.litepal.LitePal;

import thread.SocketTranslateThread;
import thread.ThreadManagerSingle;

import urlutils.DateUtil;
import urlutils.PreferenceUtil;

import util.ImageUtil;
import util.TextUtil;
import util.analyticsUtil.AnalyticsUtil;
import util.rong.RongUtil;

public class NotificationDetailActivity extends BaseActivity {

  @BindView(R.id.lottieAnimationViewSwitchCountry)
  LottieAnimationView lottieAnimationViewSwitchCountry;
  @BindView(R.id.tv_switchCountry)
  TextView tvSwitchCountry;
  @BindView(R.id.sv_animationSwitchCountry)
  ScrollView svAnimationSwitchCountry;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.rciv_head)
  RCImageView rcivHead;
  @BindView(R.id.iv_country)
  ImageView ivCountry;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_event)
  TextView tvEvent;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_des)
  TextView tvDes;
  @BindView(R.id.rl_des)
  RelativeLayout rlDes;
  @BindView(R.id.iv_refuse)
  ImageView ivRefuse;
  @BindView(R.id.tv_refuse)
  TextView tvRefuse;
  @BindView(R.id.rl_refuse)
  RelativeLayout rlRefuse;
  @BindView(R.id.iv_agree)
  ImageView ivAgree;
  @BindView(R.id.tv_agree)
  TextView tvAgree;
  @BindView(R.id.rl_agree)
  RelativeLayout rlAgree;
  @BindView(R.id.tv_group_name)
  TextView tvGroupName;
  @BindView(R.id.tv_translate)
  TextView tvTranslate;
  /**
   * Notification read from the intent. The handlers below dereference it and its user and group,
   * so the intent must carry all three.
   */
  DBGroupNotification data;
  /**
   * False when the type is "2" (shown as an invitation), true for any other type; set in
   * initAllMembersView.
   */
  boolean isAdmin;
  /**
   * True while tvDes shows the translation rather than the original description.
   */
  boolean isTrans = false;
  /**
   * Language label from the last translation. It stays null until a result arrives, which keeps
   * the toggle from switching to an empty translation.
   */
  String retTranslateFrom;
  String translateContent = "";

  @Override
  public int getContentViewId() {
    StatusBarUtil.setImmersiveTransparentStatusBar(this);
    StatusBarUtil.setStatusBarLightMode(this, 3);//亮色模式状态栏字体黑色
    return R.layout.activity_notification_detail;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    tvTitle.setText(ParserJson.getValMap("group_notifications")); //title
    tvRefuse.setText(ParserJson.getValMap("declined")); //拒绝
    tvAgree.setText(ParserJson.getValMap("accept")); //同意
    data = (DBGroupNotification) getIntent().getSerializableExtra("data");

    if (!TextUtil.isEmpty(data.getDescription())) {
      tvDes.setText(data.getDescription());
      tvTranslate.setText(ParserJson.getValMap("translate"));

      // Translation starts at once, so the description is replaced by its translation as soon as
      // the result comes back.
      translate();
    } else {
      rlDes.setVisibility(View.GONE);
    }

    // Each tap flips between the original and the translation. While retTranslateFrom is still
    // null, a tap on the original does nothing.
    tvTranslate.setOnClickListener(view -> {
      if (isTrans) {
        isTrans = false;
        tvTranslate.setText(ParserJson.getValMap("translate"));
        tvDes.setText(data.getDescription());
      } else {
        if (retTranslateFrom == null) {
          return;
        }
        isTrans = true;
        tvTranslate.setText(ParserJson.getValMap("translatedFrom") + " " + retTranslateFrom);
        tvDes.setText(translateContent);
      }
    });

    ImageUtil.setHeader(rcivHead, data.getUser().getUser_avatar());
    String strEvent;
    // Type "2" is shown as an invitation, and every other type, null included, is shown as a join
    // request. Writing "2".equals keeps a null type from throwing.
    if ("2".equals(data.getType())) {
      strEvent = ParserJson.getValMap("invited_you_to_join_a_group");
      isAdmin = false;
    } else {
      strEvent = ParserJson.getValMap("joining_request");
      isAdmin = true;
    }
    tvEvent.setText(strEvent);
    tvGroupName.setText(data.getGroup().getName());
    tvName.setText(data.getUser().getUser_nick_name());
    tvTime.setText(DateUtil.getTimeFormatText(data.getCreated_at()));
  }

  /**
   * Hands the description to a SocketTranslateThread. Its callback stores the translated text and
   * a country name looked up from the returned lang code, then posts to the UI thread, because
   * views may only be changed there.
   */
  void translate() {
    new SocketTranslateThread(data.getDescription(), new SocketTranslateThread.SocketTranslateListener() {
      @Override
      public void translateResult(String origin_text, String translation_text, String lang) {
        translateContent = translation_text;
        retTranslateFrom = "" + CountryNameMap.getInstance().getCountryByCountry().get(lang);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tvTranslate.setText(ParserJson.getValMap("translatedFrom") + " " + retTranslateFrom);
            isTrans = true;
            tvDes.setText(translateContent);
          }
        });
      }
    }).start();
  }

  /**
   * One handler for five clickable ids. The id of the tapped view, passed in by the binding, picks
   * the branch.
   */
  @OnClick({R.id.rl_back, R.id.rl_user, R.id.rl_refuse, R.id.rl_agree, R.id.tv_group_name})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.tv_group_name:
        Intent groupInfoIntent = new Intent(NotificationDetailActivity.this, GroupInfoActivity.class);
        groupInfoIntent.putExtra("groupId", data.getGroup().getGroup_id());
        startActivity(groupInfoIntent);

        break;
      case R.id.rl_user:
        Intent intent = new Intent(NotificationDetailActivity.this, UserCenterActivity.class);
        // The user id is sent as a string, built by joining it to an empty string.
        intent.putExtra("user_id", "" + data.getUser().getUser_id());
        startActivity(intent);
        break;
      case R.id.rl_refuse: //拒绝

        refuse("" + data.getNotice_id());

        // The analytics event is logged only for invitations, not for join requests.
        if (!isAdmin) {
          AnalyticsUtil.getInstance().eventForLabel_10226();
        }
        break;
      case R.id.rl_agree: //同意
        agree("" + data.getNotice_id(), isAdmin);
        if (!isAdmin) {
          AnalyticsUtil.getInstance().eventForLabel_10225();
        }
        break;
    }
  }

  /**
   * On success it returns RESULT_OK (-1) with status 1 and isChange so the caller can refresh. For
   * an accepted invitation it also creates an empty group message, then marks the row handled and
   * closes. An error only shows a toast and leaves the screen open.
   */
  private void agree(String id, boolean isAdmin) {
    MyXUtil myXUtil = new MyXUtil(this) {
      @Override
      public void loadSuccess(Object retStr) {
        Intent i = new Intent();
        i.putExtra("isChange", true);
        i.putExtra("status", 1);

        NotificationDetailActivity.this.setResult(-1, i);
        if (!isAdmin) {
          RongUtil.getInstance().createEmytyGroupMessage(data.getGroup().getGroup_id());
        }
        updateDbGroup(id, 1);
        NotificationDetailActivity.this.finish();
      }

      @Override
      public void loadError(BhResponseError error) {
        error.showToast();
      }

      // Left empty, so the screen closes only from loadSuccess.
      @Override
      public void finish() {

      }
    };
    Map<String, Object> map = new HashMap<>();
    myXUtil.get(RequestUrl.getInstance().groupAgree(id, isAdmin), map, false, null, true, null);
  }

  /**
   * Works like agree but sends status 2 and creates no group message. Success returns to the
   * caller; an error shows a toast.
   */
  private void refuse(String id) {
    MyXUtil myXUtil = new MyXUtil(this) {
      @Override
      public void loadSuccess(Object retStr) {
        Intent i = new Intent();
        i.putExtra("isChange", true);
        i.putExtra("status", 2);
        NotificationDetailActivity.this.setResult(-1, i);
        updateDbGroup(id, 2);
        NotificationDetailActivity.this.finish();
      }

      @Override
      public void loadError(BhResponseError error) {
        error.showToast();
      }

      @Override
      public void finish() {

      }
    };
    Map<String, Object> map = new HashMap<>();
    myXUtil.get(RequestUrl.getInstance().groupRefuse(id), map, false, null, true, null);
  }

  /**
   * Runs on the shared executor so the database write stays off the UI thread. It sets status and
   * isHandled on every stored row with this notice id and the current user's id; rows stored under
   * another myUserId are left unchanged.
   */
  void updateDbGroup(String notice_id, int status) {
    ThreadManagerSingle.getInstance().getExecutorService().execute(new Runnable() {
      @Override
      public void run() {
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("isHandled", true);
        LitePal.updateAll(DBGroupNotification.class, values, "notice_id = ? and myUserId = ?", notice_id, PreferenceUtil.getInstance().getUserId());

      }
    });
  }
}
