/*
 * Binds HistoryTaskItemModel rows to item_history_task, showing the transport code, line code and
 * station count. Each row forwards its item to the OnClickListener.
 */
package com.evrario.havitms.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.R
import com.evrario.havitms.model.HistoryTaskItemModel

/** The transports of the history month; the sticky headers group them by day. */
class HistoryTaskAdapter(private val context: Context, private val listener: OnClickListener) :
    RecyclerView.Adapter<HistoryTaskAdapter.Holder>() {
    /**
     * Starts empty, so the item count is 0 until setData.
     */
    private var items: List<HistoryTaskItemModel> = ArrayList()

    interface OnClickListener {
        fun onItemClick(historyTaskItemModel: HistoryTaskItemModel)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(list: ArrayList<HistoryTaskItemModel>) {
        /**
         * The caller's list is kept as it is, not copied.
         */
        items = list
        /**
         * Every row is rebound, since nothing tracks which items changed.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_history_task, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTransportCode).text = item.transportCode
        holder.itemView.findViewById<TextView>(R.id.tvLineCode).text = item.lineCode
        // A null station count shows as 0.
        holder.itemView.findViewById<TextView>(R.id.tvStationCount).text = "${item.stationCount ?: 0}站"
        // The click handler captures this position's item, so a recycled holder reports the item
        // bound to it last.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
