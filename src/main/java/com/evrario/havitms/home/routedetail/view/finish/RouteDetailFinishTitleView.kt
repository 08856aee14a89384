/*
 * Renders the finished-route section of a route detail screen from a RouteDetailModel. The
 * constructor inflates a fixed layout into this LinearLayout, and setData then fills it. The
 * navigate child gets the whole model. Four payInfo sections (pictures, recycle list, exceptions,
 * remark) are each shown with their divider only when present and non-empty. Last, one row per
 * unload order is rebuilt, with an upload button that opens UploadArrivalPhotoActivity and a label
 * whose text and colour depend on whether that order already has photo URLs.
 */
package com.evrario.havitms.home.routedetail.view.finish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrario.havitms.R
import com.evrario.havitms.base.ArrayListUtilsKt.isNullOrEmpty
import com.evrario.havitms.handover.uploadarrivalphoto.UploadArrivalPhotoActivity
import com.evrario.havitms.home.routedetail.view.RouteDetailNavigateView
import com.evrario.havitms.model.IRouteDetail
import com.evrario.havitms.model.RouteDetailModel
import com.evrario.havitms.model.UnloadOrderModel

/**
 * Implements IRouteDetail so a caller can push a RouteDetailModel through setData; no state is
 * kept in fields, and every child is looked up again with findViewById on each call.
 */
class RouteDetailFinishTitleView : LinearLayout, IRouteDetail {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflates with this as root and attaches the result, so the ids used in setData resolve
        // among this view's children; setData relies on this having run.
        View.inflate(context, R.layout.view_route_detail_finish_title, this)
    }

    /**
     * Applies one visibility to every given view and skips null entries, so an id missing from the
     * layout does not fail here; hiding uses GONE, which frees the space instead of leaving a gap.
     */
    private fun showHideView(isHide: Boolean, vararg view: View?) {
        val state = if (isHide) View.GONE else View.VISIBLE
        view.forEach {
            it?.visibility = state
        }
    }

    /**
     * Returns true as soon as any photo entry has a non-empty urlList, e.g. entries [no urls, urls
     * ["a"]] give true at the second entry; a null or empty photoList, or entries without URLs,
     * give false.
     */
    private fun hasPhotoInItemOrder(model: UnloadOrderModel): Boolean {
        return if (!model.photoList.isNullOrEmpty()) {
            model.photoList?.forEach {
                if (!it.urlList.isNullOrEmpty()) {
                    // This return sits inside forEach's inline lambda, so it leaves the whole
                    // function rather than just one iteration.
                    return true
                }
            }
            return false
        } else
            false
    }

    override fun setData(data: RouteDetailModel) {
        val navigateView = findViewById<RouteDetailNavigateView>(R.id.navigateView)
        navigateView?.setData(data)
        val picList = data.payInfo?.imgs
        // Null and empty lists are both hidden; only a list with at least one image shows the
        // divider and picture view and passes the images on.
        if (picList != null) {
            if (picList.size == 0) {
                showHideView(true, findViewById<View>(R.id.splitPic), findViewById<RouteDetailPicView>(R.id.picView))
            } else {
                showHideView(false, findViewById<View>(R.id.splitPic), findViewById<RouteDetailPicView>(R.id.picView))
                findViewById<RouteDetailPicView>(R.id.picView)?.setImages(picList)
            }
        } else {
            showHideView(true, findViewById<View>(R.id.splitPic), findViewById<RouteDetailPicView>(R.id.picView))
        }
        val recycleList = data.payInfo?.recycleList
        if (recycleList != null) {
            if (recycleList.size == 0) {
                showHideView(true, findViewById<View>(R.id.splitRecycle), findViewById<RouteDetailRecycleView>(R.id.routeRecycleView))
            } else {
                showHideView(false, findViewById<View>(R.id.splitRecycle), findViewById<RouteDetailRecycleView>(R.id.routeRecycleView))
                findViewById<RouteDetailRecycleView>(R.id.routeRecycleView).setData(recycleList)
            }
        } else {
            showHideView(true, findViewById<View>(R.id.splitRecycle), findViewById<RouteDetailRecycleView>(R.id.routeRecycleView))
        }
        val exceptions = data.payInfo?.exceptions
        if (exceptions != null) {
            if (exceptions.size == 0) {
                showHideView(true, findViewById<View>(R.id.splitError), findViewById<RouteDetailErrorView>(R.id.errorView))
            } else {
                showHideView(false, findViewById<View>(R.id.splitError), findViewById<RouteDetailErrorView>(R.id.errorView))
                // The error view receives the whole model rather than the list, so it reads the
                // exceptions itself.
                findViewById<RouteDetailErrorView>(R.id.errorView).setData(data)
            }
        } else {
            showHideView(true, findViewById<View>(R.id.splitError), findViewById<RouteDetailErrorView>(R.id.errorView))
        }
        val remark = data.payInfo?.remark
        if (remark != null) {
            // An empty remark string is treated like null and hides the section.
            if (remark.isEmpty()) {
                showHideView(true, findViewById<View>(R.id.splitRemark), findViewById<RouteDetailRemarkView>(R.id.remarkView))
            } else {
                showHideView(false, findViewById<View>(R.id.splitRemark), findViewById<RouteDetailRemarkView>(R.id.remarkView))
                findViewById<RouteDetailRemarkView>(R.id.remarkView).setData(data)
            }
        } else {
            showHideView(true, findViewById<View>(R.id.splitRemark), findViewById<RouteDetailRemarkView>(R.id.remarkView))
        }
        // Title, list container and divider are toggled together, so the header never shows
        // without rows.
        if (data.unloadOrderList.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvArriveOrderTitle)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llArriveOrderList)?.visibility = View.GONE
            findViewById<View>(R.id.splitArriveOrder)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvArriveOrderTitle)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llArriveOrderList)?.visibility = View.VISIBLE
            findViewById<View>(R.id.splitArriveOrder)?.visibility = View.VISIBLE
        }
        // Old rows are cleared before new ones are added, so calling setData again does not
        // duplicate orders.
        findViewById<LinearLayout>(R.id.llArriveOrderList)?.removeAllViews()

        data.unloadOrderList?.forEach { item ->
            val view = LayoutInflater.from(context).inflate(R.layout.view_arrive_order_item, null)
            // The row is inflated without a parent, so its layout params are set here to fill the
            // width and wrap the height.
            view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            view.findViewById<TextView>(R.id.arrive_order_no).text = item.orderNo
            view.findViewById<LinearLayout>(R.id.llUpload).setOnClickListener {
                // A null order id or unpack type is sent as an empty string and null lists as
                // empty lists; the last argument tells the upload screen whether photos already
                // exist.
                UploadArrivalPhotoActivity.launcher.start(
                    (context as AppCompatActivity),
                    item.orderId ?: "",
                    item.unpackType ?: "",
                    item.photoList ?: arrayListOf(),
                    data.unpackTypeList ?: arrayListOf(),
                    hasPhotoInItemOrder(item)
                )
            }
            (if (hasPhotoInItemOrder(item)) {
                // Orders with photos get this label in color_666666; orders without get the other
                // label in color_1d76df.
                view.findViewById<TextView>(R.id.tvUpload).text = "重新上传"
                view.findViewById<TextView>(R.id.tvUpload).setTextColor(resources.getColor(R.color.color_666666))
            } else {
                view.findViewById<TextView>(R.id.tvUpload).text = "上传"
                view.findViewById<TextView>(R.id.tvUpload).setTextColor(resources.getColor(R.color.color_1d76df))
            })
            findViewById<LinearLayout>(R.id.llArriveOrderList)?.addView(view)
        }
    }

}
