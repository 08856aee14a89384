/*
 * Drives a username-and-password login screen that also requires an image captcha. initViews binds
 * the views and wires the login button. A click collects the three inputs, shows a toast if any is
 * empty, and otherwise calls PassApi.loginByPassword with the token held by the captcha view. One
 * shared LoginCallback then shows errors, reloads the captcha, saves the username to prefill the
 * next visit, or opens the password reset screen. An InputWatcherGroup over the three fields
 * toggles the login button.
 */
package com.solrodor.passui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.passui.PassUiLauncher;
import com.solrodor.passui.R;
import com.solrodor.passui.ResetPwdActivity;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.util.SharedPrefsHelper;
import com.solrodor.passui.util.ToastUtil;
import com.solrodor.passui.widget.CaptchaImageView;
import com.solrodor.passui.widget.InputWatcherGroup;
import com.solrodor.passui.widget.PasswordEditor;
import com.solrodor.passui.widget.QuickDelEditView;

public class LoginPwdFragment extends MultiBaseFragment {


    private QuickDelEditView usernameEdit;
    private QuickDelEditView captchaEdit;
    private PasswordEditor passwordEditor;
    private TextView forgotPwdView;
    private TextView errorText;
    private Button loginButton;
    private CaptchaImageView captchaImage;
    /**
     * Username captured at the latest login click; the success and reset callbacks read this field
     * when the result arrives, not the edit text.
     */
    private String username;

    /**
     * Stores the switch callback and both flags in the arguments bundle; onCreateView reads
     * forgot_pwd back to decide whether the forgot-password link is shown.
     */
    public static LoginPwdFragment newInstance(boolean isAlternative,boolean enableForgotPwd,
                                               SwitchCallback callback) {
        LoginPwdFragment fragment = new LoginPwdFragment();
        fragment.setCallback(callback);
        Bundle args = new Bundle();
        args.putBoolean("is_alternative", isAlternative);
        args.putBoolean("forgot_pwd",enableForgotPwd);
        fragment.setArguments(args);
        return fragment;
    }

    private void showError(String error) {
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * When the flag is false the link is never looked up, so forgotPwdView stays null and the view
     * keeps the visibility the layout gives it.
     */
    private void initForgotPwd(boolean enableForgotPwd) {
        if (enableForgotPwd) {
            forgotPwdView = rootView.findViewById(R.id.btn_forgot_pwd);
            forgotPwdView.setVisibility(View.VISIBLE);
            forgotPwdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PassUiLauncher.openForgetPassword(getActivity());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    /**
     * Must run after usernameEdit, passwordEditor and captchaEdit are bound, because it registers
     * them with the group; the listener also needs loginButton, which setupLoginButton assigns
     * first.
     */
    private void initSwitchButton() {
        InputWatcherGroup inputWatcherGroup = new InputWatcherGroup(new InputWatcherGroup.EnableStateListener() {
            @Override
            public void onEnable() {
                loginButton.setEnabled(true);
            }

            @Override
            public void onDisable() {
                loginButton.setEnabled(false);
            }

        });

        inputWatcherGroup.addInput(usernameEdit, "account");
        inputWatcherGroup.addInput(passwordEditor.getEditor(), "pwd");
        inputWatcherGroup.addInput(captchaEdit, "captcha");
    }

    /**
     * Binds loginButton before anything else uses it, then builds a single LoginCallback that
     * every click reuses.
     */
    private void setupLoginButton() {
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginError(int i, String msg) {
                showError(msg);
            }

            // Saves under login_user_name, the key restoreUsername reads, so the next visit
            // prefills this account before a PassNavigator built with "login" moves on.
            @Override
            public void onLoginSuccess(LoginTaskModel loginTaskModel) {
                SharedPrefsHelper.saveString(getActivity(), "login_user_name", username);
                new PassNavigator("login").navigate(getActivity());
            }

            // After a captcha failure the message is shown and a new captcha is loaded, so the
            // next click sends whatever token the captcha view then holds.
            @Override
            public void onCaptchaError(String msg) {
                showError(msg);
                captchaImage.loadCaptcha();
            }

            @Override
            public void onResetPwdRequired(String vcodeTaskToken, String phone) {
                // Passes the same preference key used for the saved username, together with the
                // server's token and message.
                ResetPwdActivity.start(getActivity(), "login_user_name", username, vcodeTaskToken, getMessage());
            }
        };
        loginButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               hideError();

                                               // Written to the field before the emptiness check so
                                               // the shared callback sees the username of this
                                               // attempt.
                                               username = usernameEdit.getEditableText().toString();
                                               String password = passwordEditor.getEditableText().toString();
                                               String captcha = captchaEdit.getEditableText().toString();
                                               // Only emptiness is checked: with a filled username
                                               // and password but a blank captcha, a toast asking
                                               // for complete information appears and no request is
                                               // made.
                                               if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(captcha)) {
                                                   ToastUtil.showToast(getActivity().getApplicationContext(), "请填入完整信息");
                                               } else {
                                                   // The captcha token is read from the view at click
                                                   // time, pairing the typed answer with the image
                                                   // currently displayed.
                                                   PassApi.loginByPassword(username, password, captcha, captchaImage.getCaptchaToken(), callback);
                                               }
                                           }
                                       }
        );

    }

    /**
     * INVISIBLE rather than GONE keeps the error line's space, so the form does not shift when
     * errors appear or clear.
     */
    private void hideError() {
        errorText.setText("");
        errorText.setVisibility(View.INVISIBLE);
    }

    /**
     * setupLoginButton and restoreUsername bind loginButton and usernameEdit themselves, the other
     * views are bound next, and initSwitchButton runs last because it registers the bound fields.
     */
    @Override
    protected void initViews() {
        setupLoginButton();
        restoreUsername();
        captchaImage = rootView.findViewById(R.id.img_view_captcha);
        errorText = rootView.findViewById(R.id.txt_error);
        captchaEdit = rootView.findViewById(R.id.et_captcha);
        passwordEditor = rootView.findViewById(R.id.et_password);
        initSwitchButton();
    }

    /**
     * Prefills the username saved by the last successful login; with nothing saved the empty
     * default leaves the field as laid out.
     */
    private void restoreUsername() {
        usernameEdit = rootView.findViewById(R.id.et_username);
        final String username = SharedPrefsHelper.getString2(getActivity(), "login_user_name", "");
        if (!TextUtils.isEmpty(username)) {
            usernameEdit.setText(username);
        }
    }

    /**
     * Uses rootView after the super call and requires arguments to be set, as newInstance does;
     * the forgot_pwd flag decides whether the link is wired.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflate, @Nullable ViewGroup parent, @Nullable Bundle savedInstances) {
        super.onCreateView(inflate, parent, savedInstances);
        initForgotPwd(getArguments().getBoolean("forgot_pwd"));
        return rootView;
    }

    /**
     * Loads the first captcha once the view exists; captchaImage must already be bound by
     * initViews.
     */
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstances) {
        super.onViewCreated(v, savedInstances);
        captchaImage.loadCaptcha();
    }
}
