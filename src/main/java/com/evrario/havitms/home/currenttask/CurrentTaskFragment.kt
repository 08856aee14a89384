/*
 * Shows the current delivery task. It loads the task through CurTaskRepository, fills a header
 * view inside a pull-to-refresh list and sets up a swipe button whose label and action depend on
 * the current station's route status. onViewCreated calls initViews, which builds the header and
 * list and makes the first refreshData call. Later refreshes come from pull-to-refresh, the
 * fragment becoming visible, a route tap or a confirmed arrival. waybillId, lineCode and lineSort
 * are the shared state: refreshData sends waybillId and lineSort to the repository, then
 * overwrites waybillId and lineCode from the first task returned.
 */
package com.evrario.havitms.home.currenttask

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.commonui.dialog.DialogUtils
import com.solrodor.commonui.widget.recyclerview.PullToRefreshListener
import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseFragment
import com.evrario.havitms.base.ErrorCodes
import com.evrario.havitms.base.ResponseStatus
import com.evrario.havitms.AppUtilsKt.dp2px
import com.evrario.havitms.eventbus.EventBusMessageManager
import com.evrario.havitms.handover.DeliverCommitActivity
import com.evrario.havitms.home.data.ConfirmArriveRequest
import com.evrario.havitms.home.routedetail.RouteDetailFragment
import com.evrario.havitms.home.view.ScrollButtonView
import com.evrario.havitms.manager.CurTaskRepository
import com.evrario.havitms.model.BoxCodeSet
import com.evrario.havitms.model.ConfirmArriveErrorModel
import com.evrario.havitms.model.CurTaskModel
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.RouteStatus
import com.evrario.havitms.NavigationKt.navigateToScanBoxCode

class CurrentTaskFragment : BaseFragment() {


    /**
     * Passed to every fetch and overwritten by the first returned task's waybill id. Whether it is
     * null also picks the event code posted when the task list is empty.
     */
    private var waybillId: String? = null
    /**
     * Copied from the first fetched task and used only when opening the box-code scan from the
     * removedefenceTv tap.
     */
    private var lineCode: String? = null
    /**
     * Station sort sent with each fetch. It is set from a tapped route or from
     * refreshDataWithParams, where null becomes an empty string, and reset to null only when
     * refreshData gets isRevertLineSort true.
     */
    private var lineSort: String? = null

    companion object {

    }

    private lateinit var rootView: View

    /**
     * Header view created in initViews and refilled by renderTask. It must exist before any
     * renderTask call, which holds because the first fetch starts at the end of initViews.
     */
    private lateinit var contentView: CurrentTaskContentView


    @SuppressLint("SetTextI18n", "ResourceType")
    private fun renderTask(model: CurTaskModel) {

        // Resets the slider before re-rendering, so a button left in the swiped state can be used
        // again.
        view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.showSlider()

        contentView.setData(model)
        // If the view is already gone, rendering stops here after setData, and the listeners and
        // button stay unchanged.
        val taskList = view?.findViewById<PullToRefreshRecyclerView>(R.id.curTaskList) ?: return

        (taskList.adapter as CurTaskAdapter).addHeaderView(contentView)

        // These early returns skip the click handlers and button setup when the waybill id, line
        // code or station sort is missing, so those ids are present whenever the code below runs.
        model.detail?.waybillId ?: return
        model.detail?.lineCode ?: return
        model.curStation?.lineSort ?: return

        contentView.setOnClickListener {
            // Opens route details for the current station with the last flag true. The grandparent
            // fragment starts it, so this fragment must sit two BaseFragment levels deep or the
            // casts fail.
            val fragment = RouteDetailFragment.newInstance(
                model.detail?.waybillId ?: "",
                model.detail?.lineCode ?: "",
                model.curStation?.lineSort ?: "",
                true
            )
            ((parentFragment as BaseFragment).parentFragment as BaseFragment).start(fragment)
        }

        /**
         * 点击显示图标
         */
        contentView.setShowRouteCallback {
            // A route with status Leave opens its own details with flag false. Any other status
            // makes that route the selected station and refetches: for example, tapping sort 3
            // sets lineSort to 3 and calls refreshData.
            if (it.routeStatus is RouteStatus.Leave) {
                val fragment = RouteDetailFragment.newInstance(
                    model.detail?.waybillId ?: "",
                    model.detail?.lineCode ?: "",
                    it.sort ?: "",
                    false
                )
                ((parentFragment as BaseFragment).parentFragment as BaseFragment).start(fragment)
            } else {
                lineSort = it.sort ?: ""
                refreshData(waybillId, false)
            }
        }

        // Create shows the arrival prompt and confirms arrival with the time check on. Arrive
        // shows the delivery prompt and opens DeliverCommitActivity. Leave hides the button, and a
        // null status leaves the button as it is.
        when (model.curStation?.routeStatus) {
            is RouteStatus.Create -> {

                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.setBtnBackGroud(
                    R.drawable.bg_slider_confirm_arrive
                )
                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.setBtnText("右滑确认到达")

                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)
                    ?.setOnScrollBtnToggle {
                        // Passes 1 so the request asks for the time check; the no-permission retry
                        // below passes 0.
                        confirmArrive(model, 1)
                    }
                requireView().findViewById<ScrollButtonView>(R.id.scrollBtn).visibility =
                    View.VISIBLE
            }
            is RouteStatus.Arrive -> {
                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.setBtnBackGroud(
                    R.drawable.bg_slider_complete_delivery
                )
                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.setBtnText("右滑确认交付")
                view?.findViewById<ScrollButtonView>(R.id.scrollBtn)
                    ?.setOnScrollBtnToggle {
                        DeliverCommitActivity.navigate(
                            activity as AppCompatActivity,
                            model.detail?.waybillId ?: "",
                            model.curStation?.lineSort ?: "",
                            model.detail?.lineCode ?: ""
                        )
                    }
                requireView().findViewById<ScrollButtonView>(R.id.scrollBtn).visibility =
                    View.VISIBLE
            }
            is RouteStatus.Leave -> {
                requireView().findViewById<ScrollButtonView>(R.id.scrollBtn).visibility =
                    View.GONE
            }
            null -> {}
        }

    }

    /**
     * Sends the arrival request for the current station with isCheckTime as a string. The !!
     * operators rely on renderTask having returned early when these ids are missing, and they
     * throw otherwise.
     */
    private fun confirmArrive(model: CurTaskModel, isCheckTime: Int) {
        ConfirmArriveRequest(
            model.detail!!.waybillId!!, model.detail!!.lineCode!!,
            model.curStation!!.lineSort!!, isCheckTime.toString()
        ).subscribe {
            //不管有没有成功，重置滑动按钮
            view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.showSlider()
            // The subscriber gets start and finish events that drive the loading indicator, plus
            // one success or failure result.
            when (it) {
                is ResponseStatus.OnStart -> showLoading()
                is ResponseStatus.OnFinish -> hideLoading()
                is ResponseStatus.ResultSuccess<*> -> {

                    // A success whose ConfirmArriveErrorModel has a non-empty waybill_id shows its
                    // desc in a dialog and does not refresh. A null model or an empty waybill_id
                    // shows the confirmed toast and refetches the task.
                    val errorModel: ConfirmArriveErrorModel? =
                        (it.model as ConfirmArriveErrorModel?)

                    if (errorModel != null && errorModel.waybill_id.isNotEmpty()) {
                        DialogUtils.createTwoButtonDialog(
                            context,
                            errorModel.desc,
                            "去完成交付",
                            R.color.color_1d76df,
                            "关闭",
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            },
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        ).show()
                    } else {
                        ToastHelper.getInstance().showToast("确认到达")
                        refreshData(waybillId, false)
                    }

                }
                is ResponseStatus.ResultFailure<*> -> {

                    // Failures carrying a MotherResultModel are handled by errno; any other
                    // failure model gets a generic failure toast.
                    when (it.model) {
                        is MotherResultModel<*> -> {
                            val result = it.model as MotherResultModel<*>

                            when (result.errno) {
                                // For ERR_NO_PERMISSION, confirming resends the request with
                                // isCheckTime 0, while cancelling only closes the dialog.
                                ErrorCodes.ERR_NO_PERMISSION -> {

                                    DialogUtils.createTwoButtonDialog(
                                        context,
                                        result.errmsg,
                                        "确认",
                                        R.color.color_1d76df,
                                        "取消",
                                        DialogInterface.OnClickListener { dialog, _ ->

                                            confirmArrive(model, 0)

                                            dialog.dismiss()
                                        },
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                    ).show()
                                    // Leaves the callback at once, so no later step in this
                                    // handler runs for this result.
                                    return@subscribe
                                }
                                else -> {
                                    ToastHelper.getInstance().showToast(result.errmsg)

                                }
                            }
                        }
                        else -> {
                            ToastHelper.getInstance().showToast("确认到达失败")
                        }
                    }
                }
            }
        }
    }


    private fun initViews() {
        // The 70 dp bottom margin leaves space under the header; dp2px converts it to pixels for
        // the screen density.
        contentView = CurrentTaskContentView(hostActivity)

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        lp.setMargins(
            0,
            0,
            0,
            dp2px(70f),
        )

        contentView.layoutParams = lp

        val taskList =
            view?.findViewById<PullToRefreshRecyclerView>(R.id.curTaskList)

        taskList?.let {
            // Colors the pull-to-refresh header view that sits inside the list.
            val header = taskList.findViewById<View>(R.id.recyclerview_header)
            val headerBackGround = taskList.resources.getColor(R.color.color_bg_18212D)
            header.setBackgroundColor(headerBackGround)

            // Only pull-to-refresh is on; load-more is off and its callback is empty.
            it.setAllowRefresh(true)
            it.setAllowLoad(false)
            it.setOnRefreshListener(object : PullToRefreshListener.PullToRefreshListenerAdapter() {
                override fun onRefresh(listener: PullToRefreshListener?) {
                    refreshData(waybillId, false)
                }

                override fun onLoadMore(listener: PullToRefreshListener?) {
                }
            })

            // The adapter must be set before addHeaderView, because the cast reads it back from
            // the list.
            it.adapter = CurTaskAdapter()
            (taskList.adapter as CurTaskAdapter).addHeaderView(contentView)

            contentView.findViewById<ConstraintLayout>(R.id.chooseMission)
                .setOnClickListener { }

        }

        requireView().findViewById<TextView>(R.id.removedefenceTv).setOnClickListener {
            // Opens the box-code scan with an empty BoxCodeSet, flag true, and the stored waybill
            // id and line code, which can still be null before the first fetch returns.
            navigateToScanBoxCode(
                hostActivity,
                BoxCodeSet(),
                true,
                waybillId,
                lineCode
            )
        }

        // First fetch. It runs after contentView exists, which renderTask needs.
        refreshData(waybillId, false)
    }

    fun getWaybillId(): String? {
        return waybillId
    }

    /**
     * Only stores the id; no fetch starts until refreshData is called.
     */
    fun setWaybillId(waybillId: String?) {
        this.waybillId = waybillId
    }

    fun refreshDataWithParams(waybillId: String?, lineSort: String?) {
        this.lineSort = lineSort ?: ""
        refreshData(waybillId, false)
    }

    /**
     * Fetches the current task list and routes the result. A null list does nothing; an empty list
     * posts 300 if a waybill id was set, else 302; otherwise the first task becomes the current
     * one.
     */
    fun refreshData(waybillId: String?, isRevertLineSort: Boolean) {
        this.waybillId = waybillId
        if (isRevertLineSort) this.lineSort = null
        //刷新任务列表
        showLoading()
        // Both callbacks hide the loading indicator and end the refresh animation, passing 5 to
        // finishRefresh.
        CurTaskRepository.fetchCurTask(this.waybillId, lineSort, {
            hideLoading()
            view?.findViewById<PullToRefreshRecyclerView>(R.id.curTaskList)
                ?.finishRefresh(5)
            if (it != null) {
                if (it.size == 0) {
                    //当前无任务
                    EventBusMessageManager.notify(
                        if (this.waybillId != null) 300
                        else 302
                    )
                } else {
                    // Only the first task is rendered. Its ids replace the stored ones, so later
                    // refreshes ask for that waybill.
                    this.waybillId = it[0].detail?.waybillId
                    this.lineCode = it[0].detail?.lineCode
                    renderTask(it[0])
                }
            }
        }, {
            // On failure the slider is reset so the user can swipe again, and a failure toast is
            // shown.
            hideLoading()
            view?.findViewById<PullToRefreshRecyclerView>(R.id.curTaskList)
                ?.finishRefresh(5)
            view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.showSlider()
            ToastHelper.getInstance().showToast("获取当前任务失败")
        })
    }

    /**
     * Refetches each time the fragment becomes visible, keeping the stored waybill id and line
     * sort.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()

        Log.e("checkghost", "onSupportVisible:currentTask:" + waybillId)
        refreshData(waybillId, false)
    }

    /**
     * 返回时恢复滑动按钮
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Resets the slider so the button can be swiped again after returning from a started
        // activity.
        super.onActivityResult(requestCode, resultCode, data)
        view?.findViewById<ScrollButtonView>(R.id.scrollBtn)?.showSlider()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.view_home_task, container, false)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only after onCreateView has returned the view, because initViews uses
        // requireView.
        initViews()
    }
}
