/*
 * Assigns SettingActivity's view fields from views found by id under a root view and clears them
 * again in unbind. No click handlers are set here, so unbind only has the target and its fields to
 * release. The one-argument constructor searches the window's decor view, so it must be called
 * after the activity's content view exists. Each lookup throws when the id is absent from the
 * layout or when the view is not of the requested class, and the quoted field name passed with
 * each call is what that error message reports.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.haiwainet.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a non-null value means the bindings are still live.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order listed, so the first missing or mistyped view stops binding with
     * the fields before it already assigned and the rest left untouched.
     */
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.tvFontMode = Utils.findRequiredViewAsType(source, R.id.tv_font_mode, "field 'tvFontMode'", TextView.class);
        target.rlFontSize = Utils.findRequiredViewAsType(source, R.id.rl_font_size, "field 'rlFontSize'", RelativeLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        // The title id comes from the base video module's R class, not the app's, so the layout
        // must hold a view with that id.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.svideo.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgUpdatePoint = Utils.findRequiredViewAsType(source, R.id.img_update_point, "field 'imgUpdatePoint'", ImageView.class);
        target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
        target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
        target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
        target.cbWifi = Utils.findRequiredViewAsType(source, R.id.cb_wifi, "field 'cbWifi'", CheckBox.class);
        target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
        target.tvDayNight = Utils.findRequiredViewAsType(source, R.id.tv_day_night, "field 'tvDayNight'", TextView.class);
        target.cbPush = Utils.findRequiredViewAsType(source, R.id.cb_push, "field 'cbPush'", CheckBox.class);
        target.cbDayNight = Utils.findRequiredViewAsType(source, R.id.cb_day_night, "field 'cbDayNight'", CheckBox.class);
        target.tvLanguageSwitch = Utils.findRequiredViewAsType(source, R.id.tv_language_switch, "field 'tvLanguageSwitch'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
        target.tvClearCacheName = Utils.findRequiredViewAsType(source, R.id.tv_clearCacheName, "field 'tvClearCacheName'", TextView.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clearCache, "field 'tvClearCache'", TextView.class);
        target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clearCache, "field 'rlClearCache'", RelativeLayout.class);
        target.tvAboutUsName = Utils.findRequiredViewAsType(source, R.id.tv_aboutUsName, "field 'tvAboutUsName'", TextView.class);
        target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_aboutUs, "field 'tvAboutUs'", TextView.class);
        // Field names with underscores are used exactly as declared in the activity; renaming one
        // there means renaming it here and in unbind as well.
        target.rl_edit_user = Utils.findRequiredViewAsType(source, R.id.rl_edit_user, "field 'rl_edit_user'", RelativeLayout.class);
        target.linAccount = Utils.findRequiredViewAsType(source, R.id.lin_account, "field 'linAccount'", LinearLayout.class);
        target.rl_account_secuerity = Utils.findRequiredViewAsType(source, R.id.rl_account_secuerity, "field 'rl_account_secuerity'", RelativeLayout.class);
        target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_aboutUs, "field 'rlAboutUs'", RelativeLayout.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.rlWifi = Utils.findRequiredViewAsType(source, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
        target.rlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
        // Bound as a TextView despite its name, so the view in the layout only needs to be a
        // TextView or a subclass of it, which includes CheckBox.
        target.cbCloseRecommend = Utils.findRequiredViewAsType(source, R.id.cb_close_recommend, "field 'cbCloseRecommend'", TextView.class);
        target.rlLanguageSwitch = Utils.findRequiredViewAsType(source, R.id.rl_language_switch, "field 'rlLanguageSwitch'", RelativeLayout.class);
        target.rlSurround = Utils.findRequiredViewAsType(source, R.id.rl_surround, "field 'rlSurround'", RelativeLayout.class);

        // These two are taken as plain Views with no type check, so a view of any class with these
        // ids binds.
        target.viewEditUser = Utils.findRequiredView(source, R.id.view_edit_user, "field 'viewEditUser'");
        target.viewAccountSecuerity = Utils.findRequiredView(source, R.id.view_account_secuerity, "field 'viewAccountSecuerity'");
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, which throws here rather than quietly clearing fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later call to unbind reaches
        // the guard above.
        this.target = null;

        // Each of the 37 fields set in the constructor is nulled here, so the activity must not
        // use any of them after unbind.
        target.tvProtocol = null;
        target.tvPrivacy = null;
        target.tvFontMode = null;
        target.rlFontSize = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgUpdatePoint = null;
        target.tvUpdateVersion = null;
        target.rlUpdate = null;
        target.tvWifi = null;
        target.cbWifi = null;
        target.tvPush = null;
        target.tvDayNight = null;
        target.cbPush = null;
        target.cbDayNight = null;
        target.tvLanguageSwitch = null;
        target.tvLanguage = null;
        target.llLanguage = null;
        target.tvClearCacheName = null;
        target.tvClearCache = null;
        target.rlClearCache = null;
        target.tvAboutUsName = null;
        target.tvAboutUs = null;
        target.rl_edit_user = null;
        target.linAccount = null;
        target.rl_account_secuerity = null;
        target.rlAboutUs = null;
        target.tvExit = null;
        target.tvWithdraw = null;
        target.llAll = null;
        target.rlWifi = null;
        target.rlPush = null;
        target.cbCloseRecommend = null;
        target.rlLanguageSwitch = null;
        target.rlSurround = null;
        target.viewEditUser = null;
        target.viewAccountSecuerity = null;
    }
}
