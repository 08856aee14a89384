/*
 * Second registration step: takes a new password twice and calls PassApi.register with the phone
 * and code that the first step stored in the RegisterInfoHolder. The register button starts
 * disabled and is enabled by an InputWatcherGroup that watches both password fields. A click
 * checks that the two entries match before any request is made. On success it hands off to
 * PassNavigator with the register source, and on failure it shows the server message.
 */
package com.solrodor.passui.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.model.PassAccount;
import com.solrodor.libpasscore.register.RegisterCallback;
import com.solrodor.libpasscore.navigation.PassNavigator;
import com.solrodor.passui.R;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.widget.InputWatcherGroup;
import com.solrodor.passui.widget.QuickDelEditView;

/**
 * 注册界面的输入密码fragment
 *
 */

public class RegisterPwdFragment extends MultiBaseFragment {

  private QuickDelEditView newPwdEditor;
  private QuickDelEditView confirmPwdEditor;

  private TextView errorText;

  private Button registerButton;

  private RegisterInfoHolder registerInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_register_pwd;
  }

  public void setCallback(RegisterInfoHolder r) {
    this.registerInfo = r;
  }

  /**
   * 控件初始化
   */
  @Override
  protected void initViews() {
    // Called before the editors are looked up. This works because the click listener reads the
    // editor fields when the button is clicked, not when the listener is created.
    initSwitchButton();

    newPwdEditor = (QuickDelEditView) rootView.findViewById(R.id.et_new_pwd);
    confirmPwdEditor = (QuickDelEditView) rootView.findViewById(R.id.et_confirm_new_pwd);
  
    errorText = (TextView) rootView.findViewById(R.id.tv_error);

    InputWatcherGroup group = new InputWatcherGroup(new InputWatcherGroup.EnableStateListener() {
      @Override
      public void onEnable() {
        registerButton.setEnabled(true);
      }

      @Override
      public void onDisable() {
        registerButton.setEnabled(false);
      }
    });
    group.addInput(newPwdEditor, "pass1");
    group.addInput(confirmPwdEditor, "pass2");

  }

    private void initSwitchButton(){
        registerButton = (Button) rootView.findViewById(R.id.btn_register); // 获取注册按钮
        registerButton.setEnabled(false); // 确保其是不可用的
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorText.setText(null); // 清空错误提示
                String pwd1 = newPwdEditor.getEditableText().toString(); // 获得第一输入框中的内容
                String pwd2 = confirmPwdEditor.getEditableText().toString(); // 获得第二输入框中的内容
                // Exact string comparison, so "abc" and "abc " count as different. A mismatch
                // stops before any request.
                if (!pwd1.equals(pwd2)) { // 校验结果
                    errorText.setText("两次输入不正确，请重新输入"); // 有误
                    return ;
                }

                // Without a holder, the request is sent with empty phone and code strings.
                String vcode = "";
                String phone  = "";
                if (null != registerInfo){
                    vcode = registerInfo.getVcode();
                    phone = registerInfo.getPhone();
                }
                PassApi.register(phone, pwd1, vcode, new RegisterCallback() {
                    @Override
                    public void onFail(int errorCode,String errorMsg) {
                        errorText.setText(errorMsg);
                    }

                    @Override
                    public void onSuccess(PassAccount passAccount) {
                        new PassNavigator("register").navigate(getActivity());
                    }
                });
            }
        });
    }

}
