package com.evrario.havitms.home.routedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseFragment
import com.evrario.havitms.base.ResponseStatus
import com.evrario.havitms.home.data.RouteDetailRequest
import com.evrario.havitms.model.IRouteDetail
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.RouteDetailModel
import com.evrario.havitms.model.RouteStatus
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.commonui.widget.TitleView

/**
 * One station of a waybill in detail, over the home screen: a station already left shows its
 * hand-over (finish views), any other the way there (unfinish views).
 */
class RouteDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_route_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TitleView>(R.id.titleView).apply {
            setMidTextString(if (args.getBoolean(ARG_CURRENT)) "当前站点" else "站点详情")
            setLeftClickListener { pop() }
        }
        RouteDetailRequest(args.getString(ARG_WAYBILL) ?: "", args.getString(ARG_LINE_CODE) ?: "", args.getString(ARG_LINE_SORT) ?: "")
            .subscribe {
                when (it) {
                    is ResponseStatus.OnStart -> showLoading()
                    is ResponseStatus.OnFinish -> hideLoading()
                    is ResponseStatus.ResultSuccess<*> -> showDetail(it.model as RouteDetailModel)
                    is ResponseStatus.ResultFailure<*> -> {
                        val model = it.model
                        ToastHelper.getInstance().showToast(if (model is MotherResultModel<*>) model.errmsg else "获取站点详情失败")
                    }
                }
            }
    }

    private fun showDetail(model: RouteDetailModel) {
        val content = view?.findViewById<LinearLayout>(R.id.llRouteDetailContent) ?: return
        val type = when (model.basicInfo?.routeStatus) {
            null -> DetailViewType.RouteDetailDefault()
            is RouteStatus.Leave -> DetailViewType.RouteDetailFinish(requireContext())
            else -> DetailViewType.RouteDetailUnFinish(requireContext())
        }
        content.removeAllViews()
        type.views.forEach {
            content.addView(it)
            (it as IRouteDetail).setData(model)
        }
    }

    companion object {
        private const val ARG_WAYBILL = "waybill_id"
        private const val ARG_LINE_CODE = "line_code"
        private const val ARG_LINE_SORT = "line_sort"
        private const val ARG_CURRENT = "is_current"

        @JvmStatic
        fun newInstance(waybillId: String, lineCode: String, lineSort: String, isCurrent: Boolean): RouteDetailFragment {
            val fragment = RouteDetailFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_WAYBILL, waybillId)
                putString(ARG_LINE_CODE, lineCode)
                putString(ARG_LINE_SORT, lineSort)
                putBoolean(ARG_CURRENT, isCurrent)
            }
            return fragment
        }
    }
}
