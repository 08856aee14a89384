package com.evrario.havitms.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * Posts the app's events on the default EventBus and (un)registers the screens that listen.
 */
object EventBusMessageManager {

    fun registerObserver(observer: Any) {
        if (!EventBus.getDefault().isRegistered(observer)) {
            EventBus.getDefault().register(observer)
        }
    }

    fun unRegisterObserver(observer: Any) {
        EventBus.getDefault().unregister(observer)
    }

    fun notify(code: Int) {
        EventBus.getDefault().post(EventBean(code))
    }

    fun notifyMsg(code: Int, data: Any) {
        EventBus.getDefault().post(EventBean(code, data))
    }
}
