/*
 * Gives the pass screens' resource ids a second home in nested classes Dimen, Id, Layout, Str and
 * Style, whose fields copy the same-named fields of R.dimen, R.id, R.layout, R.string and R.style.
 * Because each value is read from R, the ids always equal R's, and a field here compiles only
 * while a resource of that name exists.
 */
package com.solrodor.passui;

/**
 * The pass screens' resource ids under the names the base classes and the forgot-password flow
 * use; the same resources as R.
 */
public final class R2 {
    /**
     * Only the title bar height; a new dimension needs both a resource and a field here.
     */
    public static final class Dimen {
        public static final int title_bar_height = R.dimen.title_bar_height;
    }

    /**
     * View ids listed alphabetically; each resolves only if R.id defines the same name.
     */
    public static final class Id {
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int btn_send_sms = R.id.btn_send_sms;
        public static final int btn_switch = R.id.btn_switch;
        public static final int et_confirm_new_pwd = R.id.et_confirm_new_pwd;
        public static final int et_mobile_num = R.id.et_mobile_num;
        public static final int et_new_pwd = R.id.et_new_pwd;
        public static final int et_sms_code = R.id.et_sms_code;
        public static final int layout_content = R.id.layout_content;
        public static final int ll_loading = R.id.ll_loading;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_error = R.id.tv_error;
        public static final int tv_loading = R.id.tv_loading;
    }

    /**
     * Layout ids are int handles for inflation, not the layouts themselves.
     */
    public static final class Layout {
        public static final int activity_multifragment = R.layout.activity_multifragment;
        public static final int fragment_forget_reset = R.layout.fragment_forget_reset;
        public static final int fragment_forget_validate = R.layout.fragment_forget_validate;
        public static final int wmpass_layout_loading_dialog = R.layout.wmpass_layout_loading_dialog;
    }

    /**
     * Mirrors R.string; the ids become text only when a Context or Resources resolves them.
     */
    public static final class Str {
        public static final int account_null_tips = R.string.account_null_tips;
        public static final int please_confirm_new_pwd = R.string.please_confirm_new_pwd;
        public static final int please_input_new_pwd = R.string.please_input_new_pwd;
        public static final int please_input_phone = R.string.please_input_phone;
        public static final int two_pwd_differ_tips = R.string.two_pwd_differ_tips;
        public static final int vcode_null_tips = R.string.vcode_null_tips;
    }

    /**
     * Style ids, with the copied field names spelled exactly as in R.style.
     */
    public static final class Style {
        public static final int LoadingDailog = R.style.LoadingDailog;
        public static final int PassTheme = R.style.PassTheme;
    }
}
