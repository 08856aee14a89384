/*
 * Button that counts down in seconds after an SMS send and then becomes usable again. Its enabled
 * state combines publicEnabled, set by outside code, with privateEnabled, set by the countdown.
 * startCountDown records an end time on the elapsed-realtime clock and posts tickRunnable on a
 * main-thread Handler, which redraws and reschedules itself every second. resumeCountDown
 * recomputes the remaining seconds from that end time, or finishes at once if it has passed.
 */
package com.solrodor.passui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒数计时的按钮，前端维护计时，根据关键接口失败进行响应该时候的恢复
 */

public class CountDownButton extends Button {

    // 更新显示的接口
    public interface CountDownFinishListener {
        void onCountDownFinish();
    }

    public CountDownButton(Context context) {
        super(context);

        initView();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {

    }

    // Be true if outside controllers allow it enabled
    private boolean publicEnabled = true;
    // Be true if inside logics allow it enabled
    private boolean privateEnabled = true;

    private int countDown; // second

    private long endTimeMillis = 0; // SystemClock based

    private CountDownFinishListener finishListener;

    private boolean counting = false;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shows the current count, then decrements it and reposts after 1000 ms; at 0 it restores the
     * label and the inside flag. For example, startCountDown(3) shows 3, 2, 1 and 0 about one
     * second apart, then the original label, so the listener fires about three seconds after the
     * start.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            String txt = "重新获取" + "(" + countDown + ")";
            setText(txt);

            // Removing pending posts first keeps a single tick chain, even when startCountDown or
            // resumeCountDown posts again while a tick is scheduled.
            handler.removeCallbacks(tickRunnable);
            if (countDown > 0) {
                countDown--;
                handler.postDelayed(tickRunnable, 1000);
            } else {
                setPrivateEnableFlag(true);
                setText("获取验证码");
                // The listener fires only when a countdown started by startCountDown ends, not on
                // every reset.
                boolean wasCounting = counting;
                counting = false;
                if (wasCounting && finishListener != null) {
                    finishListener.onCountDownFinish();
                }
            }
        }

    };

    /**
     * 设置按钮是否可用，由内部逻辑来决定是否可用
     *
     * @param enabled true for enabled, false for disabled
     */
    private void setPrivateEnableFlag(boolean enabled) {
        privateEnabled = enabled;
        updateEnabled(enabled);
    }

    /**
     * 恢复计时，根据后台计算的时间来进行同步，如果时间过期则恢复按钮状态
     */
    public void resumeCountDown() {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        if (currentTimeMillis > endTimeMillis) {
            setPrivateEnableFlag(true);
            setText("获取验证码");
            boolean wasCounting = counting;
            counting = false;
            if (wasCounting && finishListener != null) {
                finishListener.onCountDownFinish();
            }
        } else {
            // The remaining time is floored to whole seconds: 12.7 s left gives 12, and the tick
            // chain continues from there.
            countDown = (int) ((endTimeMillis - SystemClock.elapsedRealtime()) / 1000);
            handler.post(tickRunnable);
        }
    }

    /**
     * 外部调用传入计时，交由内部逻辑处理
     *
     * @param countDown 计时
     */
    public void startCountDown(int countDown) {
        // Zero or negative counts are ignored, and the button's state is left untouched.
        if (countDown <= 0) {
            return;
        }
        this.countDown = countDown;
        endTimeMillis = SystemClock.elapsedRealtime() + this.countDown * 1000;
        setPrivateEnableFlag(false);
        counting = true;
        handler.post(tickRunnable);
    }

    public void updateEnabled(boolean enabled) {
        // All three values must be true. For example, setPublicEnableFlag(true) during a countdown
        // still leaves the button disabled because privateEnabled is false.
        if (publicEnabled && privateEnabled && enabled) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    public void setOnCountDownFinishListener(CountDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setPublicEnableFlag(boolean publicEnabled) {
        this.publicEnabled = publicEnabled;
        updateEnabled(publicEnabled);
    }
}
