/*
 * Lays out a fixed day-of-week header above a vertical list of months. setup installs a new
 * adapter over the given [year, month] pairs; each bound row is a MonthView given its pair, Sunday
 * as first weekday, the shared per-day count function and the day click listener. The list shows
 * nothing until setup is called.
 */
package com.solrodor.calendar.listcalendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrodor.calendar.listcalendar.R
import java.util.Calendar

/**
 * Months one under another (a RecyclerView of MonthView) below a day-of-week header, both with
 * weeks from Sunday. setup hands each month its year and month, the day click listener and the
 * task count of each day.
 */
class ListCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context).apply {
        // A fixed id lets the RecyclerView save and restore its scroll state.
        id = R.id.recycler_view_calendar
        layoutManager = LinearLayoutManager(context)
    }

    init {
        orientation = VERTICAL
        addView(DayOfWeekView(context).apply { setParams(Calendar.SUNDAY) }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** months: [year, month (1-12)] pairs, in the order shown. */
    fun setup(months: Array<Array<Int>>, listener: MonthView.OnDayClickListener, operation: (Calendar) -> Int) {
        // Calling setup again replaces the adapter, so the list is rebuilt from the new months.
        recyclerView.adapter = MonthAdapter(months, listener, operation)
    }

    private class MonthHolder(val monthView: MonthView) : RecyclerView.ViewHolder(monthView)

    private class MonthAdapter(
        private val months: Array<Array<Int>>,
        private val listener: MonthView.OnDayClickListener,
        private val operation: (Calendar) -> Int
    ) : RecyclerView.Adapter<MonthHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val view = MonthView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return MonthHolder(view)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            // Destructuring takes entries 0 and 1 of the inner array, so one with fewer than two
            // throws; the pair is read as year then month but handed to setMonthParams as month
            // then year.
            val (year, month) = months[position]
            holder.monthView.setMonthParams(month, year, Calendar.SUNDAY, operation)
            holder.monthView.setOnDayClickListener(listener)
        }

        override fun getItemCount(): Int = months.size
    }
}
