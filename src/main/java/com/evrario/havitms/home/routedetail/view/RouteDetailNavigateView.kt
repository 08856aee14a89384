package com.evrario.havitms.home.routedetail.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.home.navigate.NavigatePopWindow
import com.evrario.havitms.model.RouteDetailModel

/** The station's name with the way to navigate there in a map app. */
class RouteDetailNavigateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_route_detail_navigate, this)
    }

    fun setData(data: RouteDetailModel) {
        findViewById<TextView>(R.id.tvStationName).text = data.basicInfo?.stationName
        findViewById<TextView>(R.id.btnNavigate).setOnClickListener {
            NavigatePopWindow(context as Activity).showNaviPopupWindow(data.basicInfo?.lat ?: "", data.basicInfo?.lng ?: "")
        }
    }
}
