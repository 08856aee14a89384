/*
 * Screen for replacing an initial password. start packs a token, a message and an account
 * key/value pair into the intent, and onCreate reads them back before building the views. A tip
 * dialog shows the passed message as soon as the views are built. The modify button is enabled or
 * disabled by the InputWatcherGroup watching the two password fields. A click checks both fields
 * and then calls PassApi.setPassword with the token. On success the account is saved under the
 * given preference key, the login flow opens and this screen finishes; on error the callback's
 * message is shown in the error text.
 */
package com.solrodor.passui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.passui.base.TitleBarActivity;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.util.SharedPrefsHelper;
import com.solrodor.passui.widget.InputWatcherGroup;
import com.solrodor.passui.widget.TipDialog;

public class ResetPwdActivity extends TitleBarActivity {
    private InputWatcherGroup validator;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button modifyButton;
    private TextView errorText;
    private String token;
    private String errMsg;
    private String inputAccount;
    private String inputAccountKey;


    /**
     * A null context makes this a no-op. Any of the strings may be null; onCreate reads them back
     * with getStringExtra.
     */
    public static void start(Context context, String inputAccountKey, String inputAccount, String token, String errMsg) {
        if (null == context) return;
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.setAction(ResetPwdActivity.class.getName());
        intent.putExtra("token", token);
        intent.putExtra("err_msg", errMsg);
        intent.putExtra("input_acc", inputAccount);
        intent.putExtra("input_acc_key", inputAccountKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    private void initViews() {
        newPwdEdit = findViewById(R.id.et_new_pwd);
        confirmPwdEdit = findViewById(R.id.et_confirm_new_pwd);
        errorText = findViewById(R.id.tv_error);
        // The button must exist before the validator below is created, because the enable listener
        // writes to modifyButton.
        initModifyButton();
        showTip();
        initTitleBar();

        this.validator = new InputWatcherGroup(new InputWatcherGroup.EnableStateListener() {
            @Override
            public void onEnable() {
                modifyButton.setEnabled(true);
            }

            @Override
            public void onDisable() {
                modifyButton.setEnabled(false);
            }
        });

        validator.addInput(newPwdEdit, "newPwd");
        validator.addInput(confirmPwdEdit, "confirmNewPwd");
    }

    private void initTitleBar() {
        titleBar.setTitleContent("修改初始密码");
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the errMsg taken from the intent, once per onCreate.
     */
    private void showTip() {
        TipDialog tipDialog = new TipDialog();
        tipDialog.show(this, errMsg, "我知道了");
    }


    private void initModifyButton() {
        modifyButton = findViewById(R.id.btn_modify);
        // Starts disabled; only the watcher group's onEnable turns it on.
        modifyButton.setEnabled(false);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous error so a stale message does not stay after a new attempt.
                errorText.setText(null);
                String pwd = newPwdEdit.getEditableText().toString();
                String confirmPwd = confirmPwdEdit.getEditableText().toString();
                // Checked here as well as by the watcher group, so an empty field still gets the
                // complete-input message and no request is sent.
                if (TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(pwd)) {
                    errorText.setText("请输入完整信息");
                    return;
                }

                // Stops before the network call when the two passwords fail InputValidator's
                // check.
                if (!validatePasswords()) return;
                PassApi.setPassword(pwd, token, new LoginCallback() {
                    @Override
                    public void onLoginError(int errCode, String errMsg) {
                        errorText.setText(errMsg);
                    }

                    @Override
                    public void onLoginSuccess(LoginTaskModel taskResult) {
                        // The account is saved only on success, so a failed reset leaves the
                        // stored preference untouched.
                        SharedPrefsHelper.saveString(ResetPwdActivity.this, inputAccountKey, inputAccount);
                        new PassNavigator("login").open(ResetPwdActivity.this);
                        finish();
                    }
                });
            }
        });
    }

    private boolean validatePasswords() {
        return InputValidator.validatePasswords(this, newPwdEdit, confirmPwdEdit, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before initViews because showTip and the click handler use errMsg,
        // token and the account values.
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        errMsg = intent.getStringExtra("err_msg");
        inputAccount = intent.getStringExtra("input_acc");
        inputAccountKey = intent.getStringExtra("input_acc_key");
        initViews();
    }
}
