/*
 * Verifies the current account phone with an SMS code before the number may be changed. A code is
 * requested as soon as the fragment is created, and again from the send button. The entered code
 * goes to PassApi.verifySmsCode behind a loading dialog. On success the returned token is put into
 * the ModifyMobileTokenHolder; if that token is non-empty and a switch callback is set, the
 * callback is told to switch.
 */
package com.solrodor.passui.modifymobilenum;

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
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.model.ValidateVcodeTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.libpasscore.verify.VerifyCallback;
import com.solrodor.passui.R;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.util.LoadingDialog;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.widget.CountDownButton;

public class ValidateOldMobileFragment extends MultiBaseFragment {
    private TextView phoneText;
    private EditText smsCodeEdit;
    private Button switchButton;
    private CountDownButton sendSmsButton;
    private TextView errorText;

    /**
     * Receives the token from a successful verification; while it is null, onSuccess stores
     * nothing and never switches.
     */
    private ModifyMobileTokenHolder tokenHolder;

    private TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switchButton.setEnabled(isInputValid(false));
        }
    };

    /**
     * True when validateVcode returns false; the watcher calls it with false to toggle the button
     * quietly, and verifySms calls it with true so problems are shown.
     */
    private boolean isInputValid(boolean showError) {
        return !InputValidator.validateVcode(getActivity(), smsCodeEdit, showError);
    }

    /**
     * Shows the phone held by PassManager after the account_validate text, read once when the
     * views are built.
     */
    private void showPhone() {
        String phone = PassManager.getInstance().getPhone();
        phoneText.setText(getResources().getText(R.string.account_validate) + phone);
    }

    private void setupSwitchButton() {
        switchButton = rootView.findViewById(R.id.btn_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the previous error first means only the outcome of this attempt is
                // shown.
                errorText.setText(null);
                verifySms();
            }
        });
    }


    private void setupSendSms() {
        sendSmsButton = rootView.findViewById(R.id.btn_send_sms);
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setText(null);
                requestSmsCode();
            }
        });
    }


    /**
     * Nothing is sent unless the code passes isInputValid; the loading dialog is dismissed in both
     * onError and onSuccess.
     */
    private void verifySms() {
        boolean flag = isInputValid(true);
        if (flag) {
            LoadingDialog.show(getActivity());
            PassApi.verifySmsCode(smsCodeEdit.getEditableText().toString(), new VerifyCallback() {
                @Override
                public void onError(int errorCode, String errorMsg, String errorDetail) {
                    LoadingDialog.dismiss();
                    errorText.setText(errorMsg);
                }

                @Override
                public void onSuccess(ValidateVcodeTaskModel validateVcodeTaskModel) {
                    LoadingDialog.dismiss();
                    String token = validateVcodeTaskModel.getToken();
                    if (tokenHolder != null) {
                        tokenHolder.setToken(token);
                        // The switch happens only when a callback exists and the holder now
                        // returns a non-empty token, so an empty token keeps the user on this
                        // screen.
                        if (callback != null && !TextUtils.isEmpty(tokenHolder.getToken())) {
                            callback.onSwitch();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_mobile_validate;
    }

    /**
     * Overloads setCallback to take the token holder; the switch callback used in verifySms is the
     * separate inherited callback field.
     */
    public void setCallback(ModifyMobileTokenHolder tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    @Override
    protected void initViews() {
        phoneText = rootView.findViewById(R.id.tv_phone);
        smsCodeEdit = rootView.findViewById(R.id.et_sms_code);
        errorText = rootView.findViewById(R.id.tv_error);
        smsCodeEdit.addTextChangedListener(smsWatcher);
        showPhone();
        setupSendSms();
        setupSwitchButton();
    }

    /**
     * Requests a code for the session's phone, as no number is passed; a null model only closes
     * the dialog, otherwise the returned count starts the countdown.
     */
    public void requestSmsCode() {
        LoadingDialog.show(getActivity());
        PassApi.sendSmsCode(new SmsCodeCallback() {
            @Override
            public void onSuccess(CaptchaSmsTaskModel captchaSmsTaskModel) {
                LoadingDialog.dismiss();
                if (captchaSmsTaskModel == null) {
                    return;
                }
                sendSmsButton.startCountDown(captchaSmsTaskModel.getCount());
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorDetail) {
                LoadingDialog.dismiss();
                errorText.setText(errorMsg);
            }
        });
    }

    /**
     * The first code is requested on creation, so the user need not press send; its callbacks use
     * sendSmsButton and errorText, which initViews binds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        requestSmsCode();
    }
}
