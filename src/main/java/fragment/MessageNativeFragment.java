package fragment;

import adapter.LazyViewPager;
import adapter.PagerAdapterBaseImpl;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import base.BaseFragment;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.beltadex.R;
import com.beltadex.activity.contact.ContactActivity;

import dialog.AddFriendDialog;

import event.Event;

import fragment.message.ContactsFragment;
import fragment.message.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class MessageNativeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.iv_addFriend)
    ImageView iv_addFriend;
    AddFriendDialog addFriendDialog;
    /**
     * True while the add-friend icon is rotated. It is set by startAddAni and cleared by endAddAni
     * or when the dialog is dismissed.
     */
    boolean isStartAni;
    PagerAdapterBaseImpl mAdapter;
    @BindView(R.id.sml_tabTitle)
    SlidingTabLayout sml_tabTitle;
    @BindView(R.id.vp_notify)
    LazyViewPager vp_notify;
    /**
     * Page order is 0 messages, 1 contacts. Lookups use the current tab as the list index.
     */
    List<BaseFragment> datas = new ArrayList<>();

    @Override
    public int getContentViewId() {
        StatusBarUtil.setStatusBarDarkMode(getActivity(), 3);//设置状态栏深色模式
        return R.layout.fragment_message_native;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState, View view) {
        initAction();
    }

    private void initAction() {
        iv_addFriend.setOnClickListener(this);
        datas.add(new MessageFragment());
        datas.add(new ContactsFragment());
        mAdapter = new PagerAdapterBaseImpl(getChildFragmentManager(), datas);
        // A limit equal to the page count keeps both pages alive while switching tabs.
        vp_notify.setOffscreenPageLimit(datas.size());
        vp_notify.setAdapter(mAdapter);
        vp_notify.addOnPageChangeListener(this);

        // Titles are literal strings. The home tabs get theirs from ParserJson.
        String[] tableNames = {
                "chat",
                "Contacts"
        };
        sml_tabTitle.setViewPager(vp_notify, tableNames);
        sml_tabTitle.setCurrentTab(0);
        sml_tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp_notify.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 开启添加朋友动画
     */
    private void startAddAni(View view) {
        // Rotates 0 to 45 degrees over 300 ms. The dismiss listener turns it back from 45 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 45f);
        animator.setDuration(300);
        animator.start();
        isStartAni = true;
        // The dialog is built once and reused. Its listener keeps the view from the first call.
        if (addFriendDialog == null) {
            addFriendDialog = new AddFriendDialog(getActivity(), new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 45f, 0f);
                    animator.setDuration(300);
                    animator.start();
                    isStartAni = false;
                }
            });
        }
        addFriendDialog.show(view);
    }

    /**
     * 结束添加朋友动画
     */
    private void endAddAni(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 45f, 0f);
        animator.setDuration(300);
        animator.start();
        isStartAni = false;
        // The dialog is created here only so that dismiss has an object to act on.
        if (addFriendDialog == null) {
            addFriendDialog = new AddFriendDialog(getActivity(), new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 45f, 0f);
                    animator.setDuration(300);
                    animator.start();
                    isStartAni = false;
                }
            });
        }
        addFriendDialog.dismiss();
    }

    @Override
    public void reloadMyself() {
        // The tab index is used directly as the list index.
        datas.get(sml_tabTitle.getCurrentTab()).reloadMyself();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void updateData(Event.WSM wsm) {
        // A null tab layout means the views are not bound, so the update is dropped.
        if (sml_tabTitle != null) {
            BaseFragment baseFragment = datas.get(sml_tabTitle.getCurrentTab());
            // Only the messages page accepts updates. If contacts is showing, the update is
            // dropped.
            if (baseFragment instanceof MessageFragment)
                ((MessageFragment) baseFragment).updateData(wsm);
        }
    }

    public void sendChatList() {
        if (sml_tabTitle != null) {
            // Same rule as updateData: only the messages page, only while the views are bound.
            BaseFragment baseFragment = datas.get(sml_tabTitle.getCurrentTab());
            if (baseFragment instanceof MessageFragment)
                ((MessageFragment) baseFragment).sendChatList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The click opens the contacts screen.
            case R.id.iv_addFriend:  //添加联系人
                startActivity(new Intent(getActivity(), ContactActivity.class));
                break;
        }
    }
}
