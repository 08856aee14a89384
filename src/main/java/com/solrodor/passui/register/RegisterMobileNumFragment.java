/*
 * First registration step: collects a phone number and an SMS code, requests the code through
 * PassApi, and passes both to a RegisterInfoHolder before asking the base fragment's callback to
 * move on. initViews wires the SMS button and the next-step click, and onCreateView adds the
 * optional agreement row and ties the next-step button to InputWatcherGroup. The SMS button's
 * enabled state has two sources inside CountDownButton: the phone watcher sets its outside flag,
 * and a successful send starts a countdown that blocks it from inside. newInstance puts the
 * protocol name and URL into the arguments Bundle that onCreateView reads.
 */
package com.solrodor.passui.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.passui.PassUiLauncher;
import com.solrodor.passui.R;
import com.solrodor.passui.base.MultiBaseFragment;
import com.solrodor.passui.base.SwitchCallback;
import com.solrodor.passui.util.InputValidator;
import com.solrodor.passui.widget.CountDownButton;
import com.solrodor.passui.widget.InputWatcherGroup;
import com.solrodor.passui.widget.QuickDelEditView;

/**
 * 注册界面的输入手机号fragment
 *
 */

public class RegisterMobileNumFragment extends MultiBaseFragment {

    private QuickDelEditView phoneEditor;
    private QuickDelEditView vcodeEditor;

    private TextView errorText;

    /**
     * Receives the phone and code on a successful next-step click. When it is null the values are
     * not stored, but the switch still happens.
     */
    private RegisterInfoHolder registerInfo;

    /**
     * These three stay null unless setupProtocol finds both a protocol name and a URL. A null
     * agreeCheckBox is how the next-step click knows to skip the agreement check.
     */
    private LinearLayout protocolLayout;
    private CheckBox agreeCheckBox;
    private TextView protocolUrlText;

    // 获取验证码的按钮
    private CountDownButton sendSmsButton;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_mobile_num;
    }

    public void setCallback(RegisterInfoHolder r) {
        this.registerInfo = r;
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initViews() {
        phoneEditor = (QuickDelEditView) rootView.findViewById(R.id.et_phone);
        vcodeEditor = (QuickDelEditView) rootView.findViewById(R.id.et_sms_code);

        errorText = (TextView) rootView.findViewById(R.id.tv_error);

        initSendSmsButton();

        // 实现注册按钮的监听
        isAlternative();
    }



    /**
     * 绘制UI
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState state
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so that rootView can be searched. An empty name or URL
        // leaves the agreement row as the layout defines it.
        setupProtocol(getArguments().getString("pro_name"),getArguments().getString("pro_url")); // 获取协议需要的参数
        initSwitchButton();
        return rootView;
    }

    /**
     * 设置用户小册协议
     */
    private void setupProtocol(String protocolName, final String protocolUrl) {
        // If either value is empty, there is no agreement row: the views are not looked up and the
        // row is not made visible.
        if (TextUtils.isEmpty(protocolName) || TextUtils.isEmpty(protocolUrl)) { // 协议名称为空 或 链接为空
            return ;
        }
        protocolLayout = (LinearLayout) rootView.findViewById(R.id.ll_protocol);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_agree);
        protocolUrlText = (TextView) rootView.findViewById(R.id.tv_protocol_url);

        protocolLayout.setVisibility(View.VISIBLE);
        protocolUrlText.setText(protocolName);

        protocolUrlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the protocol URL captured from the arguments in the library's web view,
                // with null as the third argument.
                PassUiLauncher.openWebView(getActivity(),protocolUrl,null);
            }
        });
    }


    /**
     * 实现注册的跳转
     */
    private void isAlternative() {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier message so only the outcome of this click is shown.
                errorText.setText(null);
                if (v.getId() == R.id.btn_switch) { // 下一步按钮
                    String phone = phoneEditor.getEditableText().toString(); // 获得输入框中的文字（手机号）
                    String vcode = vcodeEditor.getEditableText().toString(); // 获得输入框中的文字（验证码）
                    // Checks run in order: both fields must be non-empty, then the agreement box
                    // must be checked if it exists. The first failure shows its message and stops
                    // before anything is saved or switched.
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vcode)) {
                        errorText.setText("请输入完整信息");
                        return;
                    } else if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
                        errorText.setText("请阅读平台协议");
                        return;
                    }
                    // 保存手机号和验证码
                    if (registerInfo != null) {
                        registerInfo.setPhone(phone);
                        registerInfo.setVcode(vcode);
                    }
                    if (callback != null) {
                        callback.onSwitch(); // 开始跳转~~
                    }
                }
            }
        });
    }

    /**
     * 初始化获取验证码的button
     *
     */
    private void initSendSmsButton(){

        sendSmsButton = (CountDownButton)rootView.findViewById(R.id.btn_send_sms);
        // Starts disabled through the outside flag. The phone watcher below changes that flag as
        // the text changes.
        sendSmsButton.setPublicEnableFlag(false); // 初始时按钮不可用
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is in the phone field at click time. Errors show the server
                // message under the form, and success starts the countdown with the count from the
                // result.
                PassApi.sendSmsCode(getPhoneText(), new SmsCodeCallback() {
                    @Override
                    public void onError(int code, String message, String action) {
                        super.onError(code, message, action);
                        errorText.setText(message);
                    }

                    @Override
                    public void onSuccess(CaptchaSmsTaskModel result) {
                        super.onSuccess(result);
                        // 启动倒数计时
                        if(null != result){
                            // The count is in seconds. A count of zero or less makes
                            // startCountDown return without disabling the button.
                            sendSmsButton.startCountDown(result.getCount());
                        }

                    }
                });
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the phone field and sets the SMS button's outside
                // flag to the negation of InputValidator.validateAccount. A running countdown
                // still keeps the button disabled because its inside flag is off.
                Context context = getActivity().getApplicationContext();

                // 根据手机号输入状态刷新发送验证的状态
                sendSmsButton.setPublicEnableFlag(!InputValidator.validateAccount(context, phoneEditor, false));
            }
        };
        phoneEditor.addTextChangedListener(watcher);
    }

    /**
     * 获得手机号串
     *
     * @return phone
     */
    private String getPhoneText() {
        return phoneEditor.getEditableText().toString();
    }


    private void initSwitchButton(){
        // Disabled until InputWatcherGroup calls onEnable for the phone and vcode inputs; after
        // that its onEnable and onDisable callbacks toggle the button.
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
        group.addInput(phoneEditor, "phone");
        group.addInput(vcodeEditor, "vcode");
    }

    /**
     * Builds the fragment with the protocol name and URL in its arguments under pro_name and
     * pro_url, which onCreateView reads. is_alternative is also stored as true.
     */
    public static RegisterMobileNumFragment newInstance(String protocolName, String url, SwitchCallback switchCallback) {
        RegisterMobileNumFragment fragment = new RegisterMobileNumFragment();
        fragment.setCallback(switchCallback);
        Bundle bundle = new Bundle();
        bundle.putString("pro_name",protocolName);
        bundle.putString("pro_url",url);
        bundle.putBoolean("is_alternative", true);
        fragment.setArguments(bundle);
        return fragment;
    }

}
