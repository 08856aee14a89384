package com.evrario.havitms.handover

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.daimajia.swipe.SwipeLayout
import com.evrario.havitms.handover.uploadarrivalphoto.UploadArrivalPhotoActivity
import com.evrario.havitms.model.UnloadOrderModel
import me.yokeyword.fragmentation.SupportHelper

/** A tap on the screen's background takes the focus and hides the keyboard. */
class RootViewClickListener(private val root: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        root.requestFocus()
        SupportHelper.hideSoftInput(root)
    }
}

/** A tap on an open row closes it; the lift that ends a swipe is no tap. */
class SwipeItemClickListener(private val swipeLayout: SwipeLayout) : View.OnClickListener {
    private val taps = GestureDetector(swipeLayout.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    })
    private var tapped = false

    init {
        swipeLayout.setOnTouchListener { _, event -> tapped = taps.onTouchEvent(event); false }
    }

    override fun onClick(v: View?) {
        if (tapped && swipeLayout.openStatus != SwipeLayout.Status.Close) swipeLayout.close(true)
    }
}

/** Opens the arrival-photo upload of an unloaded order. */
class UnloadOrderClickListener(
    private val order: UnloadOrderModel,
    private val activity: Activity,
    private val rootView: LinearLayout?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UploadArrivalPhotoActivity.launcher.start(
            activity as AppCompatActivity,
            order.orderId ?: "",
            order.unpackType ?: "",
            order.photoList ?: arrayListOf(),
            (activity as? DeliverCommitActivity)?.unpackTypeList ?: arrayListOf(),
            order.photoList?.any { !it.urlList.isNullOrEmpty() } ?: false
        )
    }
}

/** The delivery page's scroll view. */
class SoftScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
