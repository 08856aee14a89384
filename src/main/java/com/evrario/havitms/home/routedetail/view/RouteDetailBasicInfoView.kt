/*
 * A custom LinearLayout that shows a route's basic information: which time rows are visible,
 * countdown and overdue texts, formatted expected and actual times, a callable shop phone, the
 * waybill id, credits, the load and unload lists, and a cargo place preview. setData is the only
 * entry point, and every value comes from the given RouteDetailModel, mostly its basicInfo. The
 * status block runs first and sets row visibility and colors; the later expected-time blocks may
 * then replace a row's color with the error color. The dynamic children (load rows and the preview
 * image) are cleared before they are rebuilt, so calling setData again replaces them instead of
 * adding more.
 */
package com.evrario.havitms.home.routedetail.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evrario.havitms.R
import com.evrario.havitms.base.ArrayListUtilsKt.isNullOrEmpty
import com.evrario.havitms.AppUtilsKt.dp2px
import com.evrario.havitms.home.ServerTime
import com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity
import com.evrario.havitms.home.HomeCreditsKt.initCredits
import com.evrario.havitms.home.routedetail.LeftRightTextView
import com.evrario.havitms.home.view.PhoneCallAction
import com.evrario.havitms.model.IRouteDetail
import com.evrario.havitms.model.LoadInfoModel
import com.evrario.havitms.model.RouteDetailModel
import com.evrario.havitms.model.RouteStatus
import com.evrario.havitms.model.TipModel

/**
 * Implements IRouteDetail, so a route detail screen can fill this section through setData along
 * with its other sections.
 */
class RouteDetailBasicInfoView : LinearLayout, IRouteDetail {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attaches the layout's views as children of this view; every findViewById lookup in
        // setData depends on this having run first.
        inflate(context, R.layout.view_route_detail_basic_info, this)
        setBackgroundResource(R.color.white)
    }

    /**
     * Builds a duration label from the absolute gap between the two times, so the same code serves
     * time left and time overdue. Days and hours appear only when nonzero, and minutes only when
     * there are no whole days. For example, if getDay gives 1, getHour 3 and getMinute 20, the
     * text is 1天3小时 and the minutes are dropped. If all three are zero, the label is empty unless
     * the overdue prefix is added.
     */
    private fun getRemainTime(targetTime: Long, curTime: Long): SpannableStringBuilder {
        val result = SpannableStringBuilder()

        // Absolute distance between the two times
        val remain = if (curTime > targetTime) curTime - targetTime else targetTime - curTime
        val day = ServerTime.getDay(remain)
        val hour = ServerTime.getHour(remain)
        val minute = ServerTime.getMinute(remain)
        ServerTime.getSecond(remain)

        if (day != 0L) {
            result.append("${day}天")
        }

        if (hour != 0L) {
            result.append("${hour}小时")
        }

        if (minute != 0L && day == 0L) {
            result.append("${minute}分钟")
        }

        // The overdue prefix comes from ServerTime's own notion of now, not from the curTime
        // argument, and is inserted at index 0 so it comes before the duration.
        if (!ServerTime.isTimeLaterThanCurrent(targetTime)) {
            result.insert(0, "超时")
        }

        return result
    }

    /**
     * Each load or unload row fills the width and gets a 10dp top margin to space it from the row
     * above.
     */
    private fun getLoadInfoView(model: LoadInfoModel): RouteDetailLoadInfoView {
        val view = RouteDetailLoadInfoView(context, null, 0)
        view.setData(model)

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(0, dp2px(10f), 0, 0)
        view.layoutParams = params
        return view
    }

    /**
     * Clearing first keeps repeated setData calls from stacking duplicate rows; one row is added
     * per model, in list order.
     */
    private fun generateLoadInfoView(loadInfoView: LinearLayout, list: ArrayList<LoadInfoModel>) {
        loadInfoView.removeAllViews()
        list.forEach {
            loadInfoView.addView(getLoadInfoView(it))
        }
    }

    /**
     * Replaces whatever is in the container with one ImageView that Glide loads with center crop
     * and 2dp rounded corners.
     */
    private fun handlePreview(urlModel: TipModel, container: FrameLayout) {
        container.removeAllViews()
        var options =
            RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(dp2px(2f))))
        val image = ImageView(context)

        Glide.with(this).load(urlModel.url).apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its default failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Videos get a centered play icon over the preview image
                    if (urlModel.type == CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type) {
                        val playBtn = ImageView(context)
                        val lp = FrameLayout.LayoutParams(dp2px(24f), dp2px(24f), Gravity.CENTER)
                        playBtn.layoutParams = lp
                        // The icon is loaded with the same crop and corner options as the preview
                        // image.
                        Glide.with(context).load(R.drawable.icon_video_play).apply(options)
                            .into(playBtn)
                        container.addView(playBtn)
                    }
                    // Returning false lets Glide still place the loaded drawable into the
                    // ImageView.
                    return false
                }

            }).into(image)

        container.addView(image)
    }


    /**
     * Shows or hides a list together with its title: null or empty hides both, and otherwise both
     * are shown and the rows are rebuilt. Either view may be null and is then skipped.
     */
    private fun generateLoadInfo(
        list: ArrayList<LoadInfoModel>?,
        loadInfoView: LinearLayout?,
        title: TextView?
    ) {
        if (list == null || list.size == 0) {
            loadInfoView?.visibility = View.GONE
            title?.visibility = View.GONE
        } else {
            loadInfoView?.visibility = View.VISIBLE
            title?.visibility = View.VISIBLE

            if (loadInfoView != null) generateLoadInfoView(loadInfoView, list)
        }
    }

    @SuppressLint("ResourceType")
    override fun setData(data: RouteDetailModel) {
        data.basicInfo?.run {
            // Sets visibility per route status. Arrive shows the leave countdown and the actual
            // arrival. Create shows only the arrival countdown. Leave hides both countdowns and
            // shows both actual times. A null status leaves the visibility from any earlier call
            // unchanged.
            when (routeStatus) {
                is RouteStatus.Arrive -> {
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.visibility =
                        View.VISIBLE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.setRightColor(R.color.color_complete_delivery_slider)
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.visibility =
                        View.GONE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealArriveTime)?.visibility =
                        View.VISIBLE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealLeaveTime)?.visibility =
                        View.GONE
                }

                is RouteStatus.Create -> {
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.visibility =
                        View.GONE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.visibility =
                        View.VISIBLE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.setRightColor(R.color.color_1d76df)
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealArriveTime)?.visibility =
                        View.GONE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealLeaveTime)?.visibility =
                        View.GONE
                }

                is RouteStatus.Leave -> {
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.visibility =
                        View.GONE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.visibility =
                        View.GONE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.setRightColor(R.color.color_333333)
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.setRightColor(R.color.color_333333)
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealArriveTime)?.visibility =
                        View.VISIBLE
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealLeaveTime)?.visibility =
                        View.VISIBLE
                }
                null -> {}
            }
        }


        data.basicInfo?.run {
            // expectLeaveTime is in seconds and is multiplied by 1000 to give milliseconds.
            // Because this block runs after the status block, the error color set here for a past
            // deadline overrides the status color.
            this.expectLeaveTime?.also {
                this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)
                    ?.setRightText(getRemainTime(
                    it.toLong() * 1000,
                    ServerTime.getServerTime()
                ))

                if (!ServerTime.isTimeLaterThanCurrent(it.toLong() * 1000)) {
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvLeaveLeftTime)?.setRightColor(R.color.color_time_err)
                }
            }
        }

        data.basicInfo?.run {
            this.expectArriveTime?.also {
                // Same countdown and overdue coloring as the leave row, applied to the expected
                // arrival time.
                this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.setRightText(getRemainTime(
                        it.toLong() * 1000,
                        ServerTime.getServerTime()
                    ))

                if (!ServerTime.isTimeLaterThanCurrent(it.toLong() * 1000)) {
                    this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvArriveLeftTime)?.setRightColor(R.color.color_time_err)
                }
            }
        }

        data.basicInfo?.run {
            this.actualArriveTime?.also {
                // Actual arrival is stored in seconds; it is formatted as an absolute time rather
                // than as a countdown.
                val arriveTime = it.toLong()
                this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealArriveTime)?.setRightText(ServerTime.formatTime(arriveTime * 1000))
            }
        }

        data.basicInfo?.run {
            this.actualLeaveTime?.also {
                val leaveTime = it.toLong()
                this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvRealLeaveTime)?.setRightText(ServerTime.formatTime(leaveTime * 1000))
            }
        }

        data.basicInfo?.run {
            this.expectArriveTime?.also {
                // Alongside the countdown row, the expected arrival is also shown as a formatted
                // absolute time in its own row.
                val expectArriveTime = it.toLong()
                findViewById<LeftRightTextView>(R.id.tvExpectArriveTime)?.setRightText(ServerTime.formatTime(expectArriveTime * 1000))
            }
        }

        data.basicInfo?.run {
            this.expectLeaveTime?.also {
                val expectLeaveTime = it.toLong()
                findViewById<LeftRightTextView>(R.id.tvExpectLeaveTime)?.setRightText(ServerTime.formatTime(expectLeaveTime * 1000))
            }
        }

        // The phone row always gets the call icon, even when there is no number.
        this.findViewById<LeftRightTextView>(R.id.tvShopPhone)?.apply {
            setRightImage(R.drawable.icon_transfer_search_call)
            setRightText(data.basicInfo?.phone)
            setOnClickListener {
                // The number is read again from data when the row is tapped, and a tap does
                // nothing when there is no number, so the non-null assertion below cannot fail.
                if (data.basicInfo?.phone == null) return@setOnClickListener
                PhoneCallAction(context, data.basicInfo?.phone!!).call()
            }
        }

        this@RouteDetailBasicInfoView.findViewById<LeftRightTextView>(R.id.tvOrderId)?.setRightText(data.basicInfo?.waybillId)

        this@RouteDetailBasicInfoView.findViewById<LinearLayout>(R.id.llCreditWrapper)?.let {
            // Credit entries are rendered into this wrapper by initCredits from the credentials
            // list in basicInfo.
            initCredits(it, data.basicInfo?.cretificates)
        }

        // The separator follows the same null-or-empty rule that generateLoadInfo uses, so it is
        // hidden exactly when the load list and its title are hidden.
        if (data.loadInfo == null || data.loadInfo?.size == 0) {
            this@RouteDetailBasicInfoView.findViewById<View>(R.id.viewLoadSeparate)?.visibility =
                View.GONE
        } else {
            this@RouteDetailBasicInfoView.findViewById<View>(R.id.viewLoadSeparate)?.visibility =
                View.VISIBLE
        }

        generateLoadInfo(
            data.loadInfo,
            this@RouteDetailBasicInfoView.findViewById<LinearLayout>(R.id.loadInfoView),
            this@RouteDetailBasicInfoView.findViewById<TextView>(R.id.loadTitle)
        )

        // Same separator rule, applied to the unload list.
        if (data.unloadInfo == null || data.unloadInfo?.size == 0) {
            this@RouteDetailBasicInfoView.findViewById<View>(R.id.viewUnloadSeparate)?.visibility =
                View.GONE
        } else {
            this@RouteDetailBasicInfoView.findViewById<View>(R.id.viewUnloadSeparate)?.visibility =
                View.VISIBLE
        }
        generateLoadInfo(
            data.unloadInfo,
            this@RouteDetailBasicInfoView.findViewById<LinearLayout>(R.id.unloadInfoView),
            this@RouteDetailBasicInfoView.findViewById<TextView>(R.id.unLoadTitle)
        )

        // Preview priority: device position image, then surrounding image, then station video
        if (!isNullOrEmpty(data.basicInfo?.devicePosUrl)) {
            // Only the first device position URL is previewed, and it is shown as a picture.
            val myUrl =
                TipModel(
                    CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type,
                    data.basicInfo?.devicePosUrl?.first()
                )
            val container = findViewById<FrameLayout>(R.id.flCargoPlacePreview)
            handlePreview(myUrl, container)
        }

        // The surrounding image is used only when there is no device position image, so at most
        // one of the three preview blocks runs.
        if (!isNullOrEmpty(data.basicInfo?.deviceAroundUrl)) {
            if (isNullOrEmpty(data.basicInfo?.devicePosUrl)) {
                val myUrl =
                    TipModel(
                        CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type,
                        data.basicInfo?.deviceAroundUrl?.first()
                    )
                val container = findViewById<FrameLayout>(R.id.flCargoPlacePreview)
                handlePreview(myUrl, container)
            }
        }


        // The station video is previewed only when both image lists are null or empty; its first
        // URL is marked as VIDEO so the play icon is added.
        if (!isNullOrEmpty(data.basicInfo?.stationVideoUrl)) {
            if (isNullOrEmpty(data.basicInfo?.devicePosUrl)) {
                if (isNullOrEmpty(data.basicInfo?.deviceAroundUrl)) {
                    val myUrl =
                        TipModel(
                            CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type,
                            data.basicInfo?.stationVideoUrl?.first()
                        )
                    val container = findViewById<FrameLayout>(R.id.flCargoPlacePreview)
                    handlePreview(myUrl, container)
                }
            }
        }

        // The tip row is visible when any of the three lists has an entry. For example, with an
        // empty devicePosUrl, a null deviceAroundUrl and one video URL, it is shown with the video
        // preview.
        if (isNullOrEmpty(data.basicInfo?.devicePosUrl)) {
            if (isNullOrEmpty(data.basicInfo?.deviceAroundUrl)) {
                if (isNullOrEmpty(data.basicInfo?.stationVideoUrl)) {
                    findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.VISIBLE
                }
            } else {
                findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.VISIBLE
            }

        } else {
            findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.VISIBLE
        }

        val tvCargoPlacePreview = findViewById<TextView>(R.id.tvCargoPlacePreview)

        // The caption comes from basicInfo's cargoEntryTipText; with no basicInfo, the text is set
        // to null.
        tvCargoPlacePreview.text = data.basicInfo?.cargoEntryTipText()

        // Opens the detail screen with all three lists, passing empty lists in place of nulls. The
        // cast requires this view to have been created with an AppCompatActivity context, or the
        // tap throws a ClassCastException.
        findViewById<LinearLayout>(R.id.llCargoPlaceTip).setOnClickListener {
            CargoPlaceDetailActivity.start(
                context as AppCompatActivity,
                data.basicInfo?.devicePosUrl ?: arrayListOf(),
                data.basicInfo?.deviceAroundUrl ?: arrayListOf(), data.basicInfo?.stationVideoUrl ?: arrayListOf()
            )
        }
    }
}
