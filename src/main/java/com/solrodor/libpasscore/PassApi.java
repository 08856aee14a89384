package com.solrodor.libpasscore;

import android.app.Application;
import android.text.TextUtils;

import com.solrodor.libpasscore.captcha.CaptchaCallback;
import com.solrodor.libpasscore.log.PassLogger;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.logout.LogoutCallback;
import com.solrodor.libpasscore.logout.LogoutRequest;
import com.solrodor.libpasscore.network.ApiRequest;
import com.solrodor.libpasscore.network.BaseCallback;
import com.solrodor.libpasscore.register.RegisterCallback;
import com.solrodor.libpasscore.security.PasswordEncoder;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.libpasscore.verify.VerifyCallback;

import java.util.HashMap;

/**
 * Static entry point. init must succeed before any other call.
 */
public final class PassApi {
    private static PassLogger logger = new PassLogger();

    public static void init(Application application, InitConfig config) {
        PassManager.getInstance().init(application, config);
    }

    /**
     * Without init, ensureInitialized throws instead of returning false, so the callback is never
     * invoked.
     */
    public static void fetchCaptchaPair(final CaptchaCallback callback) {
        if (!ensureInitialized()) {
            return;
        }

        // Sent without params, unlike the other requests here.
        new ApiRequest("/sfpass/openservice/captchapair").execute(callback);
    }

    public static void sendSmsCode(SmsCodeCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        // Sent with null params, so the server must identify the phone another way.
        new ApiRequest("/api/getsmscode", null, null).execute(callback);

    }

    public static void logout(final LogoutCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        // Wraps the caller's callback so local credentials are cleared only after the server
        // accepts the logout.
        new LogoutRequest().execute(new LogoutCallback() {
            @Override
            public void onSuccess() {
                // The caller's onSuccess runs first, so credentials are still readable inside it.
                // clear() runs afterwards.
                callback.onSuccess();
                PassManager.getInstance().clear();
            }

            @Override
            public void onFailure(int httpStatus, String baseStatus) {
                callback.onFailure(httpStatus, baseStatus);
            }

            @Override
            public void onFailure(int httpStatus, String baseStatus, String message) {
                // The three-argument onFailure and onError run the base behaviour before
                // forwarding. The two-argument onFailure only forwards.
                super.onFailure(httpStatus, baseStatus, message);
                callback.onFailure(httpStatus, baseStatus, message);
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
                callback.onError(errorInfo);
            }
        });

    }

    public static void sendSmsCode(String phone, SmsCodeCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        new ApiRequest("/api/getsmscode", params, null).execute(callback);

    }

    public static void verifySmsCode(String vcode, VerifyCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("vcode", vcode);
        new ApiRequest("/api/validatesmscode", params, null).execute(callback);

    }

    public static void loginByCode(String uname, String vcode, LoginCallback callback) {


        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("uname", uname);
        params.put("vcode", vcode);
        // Same endpoint as loginByPassword. The two are told apart only by which params are sent.
        new ApiRequest("/api/login", params, null).execute(callback);

    }

    public static void resetPassword(String password, String token, BaseCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Passwords are always encoded with PasswordEncoder before sending and are never sent as
        // given.
        params.put("password", PasswordEncoder.encode(password));
        params.put("token", token);
        new ApiRequest("/api/resetpassword", params, null).execute(callback);

    }

    public static void verifySmsCode(String phone, String vcode, VerifyCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("vcode", vcode);
        params.put("phone", phone);
        new ApiRequest("/api/validatesmscode", params, null).execute(callback);

    }

    public static void modifyPhone(String phone, String vcode, String token, BaseCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("token", token);
        new ApiRequest("/api/modifyphone", params, null).execute(callback);


    }

    public static void register(String phone, String password, String vcode, RegisterCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("upass", PasswordEncoder.encode(password));
        new ApiRequest("/api/register", params, null).execute(callback);

    }

    public static void loginByPassword(String uname, String denyUpass, String vcode, String ticket, LoginCallback callback) {


        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("uname", uname);
        // The captcha value travels under "captcha" and the ticket under "token".
        params.put("upass", PasswordEncoder.encode(denyUpass));
        params.put("captcha", vcode);
        params.put("token", ticket);
        new ApiRequest("/api/login", params, null).execute(callback);

    }

    /**
     * Requires both a stoken for the configured platform and a non-empty USS. Throws before init.
     */
    public static boolean isLoggedIn() {

        PassManager.getInstance().checkInitialized();

        String mToken = PassManager.getInstance().getStokenOfPlatform();

        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(PassCache.getInstance().getUss())) {
            return false;
        }

        return true;

    }

    public static String getStoken() {
        return PassManager.getInstance().getStoken();
    }

    public static void setPassword(String denyUpass, String ticket, LoginCallback callback) {

        if (!ensureInitialized()) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("upass", PasswordEncoder.encode(denyUpass));
        params.put("token", ticket);
        // "action" is fixed to "login" for this endpoint.
        params.put("action", "login");
        new ApiRequest("/api/setpassword", params, null).execute(callback);

    }

    public static String getUss() {
        return PassManager.getInstance().getUss();
    }

    public static HashMap<String, String> getCredentials() {
        return PassManager.getInstance().getCredentials();
    }

    /**
     * Always returns true. An uninitialized manager surfaces as an IllegalStateException thrown to
     * the caller.
     */
    private static boolean ensureInitialized() {

        PassManager.getInstance().checkInitialized();
        return true;

    }

    public static void setLogger(PassLogger passLogger) {
        logger = passLogger;
    }

    /** The logger that the library's own log lines go through. */
    public static PassLogger getLogger() {
        return logger;
    }

    public static String getPhone() {
        return PassManager.getInstance().getPhone();
    }

}
