package com.evrario.havitms.workschedule.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrario.havitms.R

/** The day dialog: its 395 dp panel (date, close, task tabs, empty tip) over a see-through root. */
class ScheduleDialogRootLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.dialog_work_schedule_day, this)
    }
}
