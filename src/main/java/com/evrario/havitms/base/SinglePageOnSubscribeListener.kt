/*
 * Turns a network subscriber's callbacks for a result wrapper into three page hooks: data, a
 * failure that carries the wrapper, or an exception. onSuccess first updates ServerTime when st is
 * present and then routes by errno. Errno 0 with data goes to onResultSuccess, and an isForce of
 * "1" then runs the upgrade handler and posts event 404. ERR_DELIVER and ERR_FORCE_UPGRADE show
 * errmsg as a toast and log out instead of calling onResultFailure. onFailure passes the exception
 * on and then calls onCompleted.
 */
package com.evrario.havitms.base;

import com.solrodor.commonui.toast.ToastHelper;
import com.solrodor.libnetwork.rxretrofit.OnSubscriberListener;
import com.evrario.havitms.home.ServerTime;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.passport.LoginManager;
import com.evrario.havitms.upgrade.UpgradeManager;
import com.evrario.havitms.eventbus.EventBusMessageManager;

abstract class SinglePageOnSubscribeListener<T> : OnSubscriberListener<MotherResultModel<T>> {


    abstract fun onResultSuccess(model: T)

    abstract fun onResultFailure(model: MotherResultModel<T>)

    abstract fun onExceptionFailure(t: Throwable)

    /**
     * Returns true when this method has handled the errno, which tells onSuccess to skip
     * onResultFailure.
     */
    fun onCommonErrno(model: MotherResultModel<T>): Boolean {
        return if(ErrorCodes.ERR_DELIVER == model!!.errno || ErrorCodes.ERR_FORCE_UPGRADE == model!!.errno){
            ToastHelper.getInstance().showToast(model.errmsg)
            LoginManager.getInstance().logout()
            true
        }else {
            false
        }
    }

    override fun onSuccess(model: MotherResultModel<T>) {
        model.st?.apply {
            ServerTime.updateServerTime(this)
        }
        if(model!!.errno==0) {
            // Errno 0 with null data still counts as a failure and hands the whole wrapper to
            // onResultFailure.
            if(model!!.data!=null) {
                onResultSuccess(model!!.data as T)
            }else {
                onResultFailure(model!!)
            }

            // Calling "1".equals keeps this false when ver or isForce is null; the check runs only
            // on errno 0 and after the success or failure hook.
            if ("1".equals(model!!.ver?.isForce)) {
                UpgradeManager.handleUpgrade(model!!.ver)
                //Note: 执行强制升级
                EventBusMessageManager.notify(404)
            }

        }else if (!onCommonErrno(model!!)) {
            onResultFailure(model!!)
        }
    }

    override fun onFailure(t: Throwable) {
        onExceptionFailure(t)
        onCompleted()
    }
}
