/*
 * Adapts JsonCallback to register results: the parsed PassAccount goes to onSuccess, and any error
 * goes to onFail with its code and message, while the data string is dropped.
 */
package com.solrodor.libpasscore.register;

import com.solrodor.libpasscore.model.PassAccount;
import com.solrodor.libpasscore.network.JsonCallback;

/**
 * Result of registering an account.
 */
public abstract class RegisterCallback extends JsonCallback<PassAccount> {

    public abstract void onFail(int errorCode, String errorMsg);

    public abstract void onSuccess(PassAccount account);

    @Override
    public void onError(int code, String msg, String data) {
        onFail(code, msg);
    }

    @Override
    public void onResult(PassAccount account) {
        onSuccess(account);
    }
}
