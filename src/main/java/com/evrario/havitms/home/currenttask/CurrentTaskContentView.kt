/*
 * Fills an inflated home-task layout from a CurTaskModel each time setData is called. setData sets
 * the line and next-station text and wires the buttons that open a route list dialog or a
 * navigation popup. It also shows a countdown picked by the current station's routeStatus,
 * rebuilds the load and unload rows, and loads one cargo-place preview through Glide. A route
 * picked in the dialog goes to the callback stored by setShowRouteCallback, so that callback
 * should be set before the user can tap. The context passed in must be an Activity, and for the
 * cargo-place click it must be an AppCompatActivity.
 */
package com.evrario.havitms.home.currenttask

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.evrario.havitms.AppUtilsKt.dp2px
import com.evrario.havitms.base.ArrayListUtilsKt.isNullOrEmpty
import com.evrario.havitms.home.ServerTime
import com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity
import com.evrario.havitms.home.HomeCreditsKt.initCredits
import com.evrario.havitms.home.navigate.NavigatePopWindow
import com.evrario.havitms.model.CurTaskModel
import com.evrario.havitms.model.LoadInfoModel
import com.evrario.havitms.model.RouteModel
import com.evrario.havitms.model.RouteStatus
import com.evrario.havitms.model.TipModel

class CurrentTaskContentView : LinearLayout {

    /**
     * Assigned only inside the navigate click listener, so reading it before the first tap would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var navigatePopWindow: NavigatePopWindow
    /**
     * Set once in the constructor by casting the context, so the view must be created with an
     * Activity context.
     */
    private val activity: Activity
    /**
     * While this is null, picking a route in the dialog only dismisses the dialog.
     */
    private var showRouteCallback: ((RouteModel) -> Unit)? = null
    /**
     * Holds the most recent RouteListDialog so the selection listener can dismiss it; each tap on
     * the route button replaces it.
     */
    private var dialog: Dialog? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors chain to this one, so every path inflates the layout and casts the
     * context.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing this as root attaches the layout's children straight to this view, which the
        // findViewById calls in setData depend on.
        inflate(context, R.layout.view_home_task_content, this)
        activity = context as Activity
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: CurTaskModel) {
        findViewById<TextView>(R.id.tvLineCode)?.text = data.detail?.lineCode

        val nextStationName = data.nextStation?.stationName

        if (data.nextStation != null && nextStationName != null) {
            // eta is in seconds and is multiplied by 1000 for milliseconds, e.g. 90 becomes 90000.
            findViewById<TextView>(R.id.tvNextRoute)?.text = "下站：$nextStationName (${
                data.nextStation?.eta?.let {
                    ServerTime.getExpectTimeByTimeStamp(it.toLong() * 1000)
                }
            })"
        } else {
            findViewById<TextView>(R.id.tvNextRoute)?.text = ""
        }

        findViewById<TextView>(R.id.tvLeftRouteCount)?.text = "剩余${data.detail?.remainCount}店"
        // 查看路由(查看全部)
        findViewById<RelativeLayout>(R.id.btnRouteList)?.setOnClickListener {
            // 处理 waybillId 为空的情况
            val waybillId = data.detail?.waybillId ?: return@setOnClickListener
            val context = context as Activity
            // 创建 RouteListDialog 实例并显示
            val wayRepo = data.curStation?.lineSort ?: ""
            // 创建 RouteSelectListener 接口的实现类
            val listener = object : RouteListDialog.RouteSelectListener {
                override fun onRouteSelected(position: Int, model: RouteModel) {
                    dialog?.dismiss()
                    showRouteCallback?.invoke(model)
                }
            }
            // The listener reads the dialog field when a route is selected, so it dismisses the
            // dialog stored here.
            dialog = RouteListDialog(context, waybillId, wayRepo, listener)
            dialog?.show()
        }

        // 当前站点名称
        findViewById<TextView>(R.id.tvRouteName)?.text = data.curStation?.stationName
        // 认证credit
        findViewById<LinearLayout>(R.id.llCreditWrapper)?.let { initCredits(it, data.curStation?.certs) }

        findViewById<RelativeLayout>(R.id.btnNavigate)?.setOnClickListener {
            // A new popup is built on each tap; missing coordinates are passed as empty strings.
            navigatePopWindow = NavigatePopWindow(activity)
            navigatePopWindow.showNaviPopupWindow(
                data.curStation?.lat ?: "",
                data.curStation?.lng ?: ""
            )
        }

        // tvRemainTime is reset to "-" first, so a null routeStatus or a missing eta/etd does not
        // keep whatever the previous setData call put there.
        findViewById<TextView>(R.id.tvRemainTime)?.text = "-"
        // Create counts toward eta and Arrive toward etd, each in its own colour; every other
        // status shows "-". A null routeStatus leaves the colour from the previous call.
        data.curStation?.routeStatus?.let {
            when (it) {
                is RouteStatus.Create -> {
                    // 1、任务已下发，至始至终都是蓝色
                    findViewById<TextView>(R.id.tvRemainTime)
                        ?.setTextColor(resources.getColor(R.color.color_1d76df))
                    // Seconds are turned into milliseconds before comparing with
                    // ServerTime.getServerTime().
                    data.curStation?.eta?.let {
                        findViewById<TextView>(R.id.tvRemainTime)?.text =
                            getRemainTime(it.toLong() * 1000, ServerTime.getServerTime())
                    }
                }
                is RouteStatus.Arrive -> {
                    // 2、到达站点，只显示离店倒计时
                    findViewById<TextView>(R.id.tvRemainTime)
                        ?.setTextColor(resources.getColor(R.color.color_complete_delivery_slider))
                    data.curStation?.etd?.let {
                        findViewById<TextView>(R.id.tvRemainTime)?.text =
                            getRemainTime(it.toLong() * 1000, ServerTime.getServerTime())
                    }
                }
                else -> {
                    // 3、其他状态都显示 -
                    findViewById<TextView>(R.id.tvRemainTime)
                        ?.setTextColor(resources.getColor(R.color.color_333333))
                    findViewById<TextView>(R.id.tvRemainTime)?.text = "-"
                }
            }
        }

        // The assignment inside let yields Unit, which is non-null, so the run block executes only
        // when eta is null.
        data.curStation?.eta?.let {
            findViewById<TextView>(R.id.tvExpectTime)?.text =
                ServerTime.formatTime(it.toLong() * 1000)
        } ?: run {
            findViewById<TextView>(R.id.tvExpectTime)?.text = "-"
        }

        // 装货缩略图
        val loadInfo = data.curStation?.loadInfo
        // The title and its container are hidden or shown together, and an empty list counts the
        // same as null.
        if (loadInfo == null || loadInfo.size == 0) {
            findViewById<LinearLayout>(R.id.llLoadTitle)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.loadThumbnailView)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llLoadTitle)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.loadThumbnailView)?.apply {
                visibility = View.VISIBLE
                // 移除之前的所有子视图
                removeAllViews()
                generateLoadInfoView(this, loadInfo)
            }
        }
        // 卸货缩略图
        val unloadInfo = data.curStation?.unloadInfo
        if (unloadInfo == null || unloadInfo.size == 0) {
            findViewById<LinearLayout>(R.id.llUnloadTitle)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.unloadThumbnailView)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llUnloadTitle)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.unloadThumbnailView)?.apply {
                visibility = View.VISIBLE
                // 移除之前的所有子视图
                removeAllViews()
                generateLoadInfoView(this, unloadInfo)
            }
        }

        // 展示图片，优先显示的顺序：摆放图 > 拍站图 > 视频
        if (!data.curStation?.devicePosUrl.isNullOrEmpty()) {
            val tipModel = TipModel(
                CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type,
                data.curStation?.devicePosUrl?.first()
            )
            handlePreview(tipModel, findViewById(R.id.flCargoPlacePreview))
        } else if (!data.curStation?.deviceAroundUrl.isNullOrEmpty() && data.curStation?.devicePosUrl.isNullOrEmpty()) {
            val tipModel = TipModel(
                CargoPlaceDetailActivity.CargoPlaceTipType.PIC.type,
                data.curStation?.deviceAroundUrl?.first()
            )
            handlePreview(tipModel, findViewById(R.id.flCargoPlacePreview))
        } else if (!data.curStation?.stationVideoUrl.isNullOrEmpty() && data.curStation?.devicePosUrl.isNullOrEmpty() && data.curStation?.deviceAroundUrl.isNullOrEmpty()) {
            // The VIDEO type makes handlePreview overlay a play icon on the thumbnail.
            val tipModel = TipModel(
                CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type,
                data.curStation?.stationVideoUrl?.first()
            )
            handlePreview(tipModel, findViewById(R.id.flCargoPlacePreview))
        }

        // The row is visible exactly when at least one of the three lists has items, the same case
        // in which a preview was requested above.
        if (data.curStation?.devicePosUrl.isNullOrEmpty() && data.curStation?.deviceAroundUrl.isNullOrEmpty()
            && data.curStation?.stationVideoUrl.isNullOrEmpty()
        ) {
            findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llCargoPlaceTip).visibility = View.VISIBLE
        }

        // 文言
        findViewById<TextView>(R.id.tvCargoPlacePreview).text =
            data.curStation?.cargoEntryTipText()

        // cell 点击事件
        findViewById<LinearLayout>(R.id.llCargoPlaceTip).setOnClickListener {
            // Null lists are passed as empty lists. The context is cast to AppCompatActivity, so
            // it must be one.
            CargoPlaceDetailActivity.start(
                context as AppCompatActivity,
                data.curStation?.devicePosUrl ?: arrayListOf(),
                data.curStation?.deviceAroundUrl ?: arrayListOf(),
                data.curStation?.stationVideoUrl ?: arrayListOf()
            )
        }
    }

    /**
     * The stored function receives the RouteModel picked in the route list dialog.
     */
    fun setShowRouteCallback(showDetail: (RouteModel) -> Unit) {
        showRouteCallback = showDetail
    }

    // 计算剩余时间
    private fun getRemainTime(targetTime: Long, curTime: Long): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        // Taking the absolute difference keeps the duration positive whether the target is ahead
        // or behind; overdue is judged separately below.
        val remainTime: Long = if (curTime > targetTime) curTime - targetTime else targetTime - curTime
        val day = ServerTime.getDay(remainTime)
        val hour = ServerTime.getHour(remainTime)
        val minute = ServerTime.getMinute(remainTime)
        ServerTime.getSecond(remainTime)

        // Zero parts are skipped, and minutes appear only when day is zero. Parts 1, 2, 5 give
        // "1天2小时", while 0, 2, 5 give "2小时5分钟"; all zero gives an empty text.
        if (day != 0L) result.append("$day" + "天")
        if (hour != 0L) result.append("$hour" + "小时")
        if (minute != 0L && day == 0L) {
            result.append("$minute" + "分钟")
        }

        // Overdue text gets the two-character "超时" prefix, so the spans 0..2 and 2..length cover
        // the prefix and the duration, and the whole text is coloured with color_time_err.
        if (!ServerTime.isTimeLaterThanCurrent(targetTime)) {
            result.insert(0, "超时")
            result.setSpan(
                AbsoluteSizeSpan(dp2px(18f)),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            result.setSpan(
                AbsoluteSizeSpan(dp2px(18f)),
                2,
                result.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // 超时后，标红
            result.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_time_err)),
                0,
                result.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } else {
            // The size span covers every character except the last. For "2小时5分钟" (length 6) it
            // spans 0..5, leaving "钟" at the default size. coerceAtLeast(0) keeps the end at 0
            // when the text is empty.
            result.setSpan(
                AbsoluteSizeSpan(dp2px(18f)),
                0,
                (result.length - 1).coerceAtLeast(0),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        return result
    }

    private fun getLoadInfoView(model: LoadInfoModel): CurLoadInfoView {
        val view = CurLoadInfoView(context)
        view.setData(model)
        // Each row is full width, with a 10dp top margin separating it from the one above.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, dp2px(10f), 0, 0)
        view.layoutParams = layoutParams
        return view
    }

    private fun generateLoadInfoView(
        rootView: LinearLayout,
        loadInfoList: ArrayList<LoadInfoModel>
    ) {
        // Clearing first means a repeated setData replaces the rows instead of adding to them.
        rootView.removeAllViews()
        loadInfoList.forEach {
            rootView.addView(getLoadInfoView(it))
        }
    }

    private fun handlePreview(tipModel: TipModel, rootView: FrameLayout) {
        // The container is cleared and the new ImageView is added right away, before Glide
        // delivers the image.
        rootView.removeAllViews()
        val options = RequestOptions().transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(dp2px(2f))
            )
        )
        val imageView = ImageView(context)
        Glide.with(this)
            .load(tipModel.url)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide carry on with its default failure handling on the
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The parent check skips the play icon when a later handlePreview call has
                    // already cleared the container and this imageView is no longer in it.
                    if (tipModel.type == CargoPlaceDetailActivity.CargoPlaceTipType.VIDEO.type && imageView.parent == rootView) {
                        val playView = ImageView(context)
                        playView.layoutParams = FrameLayout.LayoutParams(
                            dp2px(24f),
                            dp2px(24f),
                            Gravity.CENTER
                        )
                        // The play icon uses the same centre-crop and 2dp rounded-corner options
                        // and sits centred at 24dp.
                        Glide.with(context).load(R.drawable.icon_video_play).apply(options).into(
                            playView
                        )
                        rootView.addView(playView)
                    }

                    // Returning false lets Glide still place the drawable into imageView.
                    return false
                }
            })
            .into(imageView)

        rootView.addView(imageView)
    }
}
