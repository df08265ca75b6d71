/*
 * Connects LoginAndRegisterActivity to the views of its inflated layout. The constructor looks up
 * each view by resource id, checks it against the declared type and stores it in the matching
 * activity field. For the clickable views it also installs a click listener that forwards to the
 * activity's single onViewClicked(View) method, and keeps a private reference to the view so
 * unbind() can later detach exactly those listeners. The expected order is: construct once after
 * the layout is in place, then call unbind() once when the activity is done with its views.
 * Between those calls the activity's view fields hold live views; afterwards they read null, and a
 * second unbind() throws.
 */
package com.beltadex.loginAndRegister;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

/**
 * Implements the library's Unbinder contract, so whoever creates it can hold it as a plain
 * Unbinder and release all bindings with one unbind() call without knowing any of the activity's
 * field names.
 */
public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is cleared at the start of unbind() and doubles as the
     * already-unbound marker, so a non-null value means the bindings are still live. The click
     * listeners do not read it.
     */
    private LoginAndRegisterActivity target;

    /**
     * Private references to the views that received a click listener, one field per clickable
     * view. They are kept apart from the activity's own fields because unbind() nulls those first,
     * and the activity may also reassign them. These copies still point at the exact views whose
     * listeners must be removed.
     */
    private View view7f09030d;
    private View view7f0902d8;
    private View view7f09015b;
    private View view7f090165;
    private View view7f0902d1;
    private View view7f09051a;
    private View view7f09051b;
    private View view7f09051c;
    private View view7f090617;
    private View view7f090618;
    private View view7f090619;
    private View view7f0902c6;
    private View view7f090570;
    private View view7f090558;
    private View view7f0902c2;
    private View view7f0902d3;
    private View view7f0904e5;
    private View view7f09057b;
    private View view7f0902b9;
    private View view7f0904dc;
    private View view7f090579;
    private View view7f0902be;
    private View view7f0904e1;
    private View view7f0902c1;
    private View view7f0902d2;
    private View view7f0904e4;
    private View view7f09057a;
    private View view7f0902f5;
    private View view7f0902b8;
    private View view7f0902db;
    private View view7f0904db;
    private View view7f090578;
    private View view7f0902bd;
    private View view7f0904e0;

    /**
     * Binds against the window's decor view, which contains the content view, so the lookups
     * search the whole window. setContentView must already have run; otherwise the first required
     * id that is absent makes the two-argument constructor throw.
     */
    public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
        // Delegates so both entry points share one lookup path.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does every lookup in one pass over source. A required lookup throws if the id is absent from
     * source or if the view is not of the declared type, and the exception message carries the
     * quoted field and method description. A layout change therefore fails here rather than as a
     * later null dereference. Because target is final, the anonymous listeners below capture this
     * parameter rather than the this.target field.
     */
    public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
        // Stored only so unbind() can reach the activity and detect a repeated call.
        this.target = target;

        // Scratch reference reused for every clickable view. It is fetched untyped first so the
        // same object can be both cast into the activity field and stored in a private field for
        // unbind().
        View view;
        // Two-step lookup for a view that needs a handler. findRequiredView returns a plain View,
        // then castView checks it against LinearLayout; an ll_username of another view class makes
        // castView throw rather than store a wrong type.
        view = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'onViewClicked'");
        target.llUsername = Utils.castView(view, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
        // Keeping this reference lets unbind() remove the listener below even after
        // target.llUsername has been set to null.
        view7f09030d = view;
        // The library's DebouncingOnClickListener drops any click that arrives before a re-enable
        // message, posted to the main thread on the previous click, has run. The flag it checks is
        // shared by every listener of that type, so a rapid double tap reaches onViewClicked only
        // once, even when the two taps land on different buttons here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this one method and passes the clicked view.
                // That argument, for example its id, is the only thing that tells the buttons
                // apart.
                target.onViewClicked(p0);
            }
        });
        // Views that need a field but no handler use the single-call findRequiredViewAsType, which
        // combines lookup and type check. No private copy is kept for them because unbind() has no
        // listener to detach.
        target.llEmailPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_email_phone_login, "field 'llEmailPhoneLogin'", LinearLayout.class);
        // The lookups are independent of one another, so their order only decides which missing id
        // is reported first when several are absent.
        view = Utils.findRequiredView(source, R.id.ll_email_phone, "field 'llEmailPhone' and method 'onViewClicked'");
        target.llEmailPhone = Utils.castView(view, R.id.ll_email_phone, "field 'llEmailPhone'", LinearLayout.class);
        view7f0902d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUsernameLogin = Utils.findRequiredViewAsType(source, R.id.ll_username_login, "field 'llUsernameLogin'", LinearLayout.class);
        // imEmailBg is bound without a handler, while the fl_email frame right after it gets one.
        // A tap inside flEmail reaches onViewClicked with flEmail as the argument unless a child
        // view handles the touch itself.
        target.imEmailBg = Utils.findRequiredViewAsType(source, R.id.im_email_bg, "field 'imEmailBg'", ImageView.class);
        // Cast to FrameLayout, so the layout element for fl_email must be a FrameLayout or a
        // subclass. Changing its type means changing both the activity field and this class
        // argument.
        view = Utils.findRequiredView(source, R.id.fl_email, "field 'flEmail' and method 'onViewClicked'");
        target.flEmail = Utils.castView(view, R.id.fl_email, "field 'flEmail'", FrameLayout.class);
        view7f09015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imPhoneBg = Utils.findRequiredViewAsType(source, R.id.im_phone_bg, "field 'imPhoneBg'", ImageView.class);
        // Bound the same way as fl_email, so the view argument passed to onViewClicked is the only
        // thing that distinguishes flEmail from flPhone.
        view = Utils.findRequiredView(source, R.id.fl_phone, "field 'flPhone' and method 'onViewClicked'");
        target.flPhone = Utils.castView(view, R.id.fl_phone, "field 'flPhone'", FrameLayout.class);
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // First of three country rows bound here: ll_country_phone, ll_country_phone_register and
        // ll_country_phone_forgot. Each is a separate view with its own private field and
        // listener, and all three report to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_country_phone, "field 'llCountryPhone' and method 'onViewClicked'");
        target.llCountryPhone = Utils.castView(view, R.id.ll_country_phone, "field 'llCountryPhone'", LinearLayout.class);
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // EditTexts are bound by type only. Reading their text or attaching watchers is left to
        // the activity, since the only listeners this class installs are click listeners.
        target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.et_email_phone, "field 'etEmailPhone'", EditText.class);
        target.etEmailPassword = Utils.findRequiredViewAsType(source, R.id.et_email_password, "field 'etEmailPassword'", EditText.class);
        // TextViews such as tv_email_forgot act as click targets here. Any View accepts
        // setOnClickListener, so the TextView type in castView only reflects what the activity
        // field declares.
        view = Utils.findRequiredView(source, R.id.tv_email_forgot, "field 'tvEmailForgot' and method 'onViewClicked'");
        target.tvEmailForgot = Utils.castView(view, R.id.tv_email_forgot, "field 'tvEmailForgot'", TextView.class);
        view7f09051a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email_login, "field 'tvEmailLogin' and method 'onViewClicked'");
        target.tvEmailLogin = Utils.castView(view, R.id.tv_email_login, "field 'tvEmailLogin'", TextView.class);
        view7f09051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_email_register, "field 'tvEmailRegister' and method 'onViewClicked'");
        target.tvEmailRegister = Utils.castView(view, R.id.tv_email_register, "field 'tvEmailRegister'", TextView.class);
        view7f09051c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The username views follow the email views' shape: two EditTexts bound plain and three
        // TextViews (forgot, login, register) bound with handlers.
        target.etUsernameLogin = Utils.findRequiredViewAsType(source, R.id.et_username_login, "field 'etUsernameLogin'", EditText.class);
        target.etUsernamePassword = Utils.findRequiredViewAsType(source, R.id.et_username_password, "field 'etUsernamePassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_username_forgot, "field 'tvUsernameForgot' and method 'onViewClicked'");
        target.tvUsernameForgot = Utils.castView(view, R.id.tv_username_forgot, "field 'tvUsernameForgot'", TextView.class);
        view7f090617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_username_login, "field 'tvUsernameLogin' and method 'onViewClicked'");
        target.tvUsernameLogin = Utils.castView(view, R.id.tv_username_login, "field 'tvUsernameLogin'", TextView.class);
        view7f090618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_username_register, "field 'tvUsernameRegister' and method 'onViewClicked'");
        target.tvUsernameRegister = Utils.castView(view, R.id.tv_username_register, "field 'tvUsernameRegister'", TextView.class);
        view7f090619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is distinct from the back rows bound later, whose ids end in _back_register and
        // _back_forgot. Each has its own private field and listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title, input and status image for the add-name group are plain bindings; only the two
        // text actions after them get listeners.
        target.tvAddNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_name_title, "field 'tvAddNameTitle'", TextView.class);
        target.etAddName = Utils.findRequiredViewAsType(source, R.id.et_add_name, "field 'etAddName'", EditText.class);
        target.imAddNameStatus = Utils.findRequiredViewAsType(source, R.id.im_add_name_status, "field 'imAddNameStatus'", ImageView.class);
        // tv_next_register and tv_login_register both get handlers, so this group adds two click
        // sources to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_next_register, "field 'tvNextRegister' and method 'onViewClicked'");
        target.tvNextRegister = Utils.castView(view, R.id.tv_next_register, "field 'tvNextRegister'", TextView.class);
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
        target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
        view7f090558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The group's container is bound plain. The activity can use this field to change the
        // whole group's visibility, but nothing in this class does.
        target.llAddNameRegister = Utils.findRequiredViewAsType(source, R.id.ll_add_name_register, "field 'llAddNameRegister'", LinearLayout.class);
        // The remaining groups repeat one shape: a back row with a handler, a title, an input, one
        // or more actions with handlers, and finally the container bound plain. Extras such as a
        // country row, status image, code row or password checkbox appear only in some groups.
        view = Utils.findRequiredView(source, R.id.ll_add_phone_back_register, "field 'llAddPhoneBackRegister' and method 'onViewClicked'");
        target.llAddPhoneBackRegister = Utils.castView(view, R.id.ll_add_phone_back_register, "field 'llAddPhoneBackRegister'", LinearLayout.class);
        view7f0902c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddPhoneTitleRegister = Utils.findRequiredViewAsType(source, R.id.tv_add_phone_title_register, "field 'tvAddPhoneTitleRegister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_country_phone_register, "field 'llCountryPhoneRegister' and method 'onViewClicked'");
        target.llCountryPhoneRegister = Utils.castView(view, R.id.ll_country_phone_register, "field 'llCountryPhoneRegister'", LinearLayout.class);
        view7f0902d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The status image id here has no _register suffix, while its counterpart
        // im_add_phone_status_forgot has a _forgot suffix. Each id must match the layout exactly.
        target.etAddPhoneRegister = Utils.findRequiredViewAsType(source, R.id.et_add_phone_register, "field 'etAddPhoneRegister'", EditText.class);
        target.imAddPhoneStatus = Utils.findRequiredViewAsType(source, R.id.im_add_phone_status, "field 'imAddPhoneStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_phone_next_register, "field 'tvAddPhoneNextRegister' and method 'onViewClicked'");
        target.tvAddPhoneNextRegister = Utils.castView(view, R.id.tv_add_phone_next_register, "field 'tvAddPhoneNextRegister'", TextView.class);
        view7f0904e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_no_phone_register is a second action next to tv_add_phone_next_register. Both reach
        // onViewClicked and differ only by the view passed.
        view = Utils.findRequiredView(source, R.id.tv_no_phone_register, "field 'tvNoPhoneRegister' and method 'onViewClicked'");
        target.tvNoPhoneRegister = Utils.castView(view, R.id.tv_no_phone_register, "field 'tvNoPhoneRegister'", TextView.class);
        view7f09057b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddPhoneRegister = Utils.findRequiredViewAsType(source, R.id.ll_add_phone_register, "field 'llAddPhoneRegister'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_email_back_register, "field 'llAddEmailBackRegister' and method 'onViewClicked'");
        target.llAddEmailBackRegister = Utils.castView(view, R.id.ll_add_email_back_register, "field 'llAddEmailBackRegister'", LinearLayout.class);
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This group binds a title and an input but no status image here. imAddEmailStatus is
        // looked up much later in the constructor, which changes nothing because each lookup is
        // independent.
        target.tvAddEmailTitleRegister = Utils.findRequiredViewAsType(source, R.id.tv_add_email_title_register, "field 'tvAddEmailTitleRegister'", TextView.class);
        target.etAddEmailRegister = Utils.findRequiredViewAsType(source, R.id.et_add_email_register, "field 'etAddEmailRegister'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add_email_next_register, "field 'tvAddEmailNextRegister' and method 'onViewClicked'");
        target.tvAddEmailNextRegister = Utils.castView(view, R.id.tv_add_email_next_register, "field 'tvAddEmailNextRegister'", TextView.class);
        view7f0904dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_email_register, "field 'tvNoEmailRegister' and method 'onViewClicked'");
        target.tvNoEmailRegister = Utils.castView(view, R.id.tv_no_email_register, "field 'tvNoEmailRegister'", TextView.class);
        view7f090579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddEmailRegister = Utils.findRequiredViewAsType(source, R.id.ll_add_email_register, "field 'llAddEmailRegister'", LinearLayout.class);
        // Password group for the _register ids; its back row gets its own listener like the
        // others.
        view = Utils.findRequiredView(source, R.id.ll_add_password_back_register, "field 'llAddPasswordBackRegister' and method 'onViewClicked'");
        target.llAddPasswordBackRegister = Utils.castView(view, R.id.ll_add_password_back_register, "field 'llAddPasswordBackRegister'", LinearLayout.class);
        view7f0902be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddPasswordTitleRegister = Utils.findRequiredViewAsType(source, R.id.tv_add_password_title_register, "field 'tvAddPasswordTitleRegister'", TextView.class);
        target.etAddPasswordRegister = Utils.findRequiredViewAsType(source, R.id.et_add_password_register, "field 'etAddPasswordRegister'", EditText.class);
        // check_pwd_eye is bound as a CheckBox with no listener from this class. Any checked-state
        // handling has to be attached by the activity after binding.
        target.checkPwdEye = Utils.findRequiredViewAsType(source, R.id.check_pwd_eye, "field 'checkPwdEye'", CheckBox.class);
        target.imAddPasswordStatus = Utils.findRequiredViewAsType(source, R.id.im_add_password_status, "field 'imAddPasswordStatus'", ImageView.class);
        // The done action is this group's only handler besides its back row.
        view = Utils.findRequiredView(source, R.id.tv_add_password_done_register, "field 'tvAddPasswordDoneRegister' and method 'onViewClicked'");
        target.tvAddPasswordDoneRegister = Utils.castView(view, R.id.tv_add_password_done_register, "field 'tvAddPasswordDoneRegister'", TextView.class);
        view7f0904e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddPasswordRegister = Utils.findRequiredViewAsType(source, R.id.ll_add_password_register, "field 'llAddPasswordRegister'", LinearLayout.class);
        target.imEmailIcon = Utils.findRequiredViewAsType(source, R.id.im_email_icon, "field 'imEmailIcon'", ImageView.class);
        target.imPhoneIcon = Utils.findRequiredViewAsType(source, R.id.im_phone_icon, "field 'imPhoneIcon'", ImageView.class);
        // Start of the _forgot groups. They repeat the register groups' shape with their own ids
        // and fields, and each back row gets a listener separate from its register counterpart.
        view = Utils.findRequiredView(source, R.id.ll_add_phone_back_forgot, "field 'llAddPhoneBackForgot' and method 'onViewClicked'");
        target.llAddPhoneBackForgot = Utils.castView(view, R.id.ll_add_phone_back_forgot, "field 'llAddPhoneBackForgot'", LinearLayout.class);
        view7f0902c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddPhoneTitleForgot = Utils.findRequiredViewAsType(source, R.id.tv_add_phone_title_forgot, "field 'tvAddPhoneTitleForgot'", TextView.class);
        // Third country row, bound with its own listener.
        view = Utils.findRequiredView(source, R.id.ll_country_phone_forgot, "field 'llCountryPhoneForgot' and method 'onViewClicked'");
        target.llCountryPhoneForgot = Utils.castView(view, R.id.ll_country_phone_forgot, "field 'llCountryPhoneForgot'", LinearLayout.class);
        view7f0902d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddPhoneForgot = Utils.findRequiredViewAsType(source, R.id.et_add_phone_forgot, "field 'etAddPhoneForgot'", EditText.class);
        target.imAddPhoneStatusForgot = Utils.findRequiredViewAsType(source, R.id.im_add_phone_status_forgot, "field 'imAddPhoneStatusForgot'", ImageView.class);
        // The next and no-phone actions of the forgot phone group, each with its own private
        // field.
        view = Utils.findRequiredView(source, R.id.tv_add_phone_next_forgot, "field 'tvAddPhoneNextForgot' and method 'onViewClicked'");
        target.tvAddPhoneNextForgot = Utils.castView(view, R.id.tv_add_phone_next_forgot, "field 'tvAddPhoneNextForgot'", TextView.class);
        view7f0904e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_phone_forgot, "field 'tvNoPhoneForgot' and method 'onViewClicked'");
        target.tvNoPhoneForgot = Utils.castView(view, R.id.tv_no_phone_forgot, "field 'tvNoPhoneForgot'", TextView.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddPhoneForgot = Utils.findRequiredViewAsType(source, R.id.ll_add_phone_forgot, "field 'llAddPhoneForgot'", LinearLayout.class);
        // Code-sending row for phone. The icon, the label and the time TextView are plain
        // bindings, while the enclosing ll_phone_send_code_forgot row carries the handler. A tap
        // on any of them therefore reaches onViewClicked as that row unless a child handles the
        // touch.
        target.imSendPhoneIconForgot = Utils.findRequiredViewAsType(source, R.id.im_send_phone_icon_forgot, "field 'imSendPhoneIconForgot'", ImageView.class);
        // Resource ids are case-sensitive, so the capital P in tv_send_Phone_code_forgot must
        // match the layout exactly, or the lookup throws.
        target.tvSendPhoneCodeForgot = Utils.findRequiredViewAsType(source, R.id.tv_send_Phone_code_forgot, "field 'tvSendPhoneCodeForgot'", TextView.class);
        target.tvSendPhoneTimeForgot = Utils.findRequiredViewAsType(source, R.id.tv_send_phone_time_forgot, "field 'tvSendPhoneTimeForgot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone_send_code_forgot, "field 'llPhoneSendCodeForgot' and method 'onViewClicked'");
        target.llPhoneSendCodeForgot = Utils.castView(view, R.id.ll_phone_send_code_forgot, "field 'llPhoneSendCodeForgot'", LinearLayout.class);
        view7f0902f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same capital-P spelling in the code input id.
        target.etAddPhoneCodeForgot = Utils.findRequiredViewAsType(source, R.id.et_add_Phone_code_forgot, "field 'etAddPhoneCodeForgot'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_add_email_back_forgot, "field 'llAddEmailBackForgot' and method 'onViewClicked'");
        target.llAddEmailBackForgot = Utils.castView(view, R.id.ll_add_email_back_forgot, "field 'llAddEmailBackForgot'", LinearLayout.class);
        view7f0902b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The email forgot group binds its own send-code row after the email input, in the same
        // shape as the phone code row above.
        target.tvAddEmailTitleForgot = Utils.findRequiredViewAsType(source, R.id.tv_add_email_title_forgot, "field 'tvAddEmailTitleForgot'", TextView.class);
        target.etAddEmailForgot = Utils.findRequiredViewAsType(source, R.id.et_add_email_forgot, "field 'etAddEmailForgot'", EditText.class);
        target.imSendEmailIconForgot = Utils.findRequiredViewAsType(source, R.id.im_send_email_icon_forgot, "field 'imSendEmailIconForgot'", ImageView.class);
        target.tvSendEmailCodeForgot = Utils.findRequiredViewAsType(source, R.id.tv_send_email_code_forgot, "field 'tvSendEmailCodeForgot'", TextView.class);
        target.tvSendEmailTimeForgot = Utils.findRequiredViewAsType(source, R.id.tv_send_email_time_forgot, "field 'tvSendEmailTimeForgot'", TextView.class);
        // As with the phone row, the container row carries the handler and its icon, label and
        // time views do not.
        view = Utils.findRequiredView(source, R.id.ll_email_send_code_forgot, "field 'llEmailSendCodeForgot' and method 'onViewClicked'");
        target.llEmailSendCodeForgot = Utils.castView(view, R.id.ll_email_send_code_forgot, "field 'llEmailSendCodeForgot'", LinearLayout.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddEmailCodeForgot = Utils.findRequiredViewAsType(source, R.id.et_add_email_code_forgot, "field 'etAddEmailCodeForgot'", EditText.class);
        // In this group the next and no-email actions are bound after the code input, unlike the
        // register email group.
        view = Utils.findRequiredView(source, R.id.tv_add_email_next_forgot, "field 'tvAddEmailNextForgot' and method 'onViewClicked'");
        target.tvAddEmailNextForgot = Utils.castView(view, R.id.tv_add_email_next_forgot, "field 'tvAddEmailNextForgot'", TextView.class);
        view7f0904db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_email_forgot, "field 'tvNoEmailForgot' and method 'onViewClicked'");
        target.tvNoEmailForgot = Utils.castView(view, R.id.tv_no_email_forgot, "field 'tvNoEmailForgot'", TextView.class);
        view7f090578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddEmailForgot = Utils.findRequiredViewAsType(source, R.id.ll_add_email_forgot, "field 'llAddEmailForgot'", LinearLayout.class);
        // Password group for the _forgot ids, with its own back row handler.
        view = Utils.findRequiredView(source, R.id.ll_add_password_back_forgot, "field 'llAddPasswordBackForgot' and method 'onViewClicked'");
        target.llAddPasswordBackForgot = Utils.castView(view, R.id.ll_add_password_back_forgot, "field 'llAddPasswordBackForgot'", LinearLayout.class);
        view7f0902bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddPasswordTitleForgot = Utils.findRequiredViewAsType(source, R.id.tv_add_password_title_forgot, "field 'tvAddPasswordTitleForgot'", TextView.class);
        target.etAddPasswordForgot = Utils.findRequiredViewAsType(source, R.id.et_add_password_forgot, "field 'etAddPasswordForgot'", EditText.class);
        // Another CheckBox bound without a listener; only the activity can react to its state.
        target.checkPwdEyeForgot = Utils.findRequiredViewAsType(source, R.id.check_pwd_eye_forgot, "field 'checkPwdEyeForgot'", CheckBox.class);
        target.imAddPasswordStatusForgot = Utils.findRequiredViewAsType(source, R.id.im_add_password_status_forgot, "field 'imAddPasswordStatusForgot'", ImageView.class);
        // The done action for the forgot password group, and the last view in the constructor that
        // gets a listener.
        view = Utils.findRequiredView(source, R.id.tv_add_password_done_forgot, "field 'tvAddPasswordDoneForgot' and method 'onViewClicked'");
        target.tvAddPasswordDoneForgot = Utils.castView(view, R.id.tv_add_password_done_forgot, "field 'tvAddPasswordDoneForgot'", TextView.class);
        view7f0904e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddPasswordForgot = Utils.findRequiredViewAsType(source, R.id.ll_add_password_forgot, "field 'llAddPasswordForgot'", LinearLayout.class);
        // Flag image and dial-code text for each of the three country rows are bound plain.
        // Nothing here changes their content.
        target.imNationalFlag = Utils.findRequiredViewAsType(source, R.id.im_national_flag, "field 'imNationalFlag'", ImageView.class);
        target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        target.imNationalFlagRegister = Utils.findRequiredViewAsType(source, R.id.im_national_flag_register, "field 'imNationalFlagRegister'", ImageView.class);
        target.tvPhoneCodeRegister = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_register, "field 'tvPhoneCodeRegister'", TextView.class);
        target.imNationalFlagForgot = Utils.findRequiredViewAsType(source, R.id.im_national_flag_forgot, "field 'imNationalFlagForgot'", ImageView.class);
        target.tvPhoneCodeForgot = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_forgot, "field 'tvPhoneCodeForgot'", TextView.class);
        // Error-tip TextViews for the register, login and forgot inputs are plain bindings. Their
        // ids use the mixed-case errorTip spelling, which the layout must keep exactly.
        target.tvNicknameErrorTipRegister = Utils.findRequiredViewAsType(source, R.id.tv_nickname_errorTip_register, "field 'tvNicknameErrorTipRegister'", TextView.class);
        target.tvPhoneErrorTipRegister = Utils.findRequiredViewAsType(source, R.id.tv_phone_errorTip_register, "field 'tvPhoneErrorTipRegister'", TextView.class);
        target.tvPasswordErrorTipRegister = Utils.findRequiredViewAsType(source, R.id.tv_password_errorTip_register, "field 'tvPasswordErrorTipRegister'", TextView.class);
        target.tvEmailErrorTipRegister = Utils.findRequiredViewAsType(source, R.id.tv_email_errorTip_register, "field 'tvEmailErrorTipRegister'", TextView.class);
        target.tvUsernameErrorTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_username_errorTip_login, "field 'tvUsernameErrorTipLogin'", TextView.class);
        target.tvEmailErrorTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_email_errorTip_login, "field 'tvEmailErrorTipLogin'", TextView.class);
        // Title TextViews for the login forms, bound plain.
        target.tvTitleEmailPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_email_phone_login, "field 'tvTitleEmailPhoneLogin'", TextView.class);
        target.tvTitleUsernameLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_username_login, "field 'tvTitleUsernameLogin'", TextView.class);
        target.tvTitleUsernameEmailPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_username_email_phone_login, "field 'tvTitleUsernameEmailPhoneLogin'", TextView.class);
        target.tvTitleUserNameUsernameLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_user_name_username_login, "field 'tvTitleUserNameUsernameLogin'", TextView.class);
        // im_add_Email_status has a capital E that must match the layout id.
        target.imAddEmailStatus = Utils.findRequiredViewAsType(source, R.id.im_add_Email_status, "field 'imAddEmailStatus'", ImageView.class);
        target.tvPhoneErrorTipForgot = Utils.findRequiredViewAsType(source, R.id.tv_phone_errorTip_forgot, "field 'tvPhoneErrorTipForgot'", TextView.class);
        target.tvEmailErrorTipForgot = Utils.findRequiredViewAsType(source, R.id.tv_email_errorTip_forgot, "field 'tvEmailErrorTipForgot'", TextView.class);
        target.tvPasswordErrorTipForgot = Utils.findRequiredViewAsType(source, R.id.tv_password_errorTip_forgot, "field 'tvPasswordErrorTipForgot'", TextView.class);
        // Password checkboxes for the email and username login forms, bound without listeners like
        // the other CheckBoxes.
        target.checkPwdEyeEmail = Utils.findRequiredViewAsType(source, R.id.check_pwd_eye_email, "field 'checkPwdEyeEmail'", CheckBox.class);
        target.checkPwdEyeUsername = Utils.findRequiredViewAsType(source, R.id.check_pwd_eye_username, "field 'checkPwdEyeUsername'", CheckBox.class);
        // The email forgot password input, its checkbox and its status image are bound here rather
        // than with the rest of their group; the order has no effect.
        target.etAddEmailPasswordForgot = Utils.findRequiredViewAsType(source, R.id.et_add_email_password_forgot, "field 'etAddEmailPasswordForgot'", EditText.class);
        target.checkEmailPwdEyeForgot = Utils.findRequiredViewAsType(source, R.id.check_email_pwd_eye_forgot, "field 'checkEmailPwdEyeForgot'", CheckBox.class);
        target.imAddEmailPasswordStatusForgot = Utils.findRequiredViewAsType(source, R.id.im_add_email_password_status_forgot, "field 'imAddEmailPasswordStatusForgot'", ImageView.class);
        // LottieAnimationView comes from the Lottie library. The cast requires the layout to
        // declare that view class for this id, so the library must stay on the classpath and the
        // XML element must name it.
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        // Last lookup. Bound as ScrollView, so the sv_animation element must be a ScrollView or a
        // subclass. The field keeps its underscore name, and unbind() clears it under that name.
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
    }

    /**
     * Releases the bindings the constructor made: first the activity's view fields, then the
     * listeners. It can succeed once; afterwards the activity's view fields read null.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method still has the
        // activity to clear.
        LoginAndRegisterActivity target = this.target;
        // A null here means unbind() already ran, so a second call fails at once instead of
        // silently doing nothing. A caller that might unbind twice has to drop its reference after
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a repeated call still
        // reports the bindings as cleared.
        this.target = null;

        // Clears the activity's view fields in constructor order, including the plain bindings
        // that never had listeners. A field bound in the constructor but not cleared here would
        // keep its view reachable from the activity after unbinding.
        target.llUsername = null;
        target.llEmailPhoneLogin = null;
        target.llEmailPhone = null;
        target.llUsernameLogin = null;
        target.imEmailBg = null;
        target.flEmail = null;
        target.imPhoneBg = null;
        target.flPhone = null;
        target.llCountryPhone = null;
        target.etEmailPhone = null;
        target.etEmailPassword = null;
        target.tvEmailForgot = null;
        target.tvEmailLogin = null;
        target.tvEmailRegister = null;
        target.etUsernameLogin = null;
        target.etUsernamePassword = null;
        target.tvUsernameForgot = null;
        target.tvUsernameLogin = null;
        target.tvUsernameRegister = null;
        target.llBack = null;
        target.tvAddNameTitle = null;
        target.etAddName = null;
        target.imAddNameStatus = null;
        target.tvNextRegister = null;
        target.tvLoginRegister = null;
        target.llAddNameRegister = null;
        target.llAddPhoneBackRegister = null;
        target.tvAddPhoneTitleRegister = null;
        target.llCountryPhoneRegister = null;
        target.etAddPhoneRegister = null;
        target.imAddPhoneStatus = null;
        target.tvAddPhoneNextRegister = null;
        target.tvNoPhoneRegister = null;
        target.llAddPhoneRegister = null;
        target.llAddEmailBackRegister = null;
        target.tvAddEmailTitleRegister = null;
        target.etAddEmailRegister = null;
        target.tvAddEmailNextRegister = null;
        target.tvNoEmailRegister = null;
        target.llAddEmailRegister = null;
        target.llAddPasswordBackRegister = null;
        target.tvAddPasswordTitleRegister = null;
        target.etAddPasswordRegister = null;
        target.checkPwdEye = null;
        target.imAddPasswordStatus = null;
        target.tvAddPasswordDoneRegister = null;
        target.llAddPasswordRegister = null;
        target.imEmailIcon = null;
        target.imPhoneIcon = null;
        target.llAddPhoneBackForgot = null;
        target.tvAddPhoneTitleForgot = null;
        target.llCountryPhoneForgot = null;
        target.etAddPhoneForgot = null;
        target.imAddPhoneStatusForgot = null;
        target.tvAddPhoneNextForgot = null;
        target.tvNoPhoneForgot = null;
        target.llAddPhoneForgot = null;
        target.imSendPhoneIconForgot = null;
        target.tvSendPhoneCodeForgot = null;
        target.tvSendPhoneTimeForgot = null;
        target.llPhoneSendCodeForgot = null;
        target.etAddPhoneCodeForgot = null;
        target.llAddEmailBackForgot = null;
        target.tvAddEmailTitleForgot = null;
        target.etAddEmailForgot = null;
        target.imSendEmailIconForgot = null;
        target.tvSendEmailCodeForgot = null;
        target.tvSendEmailTimeForgot = null;
        target.llEmailSendCodeForgot = null;
        target.etAddEmailCodeForgot = null;
        target.tvAddEmailNextForgot = null;
        target.tvNoEmailForgot = null;
        target.llAddEmailForgot = null;
        target.llAddPasswordBackForgot = null;
        target.tvAddPasswordTitleForgot = null;
        target.etAddPasswordForgot = null;
        target.checkPwdEyeForgot = null;
        target.imAddPasswordStatusForgot = null;
        target.tvAddPasswordDoneForgot = null;
        target.llAddPasswordForgot = null;
        target.imNationalFlag = null;
        target.tvPhoneCode = null;
        target.imNationalFlagRegister = null;
        target.tvPhoneCodeRegister = null;
        target.imNationalFlagForgot = null;
        target.tvPhoneCodeForgot = null;
        target.tvNicknameErrorTipRegister = null;
        target.tvPhoneErrorTipRegister = null;
        target.tvPasswordErrorTipRegister = null;
        target.tvEmailErrorTipRegister = null;
        target.tvUsernameErrorTipLogin = null;
        target.tvEmailErrorTipLogin = null;
        target.tvTitleEmailPhoneLogin = null;
        target.tvTitleUsernameLogin = null;
        target.tvTitleUsernameEmailPhoneLogin = null;
        target.tvTitleUserNameUsernameLogin = null;
        target.imAddEmailStatus = null;
        target.tvPhoneErrorTipForgot = null;
        target.tvEmailErrorTipForgot = null;
        target.tvPasswordErrorTipForgot = null;
        target.checkPwdEyeEmail = null;
        target.checkPwdEyeUsername = null;
        target.etAddEmailPasswordForgot = null;
        target.checkEmailPwdEyeForgot = null;
        target.imAddEmailPasswordStatusForgot = null;
        target.lottieAnimationViewOne = null;
        // The underscore-named field is cleared like the rest.
        target.sv_animation = null;

        // Listener removal uses the private copies, because the activity fields were nulled just
        // above. Setting the listener to null drops the anonymous listener, which captured the
        // activity, so the view no longer reaches the activity through it.
        view7f09030d.setOnClickListener(null);
        // Each private copy is nulled right after its listener is removed, so this object keeps no
        // view references once unbind() returns.
        view7f09030d = null;
        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;
        view7f09015b.setOnClickListener(null);
        view7f09015b = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
        view7f09051a.setOnClickListener(null);
        view7f09051a = null;
        view7f09051b.setOnClickListener(null);
        view7f09051b = null;
        view7f09051c.setOnClickListener(null);
        view7f09051c = null;
        view7f090617.setOnClickListener(null);
        view7f090617 = null;
        view7f090618.setOnClickListener(null);
        view7f090618 = null;
        view7f090619.setOnClickListener(null);
        view7f090619 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
        view7f090558.setOnClickListener(null);
        view7f090558 = null;
        view7f0902c2.setOnClickListener(null);
        view7f0902c2 = null;
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
        view7f0904e5.setOnClickListener(null);
        view7f0904e5 = null;
        view7f09057b.setOnClickListener(null);
        view7f09057b = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f090579.setOnClickListener(null);
        view7f090579 = null;
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f0904e4.setOnClickListener(null);
        view7f0904e4 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f0904db.setOnClickListener(null);
        view7f0904db = null;
        view7f090578.setOnClickListener(null);
        view7f090578 = null;
        view7f0902bd.setOnClickListener(null);
        view7f0902bd = null;
        // Final pair. The remove-and-null pairs follow the order of the private field declarations
        // and cover every view that received a listener in the constructor.
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
    }
}
