/*
 * Backs the scan page's list of box codes with its own newest-first copy, and uses one plain white
 * padded TextView per row.
 */
package com.evrario.havitms.scanboxcode

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrario.havitms.AppUtilsKt.dp2px

/** The box codes scanned so far, the latest at the top. */
class ScanBoxCodeAdapter(codes: List<String>) : RecyclerView.Adapter<ScanBoxCodeAdapter.Holder>() {
    /**
     * Reverses the given codes into a private mutable list, so later changes to the caller's list
     * don't show. For example, scanned A, B, C are shown as C, B, A.
     */
    private val codes = ArrayList(codes.reversed())

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Inserting at index 0 and notifying only that row keeps the newest code on top and lets the
     * list animate the single insert.
     */
    fun addCode(code: String) {
        codes.add(0, code)
        notifyItemInserted(0)
    }

    /**
     * Builds the row in code with white text and 15 dp horizontal, 8 dp vertical padding,
     * converted to pixels.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.setTextColor(0xFFFFFFFF.toInt())
        text.setPadding(dp2px(15f), dp2px(8f), dp2px(15f), dp2px(8f))
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = codes[position]
    }

    override fun getItemCount() = codes.size
}
