/*
 * Throttles polling callbacks: the two-argument onPolling forwards to the abstract three-argument
 * form only when at least mIntervalMillis has passed since the last forwarded call, passing that
 * elapsed time along.
 */
package com.evrario.havitms.location;

import android.util.Log;

import com.solrodor.polling.OnPollingListener;

/**
 * 根据间隔时间{link mIntervalMillis}限制回调次数，回调间隔不小于{link mIntervalMillis}
 */
public abstract class SimpleOnPollingListener implements OnPollingListener {
    public SimpleOnPollingListener(long intervalMillis) {
        mIntervalMillis = intervalMillis;
    }

    /**
     * Starts at 0, so the first call forwards with the full epoch time as elapsed.
     */
    long lastCallTime;
    long mIntervalMillis;

    @Override
    public final void onPolling(int type, String smuNum) {
        long curTimeMillis = System.currentTimeMillis();
        if (curTimeMillis - lastCallTime >= mIntervalMillis) {
            onPolling(type, smuNum, curTimeMillis - lastCallTime);
            Log.e("TAG", "SimpleOnPollingListener mIntervalMillis --> " + mIntervalMillis / 1000 + " time --> " + (curTimeMillis - lastCallTime) / 1000);
            // Stamped with the time read before forwarding, not after the callback returns.
            lastCallTime = curTimeMillis;
        }
    }

    public abstract void onPolling(int type, String smuNum, long sinceLastTimeMillis);
}
