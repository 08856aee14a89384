/*
 * Requests the transport detail with the two intent extras and, on success, fills a LinearLayout
 * with data-bound rows. The rows are a header, then each city station followed by its
 * sub-stations, then a footer. Failures show the server message or the exception message as a
 * toast.
 */
package com.evrario.havitms.history.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evrario.havitms.BR
import com.evrario.havitms.R
import com.evrario.havitms.base.BaseTitleActivity
import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.data.HistoryDetailRequest
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.model.WorkScheduleDetailTaskModel
import com.solrodor.commonui.toast.ToastHelper

/** One transport of the history (extras transport_id, line_code): its line, stations and totals. */
class HistoryDetailActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        titleName = "任务详情"
        super.onCreate(savedInstanceState)
        initContentView(R.layout.activity_history_detail)
        HistoryDetailRequest().apply {
            // Missing extras are sent as empty strings.
            addParam("transport_id", intent.getStringExtra("transport_id") ?: "")
            addParam("line_code", intent.getStringExtra("line_code") ?: "")
        }.subscribe(object : SinglePageOnSubscribeListener<WorkScheduleDetailTaskModel>() {
            override fun onStart() = showLoadingDialog()

            override fun onCompleted() = dismissLoadingDialog()

            override fun onResultSuccess(model: WorkScheduleDetailTaskModel) = showDetail(model)

            override fun onResultFailure(model: MotherResultModel<WorkScheduleDetailTaskModel>) {
                ToastHelper.getInstance().showToast(model.errmsg)
            }

            override fun onExceptionFailure(t: Throwable) {
                ToastHelper.getInstance().showToast(t.message)
            }
        })
    }

    private fun showDetail(model: WorkScheduleDetailTaskModel) {
        val rows = findViewById<LinearLayout>(R.id.llHistoryDetail)
        // Old rows are cleared first, so a second result does not stack below the first.
        rows.removeAllViews()
        // The header and footer both bind the whole model; nested rows bind their own station
        // object.
        addRow(rows, R.layout.item_history_detail_header, model)
        model.cityStations?.forEach { city ->
            addRow(rows, R.layout.item_history_detail_city_site, city)
            // A city with null sub-stations adds only its own row.
            city.subStations?.forEach { addRow(rows, R.layout.item_history_detail_route_site, it) }
        }
        addRow(rows, R.layout.item_history_detail_footer, model)
    }

    private fun addRow(rows: LinearLayout, layout: Int, data: Any) {
        // attachToParent is true, so each inflated row is already added to rows in call order.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this), layout, rows, true)
        // Each of the four layouts must declare a variable named data. For a layout that does not,
        // setVariable returns false and that row shows nothing.
        binding.setVariable(BR.data, data)
        // Binds at once instead of on the next frame.
        binding.executePendingBindings()
    }
}
