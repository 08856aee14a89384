/*
 * Holds the views of one mission card in a RecyclerView list and fills them from a
 * MissionListModel. The init block looks up the six views once per holder. setData, called on each
 * bind, sets the texts, the card's vertical margins, the colours and the selection styling. It
 * then stores the model in the item view's tag.
 */
package com.evrario.havitms

import com.evrario.havitms.AppUtilsKt.dp2px

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.model.MissionListModel

class VH(val itemview: View) : RecyclerView.ViewHolder(itemview) {
    lateinit var tvLineCode: TextView
    lateinit var tvMissionState: TextView
    lateinit var ivSelected: ImageView
    lateinit var tvStartTime: TextView
    lateinit var tvStartNode: TextView
    /**
     * setData casts this view's layout params to RelativeLayout.LayoutParams, so its parent in the
     * item layout must be a RelativeLayout or binding throws ClassCastException.
     */
    lateinit var clCard: ConstraintLayout

    fun setData(data: MissionListModel, isLast: Boolean, isFirst: Boolean){
        tvLineCode.text = data.lineCode
        tvMissionState.text = data.waybillStatusStr
        tvStartTime.text = data.startDay
        tvStartNode.text = data.firstStationName
        (clCard.layoutParams as RelativeLayout.LayoutParams).run {
            // Margins are in dp converted to pixels: the first card gets 15 top, the last gets 60
            // bottom, and others get 5; a single-card list gets both 15 and 60.
            topMargin = if(isFirst) dp2px(15f) else dp2px(5f)
            bottomMargin = if(isLast) dp2px(60f) else dp2px(5f)
        }

        //运单状态为1000时字体颜色单独处理
        val color = if(data.waybillStatus == "1000"){ "#ffa640" }else{ "#ffffff" }
        tvLineCode.setTextColor(Color.parseColor(color))
        tvMissionState.setTextColor(Color.parseColor(color))

        //根据是否选中改变样式
        if(data.isSelected) {
            ivSelected.visibility = View.VISIBLE
            clCard.setBackgroundResource(R.drawable.shape_missioncard_selected_bg)
            tvLineCode.setTextColor(Color.parseColor("#ffffff"))
            tvMissionState.setTextColor(Color.parseColor("#ffffff"))
            tvStartTime.setTextColor(Color.parseColor("#ffffff"))
            tvStartNode.setTextColor(Color.parseColor("#ffffff"))
        } else {
            ivSelected.visibility = View.GONE
            clCard.setBackgroundResource(R.drawable.shape_missioncard_unselected_bg)
            // The ARGB value ccffffff is white at partial opacity, dimming time and start node on
            // unselected cards.
            tvStartTime.setTextColor(Color.parseColor("#ccffffff"))
            tvStartNode.setTextColor(Color.parseColor("#ccffffff"))
        }

        // Lets code holding only the item view read the bound model back from its tag.
        itemView.tag = data
    }

    init {
        tvLineCode = itemview.findViewById(R.id.tvLineCode)
        tvMissionState = itemview.findViewById(R.id.tvMissionState)
        ivSelected = itemview.findViewById(R.id.ivSelected)
        tvStartTime = itemview.findViewById(R.id.tvStartTime)
        tvStartNode = itemview.findViewById(R.id.tvStartNode)
        clCard = itemview.findViewById(R.id.clCard)
    }
}
