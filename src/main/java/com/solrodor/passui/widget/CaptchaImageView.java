/*
 * Shows an image captcha fetched through PassApi and keeps the token that goes with it.
 * loadCaptcha makes the view visible with a loading hint. The callback then either shows the image
 * and stores its token, or shows a failure hint and a toast and clears the token. Tapping anywhere
 * on the view calls loadCaptcha again, so each tap requests a fresh image and token.
 */
package com.solrodor.passui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.captcha.CaptchaCallback;
import com.solrodor.passui.R;
import com.solrodor.passui.util.InputValidator;

/**
 * 加载图形验证码显示的组件，根据是否加载验证码显示状态
 *
 */

public class CaptchaImageView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private ViewGroup rootView;

    private ImageView captchaImage;
    private TextView captchaHint;

    /**
     * Empty before the first load, the image token after a success, and null after a failure, so
     * callers of getCaptchaToken must handle all three.
     */
    private String captchaToken = "";

    public CaptchaImageView(Context context) {
        super(context);
        initView(context);
    }

    public CaptchaImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = (ViewGroup) inflate(context, R.layout.custom_captcha_image_view, this);
        captchaImage = (ImageView) rootView.findViewById(R.id.iv_captcha);
        captchaHint = (TextView) rootView.findViewById(R.id.tv_captcha);

        // set click listener
        setOnClickListener(this);
    }

    public void loadCaptcha() {
        setVisibility(View.VISIBLE);
        captchaHint.setVisibility(View.VISIBLE);
        captchaHint.setText("加载中...");

        PassApi.fetchCaptchaPair(new CaptchaCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                captchaHint.setVisibility(View.VISIBLE);
                captchaHint.setText("加载失败");
                InputValidator.showToast(context, msg);
                // Set to null so getCaptchaToken no longer returns the token of an earlier image.
                captchaToken = null;
            }

            @Override
            public void onSuccess(Bitmap image, String imageToken) {
                captchaImage.setImageBitmap(image);
                captchaImage.setVisibility(View.VISIBLE);
                // The hint is hidden only here, so the loading text stays until an image arrives.
                captchaHint.setVisibility(View.GONE);
                captchaToken = imageToken;
            }
        });
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    @Override
    public void onClick(View v) {
        loadCaptcha();
    }
}
