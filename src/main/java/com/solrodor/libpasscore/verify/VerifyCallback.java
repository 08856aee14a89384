package com.solrodor.libpasscore.verify;

import com.solrodor.libpasscore.model.ValidateVcodeTaskModel;
import com.solrodor.libpasscore.network.JsonCallback;

/**
 * Result of validating an SMS code: the token for the step that follows.
 */
public abstract class VerifyCallback extends JsonCallback<ValidateVcodeTaskModel> {

    public abstract void onSuccess(ValidateVcodeTaskModel model);

    @Override
    public void onResult(ValidateVcodeTaskModel model) {
        onSuccess(model);
    }
}
