/*
 * Collects a new phone number and an SMS code sent to it, then submits both to change the account
 * phone. Two text watchers re-evaluate isInputValid on every edit to toggle the submit button, and
 * the phone watcher also toggles the send button. Submission calls PassApi.modifyPhone with the
 * token from the ModifyMobileTokenHolder. On success the new number is stored in PassManager and
 * the flow navigates on; otherwise the server message is shown.
 */
package com.solrodor.passui.modifymobilenum;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.libpasscore.network.BaseCallback;
import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.passui.R;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.widget.CountDownButton;
import com.solrodor.passui.widget.QuickDelEditView;

public class ModifyNewMobileFragment extends MultiBaseFragment {
    private QuickDelEditView newPhoneEdit;
    private QuickDelEditView smsCodeEdit;
    private Button modifyButton;
    private CountDownButton sendSmsButton;
    private TextView errorText;
    /**
     * Source of the token sent with modifyPhone; when it is null an empty string is sent instead.
     */
    private ModifyMobileTokenHolder tokenHolder;

    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            modifyButton.setEnabled(isInputValid(false));
        }
    };

    /**
     * Phone edits update both buttons: submit follows isInputValid, and send follows the negation
     * of validateAccount.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            modifyButton.setEnabled(isInputValid(false));
            sendSmsButton.setPublicEnableFlag(
                    !InputValidator.validateAccount(getActivity().getApplicationContext(), newPhoneEdit, false)
            );
        }
    };

    /**
     * Valid when validatePhone returns true and validateVcode returns false; showError is
     * forwarded to both, and the watchers pass false so typing shows no messages.
     */
    private boolean isInputValid(boolean showError) {
        return (InputValidator.validatePhone(getActivity(), newPhoneEdit, showError) && !InputValidator.validateVcode(getActivity(), smsCodeEdit, showError));
    }

    /**
     * Starts disabled, so submission is possible only after a watcher finds the input valid.
     */
    private void setupModifyButton() {
        modifyButton = rootView.findViewById(R.id.btn_modify_phone);
        modifyButton.setEnabled(false);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured in a local so onSuccess stores exactly the submitted number, even if
                // the field is edited while the request runs.
                String phone = getPhone();
                PassApi.modifyPhone(phone, smsCodeEdit.getEditableText().toString(),
                        (tokenHolder != null ? tokenHolder.getToken() : ""), new BaseCallback() {
                            @Override
                            public void onSuccess(String s) {
                                PassManager.getInstance().setPhone(phone);
                                new PassNavigator("modify_mobile").navigate(getActivity());
                            }

                            // Only the text is set; errorText's visibility is left as the layout
                            // defines it.
                            @Override
                            public void onError(int errorCode, String errorMsg, String errorDetail) {
                                errorText.setText(errorMsg);
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_new_mobile;
    }

    /**
     * Stores the token holder read on submit; if none is set by then, an empty token is sent.
     */
    public void setCallback(ModifyMobileTokenHolder tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    /**
     * The watchers are attached before the buttons are bound; this holds because they fire only on
     * later edits, after setupSendSms and setupModifyButton have run.
     */
    @Override
    protected void initViews() {
        newPhoneEdit = rootView.findViewById(R.id.et_phone);
        smsCodeEdit = rootView.findViewById(R.id.et_sms_code);
        errorText = rootView.findViewById(R.id.tv_error);
        newPhoneEdit.addTextChangedListener(phoneWatcher);
        smsCodeEdit.addTextChangedListener(smsCodeWatcher);
        setupSendSms();
        setupModifyButton();
    }

    /**
     * Sending starts disabled and only phoneWatcher enables it, so no code can be requested before
     * the phone field is edited.
     */
    private void setupSendSms() {
        sendSmsButton = rootView.findViewById(R.id.btn_send_sms);
        sendSmsButton.setPublicEnableFlag(false);
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassApi.sendSmsCode(getPhone(), new SmsCodeCallback() {
                    @Override
                    public void onSuccess(CaptchaSmsTaskModel captchaSmsTaskModel) {
                        super.onSuccess(captchaSmsTaskModel);
                        // A null model leaves the button without a countdown.
                        if (captchaSmsTaskModel != null) {
                            sendSmsButton.startCountDown(captchaSmsTaskModel.getCount());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorDetail) {
                        super.onError(errorCode, errorMsg, errorDetail);
                        errorText.setText(errorMsg);
                    }
                });
            }
        });
    }

    private String getPhone() {
        return newPhoneEdit.getEditableText().toString();
    }
}
