package com.solrodor.libpasscore.sms;

import com.solrodor.libpasscore.model.CaptchaSmsTaskModel;
import com.solrodor.libpasscore.network.JsonCallback;

/**
 * Result of sending an SMS code: the seconds to wait before the next one.
 */
public class SmsCodeCallback extends JsonCallback<CaptchaSmsTaskModel> {

    public void onSuccess(CaptchaSmsTaskModel model) {
    }

    @Override
    public void onError(int code, String msg, String data) {
    }

    @Override
    public void onResult(CaptchaSmsTaskModel model) {
        onSuccess(model);
    }
}
