package com.evrario.havitms.home.routedetail.view.finish

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.model.ExceptionInfoModel

/** One exception goods line of a hand-over: goods, order, reason and count. */
class RouteDetailErrorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_route_detail_error_item, this)
    }

    fun setData(model: ExceptionInfoModel) {
        findViewById<TextView>(R.id.tvSkuName).text = model.skuName
        findViewById<TextView>(R.id.tvOrderNo).text = model.orderNo
        findViewById<TextView>(R.id.tvReasonName).text = model.reasonName
        findViewById<TextView>(R.id.tvCount).text = model.count
    }
}
