/*
 * Holds a child CurrentTaskFragment in the task container and an empty page for when no task is
 * running. EventBus codes 300 and 302 load the unstarted task into the empty page. Code 501 and
 * showMission refresh the task fragment. The empty page keeps the waybill id its start button
 * uses; a successful start then shows that waybill. The fragment registers for events in onCreate
 * and unregisters in onDestroy.
 */
package com.evrario.havitms.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseFragment
import com.evrario.havitms.base.ResponseStatus
import com.evrario.havitms.eventbus.EventBean
import com.evrario.havitms.eventbus.EventBusMessageManager
import com.evrario.havitms.home.currenttask.CurrentTaskFragment
import com.evrario.havitms.home.data.StartRequest
import com.evrario.havitms.home.data.UnStartTaskRequest
import com.evrario.havitms.home.unstarttask.HomePullToRefreshEmptyView
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.Statistics
import com.evrario.havitms.model.UnStartTaskModel
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.commonui.widget.recyclerview.PullToRefreshListener
import org.greenrobot.eventbus.Subscribe

/**
 * The task tab: the current task (CurrentTaskFragment) or, when there is none, the driver's
 * figures with the next waybill to start. The header opens the mission drawer.
 */
class HomeFragment : BaseFragment() {
    /**
     * Replaced in onCreate when the child manager already holds a restored fragment.
     */
    private var currentTaskFragment = CurrentTaskFragment()
    /** the waybill the start button starts */
    private var unStartedWaybillId: String? = null

    /**
     * Delegates to the task fragment.
     */
    fun getWaybillId(): String? = currentTaskFragment.getWaybillId()

    /** a waybill picked in the mission drawer */
    fun showMission(waybillId: String?) {
        // Posts event 403 before switching pages.
        EventBusMessageManager.notify(403)
        showTaskPage()
        // The waybill may be null, which is passed on as is.
        currentTaskFragment.refreshData(waybillId, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.homeTaskContainer) as? CurrentTaskFragment)?.let { currentTaskFragment = it }
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // gone; the view-based handlers check for a null view.
        EventBusMessageManager.registerObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusMessageManager.unRegisterObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvMissionList).setOnClickListener { EventBusMessageManager.notify(402) }
        view.findViewById<TextView>(R.id.tvStartTask).setOnClickListener { startTask() }
        view.findViewById<HomePullToRefreshEmptyView>(R.id.homeEmptyView).setOnRefreshListener(
            object : PullToRefreshListener.PullToRefreshListenerAdapter() {
                override fun onRefresh(listener: PullToRefreshListener?) {
                    // A pull refresh asks for the unstarted task without a waybill id.
                    showUnStartTask(null)
                }
            })
        // The fragment is only added once; after recreation the container already holds the
        // restored one. commitNow adds it at once.
        if (childFragmentManager.findFragmentById(R.id.homeTaskContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.homeTaskContainer, currentTaskFragment).commitNow()
        }
    }

    @Subscribe
    fun onReceiveMessage(event: EventBean) {
        when (event.code) {
            // no current task: of the waybill asked for (300) or at all (302)
            300 -> showUnStartTask(getWaybillId())
            302 -> showUnStartTask(null)
            // a station was handed over
            501 -> currentTaskFragment.refreshData(event.data as String?, true)
        }
    }

    private fun showTaskPage() {
        // The two pages swap visibility; showEmptyPage does the opposite.
        view?.findViewById<View>(R.id.homeTaskContainer)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.homeEmptyPage)?.visibility = View.GONE
    }

    private fun showUnStartTask(waybillId: String?) {
        // The results of this request only affect the empty page.
        UnStartTaskRequest(waybillId).subscribe {
            when (it) {
                is ResponseStatus.OnStart -> showLoading()
                is ResponseStatus.OnFinish -> hideLoading()
                is ResponseStatus.ResultSuccess<*> -> showEmptyPage(it.model as UnStartTaskModel)
                is ResponseStatus.ResultFailure<*> -> {
                    // Failure stops the pull refresh with 1, while showEmptyPage passes 0 on
                    // success.
                    view?.findViewById<HomePullToRefreshEmptyView>(R.id.homeEmptyView)?.finishRefresh(1)
                    val model = it.model
                    // A failure without a MotherResultModel gets a fixed message.
                    ToastHelper.getInstance().showToast(if (model is MotherResultModel<*>) model.errmsg else "获取任务失败")
                }
            }
        }
    }

    private fun showEmptyPage(model: UnStartTaskModel) {
        // A result arriving after the view is gone is dropped.
        val root = view ?: return
        root.findViewById<View>(R.id.homeTaskContainer).visibility = View.GONE
        root.findViewById<View>(R.id.homeEmptyPage).visibility = View.VISIBLE
        root.findViewById<HomePullToRefreshEmptyView>(R.id.homeEmptyView).apply {
            finishRefresh(0)
            // Null statistics are shown as an empty Statistics.
            setData(model.statistics ?: Statistics())
        }
        // Kept for the start button; null disables startTask.
        unStartedWaybillId = model.waybillId
        root.findViewById<TextView>(R.id.tvStartTask).apply {
            // No waybill hides the button; a null line code leaves only the prefix text.
            visibility = if (model.waybillId == null) View.GONE else View.VISIBLE
            text = "开始任务 ${model.lineCode ?: ""}"
        }
    }

    private fun startTask() {
        // Nothing happens when no unstarted waybill is known.
        val waybillId = unStartedWaybillId ?: return
        StartRequest(waybillId).subscribe {
            when (it) {
                is ResponseStatus.OnStart -> showLoading()
                is ResponseStatus.OnFinish -> hideLoading()
                is ResponseStatus.ResultSuccess<*> -> {
                    ToastHelper.getInstance().showToast("任务已开始")
                    // After a successful start the same waybill is shown on the task page.
                    showMission(waybillId)
                }
                is ResponseStatus.ResultFailure<*> -> {
                    val model = it.model
                    // As above, the server message when there is one, else a fixed message.
                    ToastHelper.getInstance().showToast(if (model is MotherResultModel<*>) model.errmsg else "开始任务失败")
                }
            }
        }
    }
}
