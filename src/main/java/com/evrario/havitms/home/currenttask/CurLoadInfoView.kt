package com.evrario.havitms.home.currenttask

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.evrario.havitms.R
import com.evrario.havitms.model.LoadInfoModel

/** One compact load or unload row of the task card: temperature layer, boxes, volume, weight. */
class CurLoadInfoView(context: Context) : LinearLayout(context) {
    init {
        inflate(context, R.layout.view_cur_load_info, this)
    }

    fun setData(model: LoadInfoModel) {
        findViewById<TextView>(R.id.tvTemperature).text = model.templayer ?: "-"
        findViewById<TextView>(R.id.tvBoxNum).text = formatBoxNum(model.boxNum)
        findViewById<TextView>(R.id.tvVolume).text = formatVolume(model.volume)
        findViewById<TextView>(R.id.tvWeight).text = formatWeight(model.weight)
    }
}
