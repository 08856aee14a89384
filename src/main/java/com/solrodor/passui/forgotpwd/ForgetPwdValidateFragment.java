/*
 * First step of a password reset: the user enters a mobile number, requests an SMS code, types it
 * and submits it for verification. sendSms asks the server for a code and starts the countdown on
 * the send button. verifyVcode shows a loading dialog, checks the code with the server, stores the
 * returned token in the shared TokenHolder and then calls the SwitchCallback so the host can move
 * on. The btn_switch view is held both as the base class's switchButton and as switchButton2 here,
 * and several listeners set its enabled state.
 */
package com.solrodor.passui.forgotpwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.model.ValidateVcodeTaskModel;
import com.solrodor.libpasscore.verify.VerifyCallback;
import com.solrodor.passui.R2;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.util.LoadingDialog;
import com.solrodor.passui.widget.CountDownButton;
import com.solrodor.passui.widget.InputWatcherGroup;

public class ForgetPwdValidateFragment extends MultiBaseFragment {


    private EditText smsCodeEdit;
    private EditText mobileEdit;

    private TextView errorText;
    private Button switchButton2;
    private CountDownButton sendSmsButton;

    private TokenHolder tokenHolder;

    private TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // isVcodeValid(false) checks without a toast, so each keystroke enables the button
            // once the code field holds any non-space text.
            switchButton2.setEnabled(isVcodeValid(false));

        }
    };

    /**
     * Passes only when the trimmed number is exactly 11 characters long; its characters are not
     * checked.
     */
    private boolean isPhoneValid(EditText mobileEdit) {
        return InputValidator.validatePhone(getActivity(), mobileEdit, true);
    }

    /**
     * validateVcode returns true when the field is empty, so the negation yields true only when a
     * code is present. It also yields false when getActivity() is null.
     */
    private boolean isVcodeValid(boolean toastAble) {
        return !InputValidator.validateVcode(getActivity(),smsCodeEdit,toastAble);
    }



    /**
     * The button starts disabled, and the group's two callbacks switch it through the base class's
     * field, which refers to the same view as switchButton2.
     */
    private void initCountdown(){
        switchButton.setEnabled(false);
        InputWatcherGroup group = new InputWatcherGroup(new InputWatcherGroup.EnableStateListener() {
            @Override
            public void onEnable() {
                switchButton.setEnabled(true);
            }

            @Override
            public void onDisable() {
                switchButton.setEnabled(false);
            }
        });
        group.addInput(mobileEdit, "phone");
        group.addInput(smsCodeEdit, "smscode");
    }

    private void initSwitchButton(){
        switchButton2 = (Button) rootView.findViewById(R2.Id.btn_switch);
        // This replaces the listener the base class attached to the same view in onCreateView, so
        // a click verifies the code instead of calling the callback directly.
        switchButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the last error before a new request.
                errorText.setText(null);
                verifyVcode();
            }
        });
    }

    private void initSendSmsButton(){
        sendSmsButton = (CountDownButton) rootView.findViewById(R2.Id.btn_send_sms);
        // The send button starts with its public enable flag off until the mobile field holds
        // text.
        sendSmsButton.setPublicEnableFlag(false);
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPhoneValid(mobileEdit)){
                    errorText.setText(null);
                    sendSms();
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // validateAccount returns true for an empty field, so the flag is set to true once
                // any non-space text is typed. The 11-character rule is applied only on click.
                boolean b = InputValidator.validateAccount(getActivity().getApplicationContext(), mobileEdit,
                        false);
                sendSmsButton.setPublicEnableFlag(!b);
            }
        };

        mobileEdit.addTextChangedListener(textWatcher);
    }

    private void verifyVcode(){
        // The toast is on here, so an empty code shows the vcode_null_tips message and no request
        // is made.
        if(!isVcodeValid(true)){
            return;
        }
        // Both callback branches dismiss the dialog, so it is closed whether the check succeeds or
        // fails.
        LoadingDialog.show(getActivity());
        String code = smsCodeEdit.getEditableText().toString();
        PassApi.verifySmsCode(getMobile(), code, new VerifyCallback() {
            @Override
            public void onError(int code, String text, String extra) {
                LoadingDialog.dismiss();
                errorText.setText(text);
            }

            @Override
            public void onSuccess(ValidateVcodeTaskModel data) {
                LoadingDialog.dismiss();
                String token = data.getToken();
                // With no holder the token is dropped and the flow does not advance. It also
                // advances only when the token read back from the holder is non-empty.
                if(tokenHolder != null){
                    tokenHolder.setToken(token);
                    if(callback != null && !TextUtils.isEmpty(tokenHolder.getToken())){
                        callback.onSwitch();
                    }
                }
            }
        });
    }

    private String getMobile(){
        return mobileEdit.getEditableText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R2.Layout.fragment_forget_validate;
    }

    public void setTokenHolder(TokenHolder tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    @Override
    protected void initViews() {
        smsCodeEdit = (EditText) rootView.findViewById(R2.Id.et_sms_code);
        mobileEdit = (EditText) rootView.findViewById(R2.Id.et_mobile_num);
        errorText = (TextView) rootView.findViewById(R2.Id.tv_error);

        smsCodeEdit.addTextChangedListener(smsWatcher);


        initSendSmsButton();
        initSwitchButton();
        initCountdown();
    }

    /**
     * No loading dialog is opened here, so dismiss in onError only closes one that verifyVcode
     * left showing.
     */
    public void sendSms() {
        PassApi.sendSmsCode(getMobile(), new SmsCodeCallback() {
            @Override
            public void onError(int code, String text, String detail) {
                // dismiss loading
                LoadingDialog.dismiss();
                errorText.setText(text);
            }

            @Override
            public void onSuccess(CaptchaSmsTaskModel data) {
                // A null result leaves the send button as it was, with no countdown started.
                if (data == null) {
                    return;
                }
                sendSmsButton.startCountDown(data.getCount());
            }

        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



}
