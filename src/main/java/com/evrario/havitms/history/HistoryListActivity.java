package com.evrario.havitms.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.commonui.widget.recyclerview.PullToRefreshListener;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView;
import com.solrodor.commonui.widget.recyclerview.PullableRecyclerView;
import com.evrario.havitms.NavigationKt;
import com.evrario.havitms.R;
import com.evrario.havitms.base.BaseTitleActivity;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.datepicker.DatePickerPopup;
import com.evrario.havitms.eventbus.EventBean;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.model.HistoryTaskItemModel;
import com.evrario.havitms.model.HistoryTaskModel;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.data.HistoryTaskRequest;
import com.evrario.havitms.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HistoryListActivity extends BaseTitleActivity implements HistoryTaskAdapter.OnClickListener, StickyGroupListener {
    private HashMap _$_findViewCache;
    private HistoryTaskAdapter taskAdapter;
    private ArrayList<HistoryTaskItemModel> listItemModels = new ArrayList();
    private String date = DateUtils.getTodayFormat("yyyyMM");

    private final void addItemsToList(List<HistoryTaskModel> list) {
        for (HistoryTaskModel taskModel : list) {
            String str = "";
            String date = taskModel.getDate();
            if (date == null) {
                date = str;
            }
            List<HistoryTaskItemModel> singleDateList = taskModel.getSingleDateList();
            if (singleDateList != null) {
                for (HistoryTaskItemModel date2 : singleDateList) {
                    date2.setDate(DateUtils.formatDateString(date));
                }
            }
            ArrayList arrayList = this.listItemModels;
            List singleDateList2 = taskModel.getSingleDateList();
            if (singleDateList2 == null) {
                singleDateList2 = new ArrayList();
            }
            arrayList.addAll(singleDateList2);
        }
    }

    private final void requestData(boolean z) {
        HistoryTaskRequest taskRequest = new HistoryTaskRequest();
        taskRequest.addParam("month", this.date);
        taskRequest.subscribe(new SinglePageOnSubscribeListener<List<HistoryTaskModel>>() {
            @Override
            public void onStart() {
                if (!z) {
                    HistoryListActivity.this.showLoadingDialog();
                }
            }

            @Override
            public void onResultSuccess(List<HistoryTaskModel> list) {
                PullableRecyclerView pullableRecyclerView;
                int i = 0;
                Intrinsics.checkParameterIsNotNull(list, "model");
                if (!z) {
                    HistoryListActivity.this.listItemModels.clear();
                }
                HistoryListActivity.this.addItemsToList(list);
                if (HistoryListActivity.this.listItemModels.isEmpty()) {
                    PullToRefreshRecyclerView view = (PullToRefreshRecyclerView) HistoryListActivity.this.findCachedView(R.id.prv_history_task);
                    Intrinsics.checkExpressionValueIsNotNull(view, "this@HistoryListActivity.prv_history_task");
                    pullableRecyclerView = view.getPullableRecyclerView();
                } else {
                    PullToRefreshRecyclerView view = (PullToRefreshRecyclerView) HistoryListActivity.this.findCachedView(R.id.prv_history_task);
                    Intrinsics.checkExpressionValueIsNotNull(view, "this@HistoryListActivity.prv_history_task");
                    pullableRecyclerView = view.getPullableRecyclerView();
                    i = 1;
                }
                pullableRecyclerView.setViewState(i);
                access$getTaskAdapter$p(HistoryListActivity.this).setData(HistoryListActivity.this.listItemModels);
            }

            @Override
            public void onCompleted() {
                if (!z) {
                    HistoryListActivity.this.dismissLoadingDialog();
                }
                ((PullToRefreshRecyclerView) HistoryListActivity.this.findCachedView(R.id.prv_history_task)).finishRefresh(0);
            }

            @Override
            public void onExceptionFailure(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "t");
                PullToRefreshRecyclerView view = (PullToRefreshRecyclerView) HistoryListActivity.this.findCachedView(R.id.prv_history_task);
                Intrinsics.checkExpressionValueIsNotNull(view, "this@HistoryListActivity.prv_history_task");
                view.getPullableRecyclerView().setViewState(2);
            }

            @Override
            public void onResultFailure(MotherResultModel motherResultModel) {
                Intrinsics.checkParameterIsNotNull(motherResultModel, "model");
                PullToRefreshRecyclerView view = (PullToRefreshRecyclerView) HistoryListActivity.this.findCachedView(R.id.prv_history_task);
                Intrinsics.checkExpressionValueIsNotNull(view, "this@HistoryListActivity.prv_history_task");
                view.getPullableRecyclerView().setViewState(2);
            }
        });
    }

    public static final HistoryTaskAdapter access$getTaskAdapter$p(HistoryListActivity historyListActivity) {
        HistoryTaskAdapter taskAdapter = historyListActivity.taskAdapter;
        if (taskAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyTaskAdapter");
        }
        return taskAdapter;
    }

    private final void initView() {
        setImmersiveStatusBar();
        getTitleView().getmRightView().setText(DateUtils.getTodayFormat("yyyy年M月"));
        getTitleView().getmRightView().setTextColor(DateUtils.getColorFromRID(R.color.color_1d76df));
        ((PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task)).setAllowLoad(false);
        ((PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task)).setAllowRefresh(true);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty_history_list, null);
        ((PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task)).setEmptyView(inflate);
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task);
        Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView, "this.prv_history_task");
        pullToRefreshRecyclerView.getPullableRecyclerView().setViewState(1);
        this.taskAdapter = new HistoryTaskAdapter((Context) this, (HistoryTaskAdapter.OnClickListener) this);
        PullToRefreshRecyclerView pullToRefreshRecyclerView2 = (PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task);
        Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView2, "this.prv_history_task");
        HistoryTaskAdapter adapter = this.taskAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyTaskAdapter");
        }
        pullToRefreshRecyclerView2.setAdapter(adapter);
        PullToRefreshRecyclerView pullToRefreshRecyclerView3 = (PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task);
        Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView3, "this.prv_history_task");
        PullableRecyclerView pullableRecyclerView = pullToRefreshRecyclerView3.getPullableRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(pullableRecyclerView, "this.prv_history_task.pullableRecyclerView");
        pullableRecyclerView.getRecyclerView().addItemDecoration(new StickyDecoration(this));
        requestData(false);
    }

    private final void initAction() {
        getTitleView().getmRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatePickerPopup datePickerPopup = new DatePickerPopup((Context) HistoryListActivity.this,
                        UserInfoManager.Companion.getInstance().getCreateTime());
                datePickerPopup.showAtLocation((View) HistoryListActivity.this.getMRootView(), 80, 0, 0);
                datePickerPopup.setListener(new DatePickerPopup.OnDateChosenListener() {
                    @Override
                    public final void onDateChosen(String year, String month) {
                        HistoryListActivity.this.getTitleView().getmRightView().setText(year + "年" + month + "月");
                        // Zero-pad the month to match the "yyyyMM" request format
                        HistoryListActivity.this.date = year + (month.length() != 2 ? "0" + month : month);
                        HistoryListActivity.this.requestData(false);
                    }
                });
            }
        });
        ((PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task)).setOnRefreshListener(new PullToRefreshListener.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshListener pullToRefreshListener) {
            }

            @Override
            public void onRefresh(PullToRefreshListener pullToRefreshListener) {
                HistoryListActivity.this.requestData(false);
            }
        });
        PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findCachedView(R.id.prv_history_task);
        Intrinsics.checkExpressionValueIsNotNull(pullToRefreshRecyclerView, "this.prv_history_task");
        pullToRefreshRecyclerView.getPullableRecyclerView().setDefaultRetryClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HistoryListActivity.this.requestData(false);
            }
        });
    }

    @Override
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onItemClick(HistoryTaskItemModel taskItemModel) {
        Intrinsics.checkParameterIsNotNull(taskItemModel, "historyTaskItemModel");
        String transportId = taskItemModel.getTransportId();
        String transportCode = taskItemModel.getTransportCode();
        NavigationKt.navigateToHistoryDetail(this, transportId == null ? "" : transportId, transportCode == null ? "" : transportCode);
    }

    @Override
    public String getGroupName(int i) {
        if (this.listItemModels.size() <= i || i <= -1) {
            return "";
        }
        String date = this.listItemModels.get(i).getDate();
        return date != null ? date : "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initContentView(R.layout.activity_history_list);
        setTitleName("历史任务");
        initView();
        initAction();
        EventBusMessageManager.INSTANCE.registerObserver(this);
    }

    @Subscribe
    public void onReceiveMessage(EventBean eventBean) {
        Intrinsics.checkParameterIsNotNull(eventBean, "event");
        if (eventBean.getCode() == 401) {
            finish();
        }
    }
}
