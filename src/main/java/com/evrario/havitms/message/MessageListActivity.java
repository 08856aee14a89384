/*
 * Shows the user's message list in a pull-to-refresh list. onCreate sets the layout, title and
 * status bar, then initView configures refresh-only pulling, the empty view, the retry action and
 * the adapter, and makes the first requestData call. Each pull, retry or first load runs
 * requestData, whose callbacks open and close a loading dialog, replace the shared listItemModels,
 * and switch the list's view state between 0, 1 and 2. Tapping an item marks it read, redraws the
 * list and opens its detail page by URL.
 */
package com.evrario.havitms.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrodor.commonui.widget.recyclerview.PullToRefreshLayout;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView;
import com.solrodor.commonui.widget.recyclerview.PullableRecyclerView;
import com.evrario.havitms.NavigationKt;
import com.evrario.havitms.R;
import com.evrario.havitms.base.BaseTitleActivity;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.model.MessageModel;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.data.MessageRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessageListActivity extends BaseTitleActivity {
    private HashMap _$_findViewCache;
    /**
     * Owned list of loaded messages; each successful fetch replaces its contents and hands it to
     * the adapter.
     */
    private ArrayList<MessageModel> listItemModels = new ArrayList();
    /**
     * Assigned in initView; onItemClick and the result callbacks call it, so they rely on initView
     * having run.
     */
    private MessageItemAdapter msgItemAdapter;

    private final void onItemClick(MessageModel messageModel) {
        // The read flag is changed on the model itself, and the whole list is redrawn so the
        // change shows before the detail page opens.
        messageModel.setHasRead("2");
        this.msgItemAdapter.notifyDataSetChanged();
        String url = messageModel.getUrl();
        // A null URL is passed on as an empty string.
        NavigationKt.navigateToMessageDetail((Activity) this, url == null ? "" : url);
    }

    private final void initView() {
        ((PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv)).setAllowLoad(false);
        ((PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv)).setAllowRefresh(true);
        // Inflated without a parent because the list widget takes it as its empty view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty_msg_list, null);
        ((PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv)).setEmptyView(inflate);
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv);
        // The list starts in state 1 before the first response arrives.
        pullToRefreshRecyclerView.getPullableRecyclerView().setViewState(1);
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv);
        // A retry click re-runs the same fetch as a pull to refresh.
        pullToRefreshRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(view -> requestData());
        ((PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv)).setOnRefreshListener(new PullToRefreshLayout.PullToRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
            }
        });
        this.msgItemAdapter = new MessageItemAdapter(this, new Function1<MessageModel, Unit>() {
            @Override
            public Unit invoke(MessageModel model) {
                onItemClick(model);
                return Unit.INSTANCE;
            }
        });
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.msgListPrv);
        pullToRefreshRecyclerView.setAdapter(this.msgItemAdapter);
        // First fetch, made once the adapter is attached so results have somewhere to go.
        requestData();
    }

    private final void requestData() {
        // A new repository is made for each request; this listener is the only link between the
        // fetch and the screen.
        new MessageRepository().fetchMessages(new SinglePageOnSubscribeListener<List<MessageModel>>() {
            @Override
            public void onStart() {
                MessageListActivity.this.showLoadingDialog();
            }

            @Override
            public void onResultSuccess(List<MessageModel> list) {
                // Clearing before addAll replaces the list rather than appending, so repeated
                // refreshes do not duplicate messages.
                MessageListActivity.this.listItemModels.clear();
                MessageListActivity.this.listItemModels.addAll(list);
                PullableRecyclerView pullableRecyclerView;
                int i;
                // 0 shows the empty view, 1 shows the list
                if (MessageListActivity.this.listItemModels.isEmpty()) {
                    pullableRecyclerView = ((PullToRefreshRecyclerView) MessageListActivity.this.findCachedView(R.id.msgListPrv)).getPullableRecyclerView();
                    i = 0;
                } else {
                    pullableRecyclerView = ((PullToRefreshRecyclerView) MessageListActivity.this.findCachedView(R.id.msgListPrv)).getPullableRecyclerView();
                    i = 1;
                }
                pullableRecyclerView.setViewState(i);
                // The adapter gets the activity's own list, so both always refer to the same
                // items.
                MessageListActivity.this.msgItemAdapter.setData(MessageListActivity.this.listItemModels);
            }

            // Both failure paths set state 2 and leave the previous list contents in place.
            @Override
            public void onResultFailure(MotherResultModel motherResultModel) {
                ((PullToRefreshRecyclerView) MessageListActivity.this.findCachedView(R.id.msgListPrv)).getPullableRecyclerView().setViewState(2);
            }

            @Override
            public void onExceptionFailure(Throwable th) {
                ((PullToRefreshRecyclerView) MessageListActivity.this.findCachedView(R.id.msgListPrv)).getPullableRecyclerView().setViewState(2);
            }

            @Override
            public void onCompleted() {
                // Closes the dialog opened in onStart and ends the pull gesture begun by the user.
                MessageListActivity.this.dismissLoadingDialog();
                ((PullToRefreshRecyclerView) MessageListActivity.this.findCachedView(R.id.msgListPrv)).finishRefresh(0);
            }
        });
    }

    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The same lookup cache as the card view: a stored null counts as a miss and is searched
        // again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, whose lookups need the list view to exist.
        initContentView(R.layout.activity_message);
        setTitleName("消息通知");
        setImmersiveStatusBar();
        initView();
    }
}
