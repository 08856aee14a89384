package com.solrodor.libpasscore.login;

import com.google.gson.Gson;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.libpasscore.network.JsonCallback;

/**
 * Result of a login (by code, by password, or after setting the initial password). A successful
 * login stores the session token and phone, so that PassApi.isLoggedIn holds; the USS cookie is
 * stored by the request itself.
 */
public abstract class LoginCallback extends JsonCallback<LoginTaskModel> {
    /** errno of a wrong or expired image captcha */
    public static final int ERRNO_CAPTCHA = 20003;
    /** errno of an account that must replace its initial password; data carries token and phone */
    public static final int ERRNO_RESET_PASSWORD = 20005;

    private String message;

    public abstract void onLoginError(int errno, String errmsg);

    public abstract void onLoginSuccess(LoginTaskModel model);

    public void onCaptchaError(String errmsg) {
        onLoginError(ERRNO_CAPTCHA, errmsg);
    }

    public void onResetPwdRequired(String vcodeTaskToken, String phone) {
    }

    /** the server's message with the last refusal that needs a new password */
    public String getMessage() {
        return message;
    }

    @Override
    public void onResult(LoginTaskModel model) {
        if (model == null) {
            return;
        }
        PassManager.getInstance().setStoken(model.getStoken());
        PassManager.getInstance().setPhone(model.getPhone());
        onLoginSuccess(model);
    }

    @Override
    public void onError(int code, String msg, String data) {
        if (code == ERRNO_CAPTCHA) {
            onCaptchaError(msg);
        } else if (code == ERRNO_RESET_PASSWORD) {
            message = msg;
            LoginTaskModel model = new Gson().fromJson(data, LoginTaskModel.class);
            onResetPwdRequired(model.getToken(), model.getPhone());
        } else {
            onLoginError(code, msg);
        }
    }
}
