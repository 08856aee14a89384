package com.evrario.havitms.home.currenttask

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrario.havitms.R
import com.evrario.havitms.base.ResponseStatus
import com.evrario.havitms.home.data.RouteListRequest
import com.evrario.havitms.home.view.RouteCardView
import com.evrario.havitms.model.RouteModel
import com.evrario.havitms.model.TaskModel
import com.solrodor.commonui.toast.ToastHelper

/**
 * The stops of a waybill, loaded when the dialog opens; the stop of lineSort is highlighted.
 * Tapping a stop hands it to the listener.
 */
class RouteListDialog(
    context: Context,
    private val waybillId: String,
    private val lineSort: String,
    private val listener: RouteSelectListener
) : Dialog(context, R.style.Dialog) {

    interface RouteSelectListener {
        fun onRouteSelected(position: Int, model: RouteModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_route_list)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        findViewById<android.view.View>(R.id.btnRouteListClose).setOnClickListener { dismiss() }
        RouteListRequest(waybillId).subscribe {
            when (it) {
                is ResponseStatus.ResultSuccess<*> -> showRoutes((it.model as TaskModel).routeList ?: arrayListOf())
                is ResponseStatus.ResultFailure<*> -> ToastHelper.getInstance().showToast("获取路线失败")
                else -> {}
            }
        }
    }

    private fun showRoutes(routes: List<RouteModel>) {
        val list = findViewById<LinearLayout>(R.id.llRouteList)
        list.removeAllViews()
        routes.forEachIndexed { index, route ->
            route.shouldShowNormalLine = index < routes.size - 1
            val card = RouteCardView(context, null, 0)
            card.setRouteData(route, lineSort)
            card.setOnClickListener { listener.onRouteSelected(index, route) }
            list.addView(card)
        }
    }
}
