/*
 * Drives a list calendar of four months, starting with the previous month, and shows each day's
 * task count as fetched by ScheduleRequest. requestSchedule starts the request. On success, the
 * returned map of day keys to counts replaces dayTaskMap, and setCalendarParams rebuilds the
 * calendar held by viewCallback. The calendar asks operationForTask for each day's count and sends
 * taps to onDayClickListener, which opens the work schedule dialog for that day. Both build the
 * same year, two-digit month and two-digit day key. Failure, start and completion callbacks do
 * nothing, so the calendar keeps its earlier state.
 */
package com.evrario.havitms.workschedule

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrodor.calendar.listcalendar.view.ListCalendarView
import com.solrodor.calendar.listcalendar.view.MonthView
import com.evrario.havitms.R
import com.evrario.havitms.data.ScheduleRequest
import com.evrario.havitms.base.SinglePageOnSubscribeListener
import com.evrario.havitms.model.MotherResultModel
import com.evrario.havitms.NavigationKt.navigateToWorkScheduleDialog

import java.util.Calendar

class WorkSchedulePresenter (
    val activity: WorkScheduleActivity,
    val viewCallback: ViewCallback
) {
    private var dayTaskMap = HashMap<String, Int>()
    /**
     * This is built once at construction, so the month range stays tied to the month the presenter
     * was created in.
     */
    private val months = createMonth(4)

    // Year/month pairs starting from the previous month
    private fun createMonth(count: Int): Array<Array<Int>> {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        val result = ArrayList<Array<Int>>()
        for(i in 0 until count) {
            // Calendar.MONTH is zero-based, so adding one stores months as 1 to 12.
            result.add(arrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))
            calendar.add(Calendar.MONTH, 1)
        }
        return result.toTypedArray()
    }

    private val onDayClickListener = object : MonthView.OnDayClickListener {
        override fun onDayClick(view: MonthView, day: Calendar) {
            val year = day[Calendar.YEAR]
            val month = String.format("%02d", day[Calendar.MONTH] + 1)
            val date = String.format("%02d", day[Calendar.DAY_OF_MONTH])
            val scheduleDate = year.toString() + month + date
            navigateToWorkScheduleDialog(activity.supportFragmentManager, scheduleDate)
        }
    }

    private val operationForTask = { calendar: Calendar ->
        val year = calendar[Calendar.YEAR]
        val month = String.format("%02d", calendar[Calendar.MONTH] + 1)
        val date = String.format("%02d", calendar[Calendar.DAY_OF_MONTH])
        val scheduleDate = "$year$month$date"
        dayTaskMap[scheduleDate] ?: 0
    }

    fun requestSchedule() {
        ScheduleRequest().subscribe(scheduleCalendarSubscriberListener)
    }

    private val scheduleCalendarSubscriberListener =
        object : SinglePageOnSubscribeListener<HashMap<String, Int>>() {
            override fun onStart() {
            }

            override fun onResultSuccess(model: HashMap<String, Int>) {
                dayTaskMap = model
                setCalendarParams(viewCallback.calendarView)
            }

            override fun onCompleted() {
            }

            override fun onResultFailure(model: MotherResultModel<HashMap<String, Int>>) {
            }

            override fun onExceptionFailure(t: Throwable) {
            }
        }

    fun setCalendarParams(view: ListCalendarView) {
        view.setup(months, onDayClickListener, operationForTask)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view_calendar)
        (recyclerView.layoutManager as LinearLayoutManager).apply {
            // Position 1 is the current month, because the list starts one month earlier.
            scrollToPositionWithOffset(1, 0)
            stackFromEnd = true
        }
    }
}
