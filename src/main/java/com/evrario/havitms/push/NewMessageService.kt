package com.evrario.havitms.push

import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.content.Intent
import com.solrodor.ghostinmatrix.lib_android_shadow.CoreService

/**
 * The kept-alive foreground service that polls for new messages. A bound client sends message 1
 * once the driver is signed in, which starts the polling.
 */
class NewMessageService : CoreService() {
    private val messenger = Messenger(Handler(Looper.getMainLooper()) { message ->
        if (message.what == MSG_START_POLLING) {
            MsgDedupe.newMsgManager.startPolling()
        }
        true
    })

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    override fun getSmallIcon(): Int = android.R.drawable.stat_notify_chat

    override fun getTitle(): String = "消息服务"

    override fun getContent(): String = "正在接收新消息"

    companion object {
        const val MSG_START_POLLING = 1
    }
}
