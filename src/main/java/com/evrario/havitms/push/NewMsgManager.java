/*
 * Polls the server for new messages with a 30000 ms interval, sending the post_back value kept
 * from the last successful reply with each request. Each reply's list goes to pushMsgs on the
 * manager that MsgDedupe returns. There, messages whose type@mid token the shared MsgDedupe queue
 * rejects are dropped, and the rest go as one batch to every registered subscriber.
 */
package com.evrario.havitms.push;

import android.util.Log;

import com.solrodor.network.client.RequestSource;
import com.solrodor.polling.OnPollingListener;
import com.solrodor.polling.PollingHelper;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.push.model.NewMsgBean;
import com.evrario.havitms.push.model.NewMsgExt;
import com.evrario.havitms.push.model.NewMsgModel;
import com.evrario.havitms.location.SimpleOnPollingListener;
import com.evrario.havitms.push.polling.NewMsgTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 新消息管理类，当接收到新消息会调用此类
 */
public final class NewMsgManager {
    /**
     * Kept free of duplicates by subscribeNewMsg; batches are delivered in registration order.
     */
    private final ArrayList<NewMsgSubscriber> subscribers = new ArrayList<>();
    /**
     * Starts empty, so the first request sends an empty post_back.
     */
    private String postBack = "";

    /**
     * Called only with a non-empty batch; every subscriber receives the same list instance.
     */
    public interface NewMsgSubscriber {
        void onReceivedNewMsg(ArrayList<NewMsgBean> newMessage);
    }

    /**
     * Exceptions are caught and printed, so startPolling can call this even when nothing is
     * polling yet.
     */
    public final void stopPolling() {
        try {
            PollingHelper.INSTANCE.stopPolling(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void subscribeNewMsg(NewMsgSubscriber subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        // contains compares with equals, so registering the same subscriber twice still yields one
        // delivery per batch.
        if (!this.subscribers.contains(subscriber)) {
            this.subscribers.add(subscriber);
        }
    }

    public final void setPostBack(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.postBack = str;
    }

    public final void pushMsgs(ArrayList<NewMsgBean> messages) {
        Intrinsics.checkParameterIsNotNull(messages, "messages");
        ArrayList<NewMsgBean> newMsgs = new ArrayList<>();
        for (NewMsgBean bean : messages) {
            // 以 type@mid 作为消息去重标识
            StringBuilder sb = new StringBuilder();
            NewMsgExt ext = bean.getExt();
            String mid = null;
            // For example, ext type 3 and mid "42" give the token "3@42"; a bean without ext gives
            // "null@null".
            sb.append(ext != null ? Integer.valueOf(ext.getType()) : null).append('@');
            NewMsgExt midExt = bean.getExt();
            if (midExt != null) {
                mid = midExt.getMid();
            }
            String token = sb.append(mid).toString();
            Log.i("newMsg", "received msg with token : " + token);
            // A rejected token is skipped, so two beans with the same token in one call keep only
            // the first.
            if (MsgDedupe.Companion.getMsgQueue().offer(token)) {
                newMsgs.add(bean);
            } else {
                Log.i("newMsg", token + " is duplicated");
            }
        }
        // No subscriber is called when every message was a duplicate.
        if (!newMsgs.isEmpty()) {
            for (NewMsgSubscriber subscriber : this.subscribers) {
                subscriber.onReceivedNewMsg(newMsgs);
            }
        }
    }

    public final void startPolling() {
        // Stops polling id 0 before starting it again under the same id.
        stopPolling();
        // 轮询间隔，单位毫秒
        long interval = 30000;
        PollingHelper.INSTANCE.startPolling(0, "", (OnPollingListener) new SimpleOnPollingListener(interval) {
            @Override
            public void onPolling(int id, String action, long time) {
                Intrinsics.checkParameterIsNotNull(action, "action");
                NewMsgManager.this.requestNewMsg();
            }
        }, 0L, interval);
    }

    /**
     * Removing a subscriber that was never registered changes nothing.
     */
    public final void unSubscribeNewMsg(NewMsgSubscriber subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        this.subscribers.remove(subscriber);
    }

    public final void requestNewMsg() {
        NewMsgTask task = new NewMsgTask();
        // Sends the cursor from the previous successful reply.
        task.addParam("post_back", this.postBack);

        // Implemented as a Kotlin Function1 so RequestSource can invoke it with the parsed
        // response.
        final class NewMsgCallback extends Lambda implements Function1 {
            NewMsgCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((MotherResultModel) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(MotherResultModel<NewMsgModel> model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                NewMsgModel data = model.getData();
                // On a nonzero errno or missing data, postBack stays unchanged, so the next poll
                // resends the same value.
                if (model.getErrno() == 0 && data != null) {
                    String str = data.getPost_back();
                    // A null post_back is stored as "" because setPostBack rejects null.
                    if (str == null) {
                        str = "";
                    }
                    NewMsgManager.this.setPostBack(str);
                    List<NewMsgBean> list = data.getList();
                    // `^ true` negates isEmpty, so only a non-empty list is forwarded.
                    if (list != null && (list.isEmpty() ^ true)) {
                        MsgDedupe.Companion.getNewMsgManager().pushMsgs(new ArrayList<NewMsgBean>(list));
                    }
                }
            }
        }
        RequestSource.Companion.request(task, null, null, (Function1) new NewMsgCallback(), null, 11, null);
    }
}
