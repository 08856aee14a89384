/*
 * Drives a phone-and-SMS-code login screen. The send button asks PassApi for a code and starts a
 * countdown whose length the server returns, and a phone text watcher keeps that button's enable
 * flag in step with InputValidator. The login button checks both fields and calls
 * PassApi.loginByCode. On success the phone is saved to prefill the next visit and the screen
 * navigates on; when the server requires it, the password reset screen opens instead. An
 * InputWatcherGroup over both fields toggles the login button.
 */
package com.solrodor.passui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.passui.R;
import com.solrodor.passui.ResetPwdActivity;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.util.SharedPrefsHelper;
import com.solrodor.passui.util.ToastUtil;
import com.solrodor.passui.widget.CountDownButton;
import com.solrodor.passui.widget.InputWatcherGroup;
import com.solrodor.passui.widget.QuickDelEditView;

public class LoginSmsFragment extends MultiBaseFragment {
    private QuickDelEditView phoneEdit;
    private QuickDelEditView smsCodeEdit;
    private Button loginButton;
    private CountDownButton sendSmsButton;
    private TextView errorText;
    /**
     * Phone captured at the latest login click; the login callbacks read this field when the
     * result arrives.
     */
    private String phone;

    /**
     * Stores the switch callback and the is_alternative flag; unlike the password screen there is
     * no forgot-password option.
     */
    public static LoginSmsFragment newInstance(boolean isAlternative, SwitchCallback callback) {
        LoginSmsFragment fragment = new LoginSmsFragment();
        fragment.setCallback(callback);
        Bundle args = new Bundle();
        args.putBoolean("is_alternative", isAlternative);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    private void showError(String error) {
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Built last in initViews because it registers phoneEdit and smsCodeEdit, which must already
     * be bound.
     */
    private void initSwitchButton() {
        InputWatcherGroup inputWatcherGroup = new InputWatcherGroup(new InputWatcherGroup.EnableStateListener() {
            @Override
            public void onEnable() {
                // The group's enable signal is further gated on a non-empty phone, so a blank
                // phone field keeps the button disabled.
                loginButton.setEnabled(isPhoneFilled());
            }

            @Override
            public void onDisable() {
                loginButton.setEnabled(false);
            }
        });
        inputWatcherGroup.addInput(phoneEdit, "phone");
        inputWatcherGroup.addInput(smsCodeEdit, "vcode");
    }

    /**
     * Binds phoneEdit and fills it with the phone saved by the last successful SMS login; the
     * empty default leaves the field untouched.
     */
    private void restorePhone() {
        phoneEdit = rootView.findViewById(R.id.edt_phone);
        final String phone = SharedPrefsHelper.getString2(getActivity(), "login_user_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    private void setupLoginButton() {
        loginButton = rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                // Stored in the field rather than a local so the callbacks below use the number
                // from this click.
                LoginSmsFragment.this.phone = getPhone();
                String smsCode = smsCodeEdit.getEditableText().toString();
                // Only emptiness is checked; a blank phone or code shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast(getActivity().getApplicationContext(), "请填入正确信息");
                } else {
                    PassApi.loginByCode(phone, smsCode, new LoginCallback() {
                        @Override
                        public void onLoginError(int i, String msg) {
                            showError(msg);
                        }

                        @Override
                        public void onLoginSuccess(LoginTaskModel loginTaskModel) {
                            // Same key that restorePhone reads, so the next visit prefills this
                            // number.
                            SharedPrefsHelper.saveString(getActivity(), "login_user_phone", phone);
                            new PassNavigator("login").navigate(getActivity());
                        }

                        @Override
                        public void onResetPwdRequired(String vcodeTaskToken, String returnedPhone) {
                            // Passes the preference key, the submitted phone and the server's
                            // message, which the reset screen shows.
                            ResetPwdActivity.start(getActivity(),"login_user_phone", phone, vcodeTaskToken, getMessage());
                        }
                    });

                }
            }
        });

    }

    /**
     * Must run after restorePhone because isPhoneFilled reads phoneEdit: a restored number enables
     * sending at once, while an empty field does not.
     */
    private void setupSendSms() {
        sendSmsButton = rootView.findViewById(R.id.btn_send_sms);
        sendSmsButton.setPublicEnableFlag(isPhoneFilled());
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideError();
                PassApi.sendSmsCode(getPhone(), new SmsCodeCallback() {
                    @Override
                    public void onSuccess(CaptchaSmsTaskModel captchaSmsTaskModel) {
                        super.onSuccess(captchaSmsTaskModel);
                        // A null model skips the countdown and leaves the button as it was;
                        // otherwise the server's count drives startCountDown.
                        if (captchaSmsTaskModel != null) {
                            sendSmsButton.startCountDown(captchaSmsTaskModel.getCount());
                        }
                    }


                    @Override
                    public void onError(int errorCode, String errorMsg, String errorDetail) {
                        super.onError(errorCode, errorMsg, errorDetail);
                        showError(errorMsg);
                    }
                });
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each phone edit recomputes the send flag as the negation of validateAccount, called
            // with false as its last argument.
            @Override
            public void afterTextChanged(Editable s) {
                sendSmsButton.setPublicEnableFlag(
                        !InputValidator.validateAccount(getActivity().getApplicationContext(), phoneEdit, false)
                );
            }
        };
        phoneEdit.addTextChangedListener(textWatcher);
    }

    private void hideError() {
        errorText.setText("");
        errorText.setVisibility(View.INVISIBLE);
    }

    private String getPhone() {
        return phoneEdit.getEditableText().toString();
    }

    /**
     * True for any non-empty text with no format check, so a single digit already counts as
     * filled.
     */
    private boolean isPhoneFilled() {
        return !TextUtils.isEmpty(getPhone());
    }

    /**
     * Forwards each resume to sendSmsButton.resumeCountDown; the button must already be bound by
     * initViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendSmsButton.resumeCountDown();
    }

    /**
     * errorText and smsCodeEdit are bound after the buttons are wired, which works because they
     * are used only inside click callbacks and in initSwitchButton, which runs last.
     */
    @Override
    protected void initViews() {
        restorePhone();
        setupSendSms();
        setupLoginButton();
        errorText = rootView.findViewById(R.id.txt_error);
        smsCodeEdit = rootView.findViewById(R.id.edt_sms_code);
        initSwitchButton();
    }


}
