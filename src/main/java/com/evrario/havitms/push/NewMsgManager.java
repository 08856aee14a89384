package com.evrario.havitms.push;

import android.util.Log;

import com.solrodor.network.client.RequestSource;
import com.solrodor.polling.OnPollingListener;
import com.solrodor.polling.PollingHelper;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.polling.IntervalPollingListener;
import com.evrario.havitms.push.model.NewMsgBean;
import com.evrario.havitms.push.model.NewMsgExt;
import com.evrario.havitms.push.model.NewMsgModel;
import com.evrario.havitms.push.polling.NewMsgTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 新消息管理类，当接收到新消息会调用此类
 */
@Metadata(a = {1, 1, 16}, b = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001:\u0001\u0017B\u0005\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\r\u001a\u00020\u000e2\u0016\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\u00100\nj\b\u0012\u0004\u0012\u00020\u0010`\fJ\u0006\u0010\u0011\u001a\u00020\u000eJ\u0006\u0010\u0012\u001a\u00020\u000eJ\u0006\u0010\u0013\u001a\u00020\u000eJ\u000e\u0010\u0014\u001a\u00020\u000e2\u0006\u0010\u0015\u001a\u00020\u000bJ\u000e\u0010\u0016\u001a\u00020\u000e2\u0006\u0010\u0015\u001a\u00020\u000bR\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001e\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\fX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"}, c = {"Lcom/evrario/havitms/push/NewMsgManager;", "", "()V", "postBack", "", "getPostBack", "()Ljava/lang/String;", "setPostBack", "(Ljava/lang/String;)V", "subscribers", "Ljava/util/ArrayList;", "Lcom/evrario/havitms/push/NewMsgManager$NewMsgSubscriber;", "Lkotlin/collections/ArrayList;", "pushMsgs", "", "messages", "Lcom/evrario/havitms/push/model/NewMsgBean;", "requestNewMsg", "startPolling", "stopPolling", "subscribeNewMsg", "subscriber", "unSubscribeNewMsg", "NewMsgSubscriber", "app_sfRelease"})
public final class NewMsgManager {
    private final ArrayList<NewMsgSubscriber> subscribers = new ArrayList<>();
    private String postBack = "";

    @Metadata(a = {1, 1, 16}, b = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J \u0010\u0002\u001a\u00020\u00032\u0016\u0010\u0004\u001a\u0012\u0012\u0004\u0012\u00020\u00060\u0005j\b\u0012\u0004\u0012\u00020\u0006`\u0007H&\u00a8\u0006\b"}, c = {"Lcom/evrario/havitms/push/NewMsgManager$NewMsgSubscriber;", "", "onReceivedNewMsg", "", "newMessage", "Ljava/util/ArrayList;", "Lcom/evrario/havitms/push/model/NewMsgBean;", "Lkotlin/collections/ArrayList;", "app_sfRelease"})
    public interface NewMsgSubscriber {
        void onReceivedNewMsg(ArrayList<NewMsgBean> newMessage);
    }

    public final void stopPolling() {
        try {
            PollingHelper.INSTANCE.stopPolling(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void subscribeNewMsg(NewMsgSubscriber subscriber) {
        Intrinsics.c(subscriber, "subscriber");
        if (!this.subscribers.contains(subscriber)) {
            this.subscribers.add(subscriber);
        }
    }

    public final void setPostBack(String str) {
        Intrinsics.c(str, "<set-?>");
        this.postBack = str;
    }

    public final void pushMsgs(ArrayList<NewMsgBean> messages) {
        Intrinsics.c(messages, "messages");
        ArrayList<NewMsgBean> newMsgs = new ArrayList<>();
        for (NewMsgBean bean : messages) {
            // 以 type@mid 作为消息去重标识
            StringBuilder sb = new StringBuilder();
            NewMsgExt ext = bean.getExt();
            String mid = null;
            sb.append(ext != null ? Integer.valueOf(ext.getType()) : null).append('@');
            NewMsgExt midExt = bean.getExt();
            if (midExt != null) {
                mid = midExt.getMid();
            }
            String token = sb.append(mid).toString();
            Log.i("newMsg", "received msg with token : " + token);
            if (MsgDedupe.Companion.getMsgQueue().offer(token)) {
                newMsgs.add(bean);
            } else {
                Log.i("newMsg", token + " is duplicated");
            }
        }
        if (!newMsgs.isEmpty()) {
            for (NewMsgSubscriber subscriber : this.subscribers) {
                subscriber.onReceivedNewMsg(newMsgs);
            }
        }
    }

    public final void startPolling() {
        stopPolling();
        // 轮询间隔，单位毫秒
        long interval = 30000;
        PollingHelper.INSTANCE.startPolling(0, "", (OnPollingListener) new IntervalPollingListener(interval) {
            @Override
            public void onPolling(int id, String action, long time) {
                Intrinsics.c(action, "action");
                NewMsgManager.this.requestNewMsg();
            }
        }, 0L, interval);
    }

    public final void unSubscribeNewMsg(NewMsgSubscriber subscriber) {
        Intrinsics.c(subscriber, "subscriber");
        this.subscribers.remove(subscriber);
    }

    public final void requestNewMsg() {
        NewMsgTask task = new NewMsgTask();
        task.addParam("post_back", this.postBack);

        @Metadata(a = {1, 1, 16}, b = {"\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00040\u0003H\n\u00a2\u0006\u0002\b\u0005"}, c = {"<anonymous>", "", "model", "Lcom/evrario/havitms/model/MotherResultModel;", "Lcom/evrario/havitms/push/model/NewMsgModel;", "invoke"})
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
                Intrinsics.c(model, "model");
                NewMsgModel data = model.getData();
                if (model.getErrno() == 0 && data != null) {
                    String str = data.getPost_back();
                    if (str == null) {
                        str = "";
                    }
                    NewMsgManager.this.setPostBack(str);
                    List<NewMsgBean> list = data.getList();
                    if (list != null && (list.isEmpty() ^ true)) {
                        MsgDedupe.Companion.getNewMsgManager().pushMsgs(new ArrayList<NewMsgBean>(list));
                    }
                }
            }
        }
        RequestSource.Companion.request(task, null, null, (Function1) new NewMsgCallback(), null, 11, null);
    }
}
