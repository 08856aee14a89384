package com.evrario.havitms.home.currenttask

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The current-task list: its only row is the header view (the task card), replaced by each
 * addHeaderView.
 */
class CurTaskAdapter : RecyclerView.Adapter<CurTaskAdapter.HeaderHolder>() {
    private var headerView: View? = null

    class HeaderHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    fun addHeaderView(view: View) {
        headerView = view
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return HeaderHolder(container)
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val header = headerView ?: return
        if (header.parent === holder.container) return
        (header.parent as? ViewGroup)?.removeView(header)
        holder.container.removeAllViews()
        holder.container.addView(header)
    }

    override fun getItemCount(): Int = if (headerView == null) 0 else 1
}
