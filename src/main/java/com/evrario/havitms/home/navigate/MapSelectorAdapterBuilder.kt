/*
 * Builds a RecyclerView adapter listing navigation apps for a single destination. The init block
 * fills the menu list before creating the adapter and handing it those items, and callers read the
 * result from mAdapter. Tapping a row parses the stored coordinate strings, checks that AMap
 * (Gaode) is installed and recent enough, launches its route-planning URI, and then notifies the
 * supplied listener.
 */
package com.evrario.havitms.home.navigate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.commonui.widget.recyclerview.ComRecyclerViewAdapter
import com.solrodor.commonui.widget.recyclerview.ComViewHolder
import com.evrario.havitms.R
import com.evrario.havitms.base.StatusBarKt
import com.evrario.lib.device.AppUtils

/**
 * 创建地图导航选择列表的适配器
 */
class BottomMapSelectorAdapterBuilder constructor(val activity: Activity,
                                            private val latitude: String,
                                            private val longitude: String,
                                            val itemClickListener: OnItemClickListener) {

    private val gaodePackageName = "com.autonavi.minimap"
    private val gaodeEnableVersion = "8.2.0"
    /**
     * Holds the menu entries; it must be populated before setItems in init.
     */
    private val mList = ArrayList<MenuBean>()
    val mAdapter: ComRecyclerViewAdapter<MenuBean>

    /**
     * Order matters: mList is filled first so setItems passes the finished list.
     */
    init {
        initMapData()
        mAdapter = initMapAdapter()
        mAdapter.setItems(mList)
    }

    private fun initMapData() {
        mList.add(MenuBean().apply {
            this.action = "gaode"
            this.title = "用高德地图导航"
        })
    }

    private fun initMapAdapter(): ComRecyclerViewAdapter<MenuBean> {
        return object : ComRecyclerViewAdapter<MenuBean>(activity, R.layout.item_map_select_layout) {
            override fun bindItem(viewHolder: ComViewHolder, data: MenuBean, position: Int, viewType: Int) {
                val itemView = viewHolder.itemView
                val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams ?: RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                // Each row is forced to 60dp regardless of the layout's own height.
                layoutParams.height = StatusBarKt.dp2px(activity, (60f))
                val menuTv = viewHolder.findView(R.id.item_map_name_text) as TextView
                menuTv.text = data.title
                itemView.layoutParams = layoutParams
                viewHolder.itemView.setOnClickListener {
                    val latLng = buildLatLng()
                    when (data.action) {
                        "gaode" -> {
                            // Returning from the lambda here also skips onClick2, so the listener
                            // is only told about taps where AMap is installed.
                            if (!AppUtils.isAppInstalled(activity, gaodePackageName)) {
                                ToastHelper.getInstance().showToast("请安装高德地图")
                                return@setOnClickListener
                            }
                            val versionName = AppUtils.getAppVersionName(activity, gaodePackageName)
                            // An old version only triggers a toast, and the launch below still
                            // goes ahead.
                            if (!isVersionSupported(versionName)) {
                                ToastHelper.getInstance().showToast("请更新高德地图以使用货车导航功能")
                            }
                            // Any failure from building the intent or starting the activity is
                            // reported by toast instead of propagating.
                            try {
                                val intent = Intent()
                                intent.action = "android.intent.action.VIEW"
                                intent.addCategory("android.intent.category.DEFAULT")
                                intent.data = Uri.parse("androidamap://route/plan/?sourceApplication=com.evrario.havitms" +
                                        "&dname=目的地&dlat=${latLng.latitude}&dlon=${latLng.longitude}&dev=0&t=7")
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                ToastHelper.getInstance().showToast("打开高德地图失败")
                            }
                        }
                    }
                    // Called after the launch attempt, whether it succeeded or failed.
                    itemClickListener.onClick2(it)
                }
            }
        }
    }

    private fun buildLatLng(): LatLng {
        return LatLng(latitude.toDouble(), longitude.toDouble())
    }

    // 逐段比较版本号，不低于 gaodeEnableVersion 时返回 true
    private fun isVersionSupported(version: String): Boolean {
        val url = version.split('.')
        val urlTemp = gaodeEnableVersion.split('.')
        // A version with fewer segments, such as "8.2", is rejected outright.
        if (url.size < urlTemp.size)
            return false
        var result = false
        // Segments are compared as integers, so "8.10.1" wins at the second segment because 10 >
        // 2, while "8.2.0" matches every segment and returns true. Extra trailing segments are
        // ignored.
        urlTemp.forEachIndexed { index, _ ->
            if (url[index].toInt() > urlTemp[index].toInt())
                return true
            if (url[index].toInt() < urlTemp[index].toInt())
                return false
            if (url[index].toInt() == urlTemp[index].toInt())
                result = true
        }
        return result
    }

    /**
     * action selects the branch in the click handler's when. version is not read in this class.
     */
    class MenuBean {
        var title: String? = null
        var action: String? = null
        var version: String = ""
    }

    interface OnItemClickListener {
        fun onClick2(view: View)
    }
}
