/*
 * Builds a scrollable page for one task's rows. Each model is inflated with its own layout id into
 * a vertical list and bound through the data variable.
 */
package com.evrario.havitms.workschedule.detail

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evrario.havitms.BR
import com.evrario.havitms.model.WorkScheduleModel

/** The page of one task of a schedule day: its rows, each bound to its own item layout. */
class WorkScheduleListPage(private val context: Context, private val models: ArrayList<WorkScheduleModel>) {
    fun getView(): ScrollView {
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        val inflater = LayoutInflater.from(context)
        models.forEach {
            // Passing true attaches each row to the vertical list in model order; an empty model
            // list gives an empty page.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, it.layout, rows, true)
            binding.setVariable(BR.data, it)
            binding.executePendingBindings()
        }
        val page = ScrollView(context)
        page.addView(rows)
        return page
    }
}
