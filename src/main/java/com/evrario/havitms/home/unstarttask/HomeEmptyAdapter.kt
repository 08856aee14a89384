package com.evrario.havitms.home.unstarttask

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.R
import com.evrario.havitms.model.Statistics

/** The page without a task: one row with the driver's figures. */
class HomeEmptyAdapter(private val context: Context) : RecyclerView.Adapter<HomeEmptyAdapter.Holder>() {
    private var statistics: Statistics? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(data: Statistics) {
        statistics = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_home_statistics, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = statistics ?: return
        holder.itemView.findViewById<TextView>(R.id.tvMonthTaskCount).text = data.monthTaskCount.toString()
        holder.itemView.findViewById<TextView>(R.id.tvMonthStationCount).text = data.monthStationCount.toString()
        holder.itemView.findViewById<TextView>(R.id.tvTotalTaskCount).text = data.totalTaskCount.toString()
    }

    override fun getItemCount(): Int = if (statistics == null) 0 else 1
}
