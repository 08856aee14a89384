/*
 * Second step of a password reset: the user types a new password twice, both entries are checked,
 * and the password is sent together with the token from the earlier verification step. The token
 * is read from the TokenHolder given through setTokenHolder; with no holder an empty token is
 * sent. On success the fragment navigates through a PassNavigator built with "forgot_pwd", and on
 * failure the server's text is shown in the error label.
 */
package com.solrodor.passui.forgotpwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.libpasscore.network.BaseCallback;
import com.solrodor.passui.R2;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.util.ToastUtil;
import com.solrodor.passui.widget.QuickDelEditView;

public class ForgetPwdResetFragment extends MultiBaseFragment {

    private QuickDelEditView newPwdEdit;
    private QuickDelEditView confirmPwdEdit;

    private TextView errorText;
    private Button confirmButton;
    private TokenHolder tokenHolder;

    private TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Shows a toast for the first rule that fails: new password empty, confirmation empty, or
     * trimmed values that differ. It also returns false when getActivity() is null, which is the
     * case once the fragment is detached.
     */
    private boolean validateInputs(EditText newPwd, EditText confirmNewPwd) {
        return InputValidator.validatePasswords(getActivity(), newPwd, confirmNewPwd, true);
    }

    private void initConfirmButton() {
        confirmButton = (Button) rootView.findViewById(R2.Id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password sent is the raw, untrimmed text, while the match check compares
                // trimmed text, so "abc " and "abc" pass the check and "abc " is the value sent.
                String pwd = newPwdEdit.getEditableText().toString();
                // This test uses the raw text, so an entry of only spaces gets past it and is
                // rejected by validateInputs instead.
                if (TextUtils.isEmpty(confirmPwdEdit.getEditableText().toString()) || TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(getActivity().getApplicationContext(), "请输入完整信息");
                    return;
                }
                if (!validateInputs(newPwdEdit, confirmPwdEdit)) {
                    return;
                }
                // The token is read at click time, so a token stored by the verification step
                // after this fragment was built is still used.
                PassApi.resetPassword(pwd, (tokenHolder != null ? tokenHolder.getToken() : ""), new BaseCallback() {
                    @Override
                    public void onError(int code, String text, String detail) {
                        errorText.setText(text);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Navigation needs the fragment's activity, so it depends on the fragment
                        // still being attached when the response arrives.
                        new PassNavigator("forgot_pwd").navigate(getActivity());
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R2.Layout.fragment_forget_reset;
    }

    public void setTokenHolder(TokenHolder tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    @Override
    protected void initViews() {
        // Runs from the base onCreateView after rootView is inflated, so every lookup here
        // searches the inflated layout.
        newPwdEdit = (QuickDelEditView) rootView.findViewById(R2.Id.et_new_pwd);
        confirmPwdEdit = (QuickDelEditView) rootView.findViewById(R2.Id.et_confirm_new_pwd);
        errorText = (TextView) rootView.findViewById(R2.Id.tv_error);

        newPwdEdit.addTextChangedListener(newPwdWatcher);
        confirmPwdEdit.addTextChangedListener(confirmWatcher);
        initConfirmButton();

    }
}
