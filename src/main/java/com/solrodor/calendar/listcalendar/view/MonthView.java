package com.solrodor.calendar.listcalendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrodor.calendar.listcalendar.ResourceIds;
import com.solrodor.calendar.listcalendar.util.DimensionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.NumberFormat;
import java.util.Calendar;

public final class MonthView extends android.view.View {
    private final int DAYS_IN_WEEK = 7;
    private final int MAX_WEEKS_IN_MONTH = 6;
    private int daysInMonth;
    private int month;
    private int year;
    private int dayOfWeekStart;
    private int weekStart;
    private int paddedWidth;
    private int paddedHeight;
    private int cellWidth;
    private int cellHeight;
    private int pressedDay;
    private com.solrodor.calendar.listcalendar.view.MonthView.OnDayClickListener onDayClickListener;
    private kotlin.jvm.functions.Function1<? super java.util.Calendar, java.lang.Integer> operationForTaskCount;
    private final java.util.Calendar calendar = Calendar.getInstance();
    private int today = -1;
    private int monthHeight;
    private int monthLabelPaddingRight;
    private final android.text.TextPaint paintCell = new TextPaint();
    private final android.text.TextPaint paintMonth = new TextPaint();
    private final android.graphics.Paint paintTaskTag = new Paint();
    private final android.graphics.Paint paintHighLightDay = new Paint();
    private final java.text.NumberFormat dayFormatter;
    
    // Column of the first day of the month, relative to the week start.
    private final int findDayOffset() {
        int dayOfWeekStart = this.dayOfWeekStart;
        int weekStart = this.weekStart;
        int offset = dayOfWeekStart - weekStart;
        return dayOfWeekStart < weekStart ? offset + DAYS_IN_WEEK : offset;
    }
    
    // Returns the day of month under the given view coordinates, or -1.
    private final int getDayAtLocation(int x, int y) {
        int paddedX = x - getPaddingLeft();
        if (paddedX >= 0 && paddedX < paddedWidth) {
            int headerHeight = this.monthHeight;
            int paddedY = y - getPaddingTop();
            if (paddedY >= headerHeight && paddedY < paddedHeight) {
                int row = (paddedY - headerHeight) / cellHeight;
                int daysInWeek = DAYS_IN_WEEK;
                int day = paddedX * daysInWeek / paddedWidth + row * daysInWeek + 1 - findDayOffset();
                return !isValidDayOfMonth(day) ? -1 : day;
            }
        }
        return -1;
    }
    
    private final void initPaints(android.content.res.Resources res) {
        paintMonth.setAntiAlias(true);
        paintMonth.setTextSize(monthHeight);
        paintMonth.setTextAlign(Paint.Align.LEFT);
        paintMonth.setColor(getResources().getColor(ResourceIds.color.color_blue_4657));
        paintCell.setAntiAlias(true);
        paintCell.setColor(getResources().getColor(ResourceIds.color.color_white));
        Context context = getContext();
        paintCell.setTextSize(DimensionsKt.dp2px(context, 14.0F));
        paintCell.setTextAlign(Paint.Align.CENTER);
        paintTaskTag.setColor(getResources().getColor(ResourceIds.color.color_blue_ABFF));
        paintTaskTag.setAntiAlias(true);
        paintHighLightDay.setColor(getResources().getColor(ResourceIds.color.color_94b));
        paintHighLightDay.setAntiAlias(true);
    }
    
    private final void drawMonth(android.graphics.Canvas canvas) {
        String label = calendar.get(Calendar.MONTH) + 1 + "\u6708";
        canvas.drawText(label, canvas.getWidth() - paintMonth.measureText(label) - monthLabelPaddingRight, monthHeight, paintMonth);
    }
    
    // Draws one to three dots below the day depending on its task count.
    private final void drawTaskTag(android.graphics.Canvas canvas, float x, float y, int day, android.graphics.Paint paint) {
        Context context = getContext();
        int tagOffsetY = DimensionsKt.dp2px(context, 10.0F);
        float radius = DimensionsKt.dp2px(context, 2.0F);
        float gap = DimensionsKt.dp2px(context, 1.0F);
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, this.year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);
        Function1<? super Calendar, Integer> operation = this.operationForTaskCount;
        int taskCount;
        if (operation != null) {
            Integer count = operation.invoke(date);
            if (count != null) {
                taskCount = count;
            } else {
                taskCount = 0;
            }
        } else {
            taskCount = 0;
        }
        float tagY;
        switch (taskCount) {
            case 0:
                return;
            case 1:
                tagY = y + tagOffsetY;
                break;
            case 2: {
                float halfGap = gap / 2;
                tagY = y + tagOffsetY;
                canvas.drawCircle(x + radius + halfGap, tagY, radius, paint);
                x = x - radius - halfGap;
                break;
            }
            default: {
                tagY = y + tagOffsetY;
                canvas.drawCircle(x, tagY, radius, paint);
                float diameter = 2 * radius;
                canvas.drawCircle(x - diameter - gap, tagY, radius, paint);
                x = x + diameter + gap;
                break;
            }
        }
        canvas.drawCircle(x, tagY, radius, paint);
    }
    
    public static void setMonthParams$default(MonthView view, int _month, int _year, int _weekStart, Function1 operation, int mask, Object marker) {
        view.setMonthParams(_month, _year, (mask & 4) != 0 ? 1 : _weekStart, (mask & 8) != 0 ? (Function1) null : operation);
    }
    
    private final boolean onDayClicked(int day) {
        if (!isValidDayOfMonth(day)) {
            return false;
        }
        OnDayClickListener listener = this.onDayClickListener;
        if (listener != null) {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            listener.onDayClick(this, date);
        }
        return true;
    }
    
    private final boolean sameDay(int day, java.util.Calendar calendar) {
        return year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH);
    }
    
    private final int getDaysInMonth(int month, int year) {
        int days;
        switch (month) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                days = 31;
                break;
            case 1:
                days = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29 : 28;
                break;
            case 3:
            case 5:
            case 8:
            case 10:
                days = 30;
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
        return days;
    }
    
    private final void drawDays(android.graphics.Canvas canvas) {
        TextPaint paintCell = this.paintCell;
        Paint paintTaskTag = this.paintTaskTag;
        Paint paintHighLightDay = this.paintHighLightDay;
        int cellWidth = this.cellWidth;
        int column = findDayOffset();
        int rowHeight = cellHeight;
        int centerY = rowHeight / 2 + monthHeight + getPaddingTop();
        float halfLineHeight = (paintCell.ascent() + paintCell.descent()) / 2.0F;
        int daysInMonth = this.daysInMonth;
        for (int day = 1; day <= daysInMonth; day++) {
            int centerX = getPaddingLeft() + cellWidth * column + cellWidth / 2;
            if (pressedDay == day) {
                canvas.drawCircle(centerX, centerY, this.cellWidth / 2.0F, paintHighLightDay);
            }
            String dayLabel;
            int tagColor;
            if (day == this.today) {
                dayLabel = "\u4eca\u5929";
                paintCell.setColor(getResources().getColor(ResourceIds.color.color_blue_ABFF));
                tagColor = ResourceIds.color.color_blue_ABFF;
            } else if (!dayAfterToday(day)) {
                dayLabel = String.valueOf(day);
                paintCell.setColor(getResources().getColor(ResourceIds.color.color_66_white));
                tagColor = ResourceIds.color.color_66_white;
            } else {
                dayLabel = String.valueOf(day);
                paintCell.setColor(getResources().getColor(ResourceIds.color.color_white));
                tagColor = ResourceIds.color.color_blue_ABFF;
            }
            paintTaskTag.setColor(getResources().getColor(tagColor));
            float x = centerX;
            float y = centerY - halfLineHeight;
            canvas.drawText(dayLabel, x, y, paintCell);
            drawTaskTag(canvas, x, y, day, paintTaskTag);
            column++;
            if (column == DAYS_IN_WEEK) {
                centerY += rowHeight;
                column = 0;
            }
        }
    }
    
    private final boolean dayBeforeToday(int day) {
        Calendar now = Calendar.getInstance();
        if (this.year == now.get(Calendar.YEAR)) {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, this.year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DAY_OF_MONTH, day);
            if (now.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR) > 0) {
                return true;
            }
        } else if (this.year < now.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }
    
    private final boolean dayAfterToday(int day) {
        Calendar now = Calendar.getInstance();
        if (!sameDay(day, now)) {
            return !dayBeforeToday(day);
        }
        return false;
    }
    
    private final boolean isValidDayOfMonth(int day) {
        int daysInMonth = this.daysInMonth;
        return 1 <= day && daysInMonth >= day;
    }
    
    private final boolean isValidDayOfWeek(int day) {
        return day >= 1 && day <= 7;
    }
    
    private final boolean isValidMonth(int month) {
        return month >= 0 && month <= 11;
    }
    
    private final int getRowNum() {
        int remainingDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - (7 - findDayOffset());
        int daysInWeek = DAYS_IN_WEEK;
        return remainingDays % daysInWeek == 0 ? remainingDays / daysInWeek + 1 : remainingDays / daysInWeek + 2;
    }
    
    public final void setMonthParams(int _month, int _year, int _weekStart, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.util.Calendar, java.lang.Integer> operation) {
        this.operationForTaskCount = operation;
        int monthIndex = _month - 1;
        if (isValidMonth(monthIndex)) {
            month = monthIndex;
        }
        this.year = _year;
        calendar.set(Calendar.YEAR, this.year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.daysInMonth = getDaysInMonth(month, this.year);
        dayOfWeekStart = calendar.get(Calendar.DAY_OF_WEEK);
        if (!isValidDayOfWeek(_weekStart)) {
            _weekStart = calendar.getFirstDayOfWeek();
        }
        weekStart = _weekStart;
        this.today = -1;
        int daysInMonth = this.daysInMonth;
        for (int day = 1; day <= daysInMonth; day++) {
            Calendar now = Calendar.getInstance();
            if (sameDay(day, now)) {
                this.today = day;
            }
        }
        requestLayout();
    }
    
    public final int getMonth() {
        return month + 1;
    }
    
    @java.lang.Override()
    protected void onDraw(@org.jetbrains.annotations.Nullable()
    android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        drawMonth(canvas);
        drawDays(canvas);
    }
    
    @java.lang.Override()
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingRight();
        int height = bottom - top - getPaddingBottom();
        int newPaddedWidth = width - getPaddingLeft();
        int newPaddedHeight = height - getPaddingTop();
        if (newPaddedWidth != paddedWidth || newPaddedHeight != paddedHeight) {
            paddedWidth = newPaddedWidth;
            paddedHeight = newPaddedHeight;
            cellWidth = newPaddedWidth / DAYS_IN_WEEK;
            cellHeight = cellWidth;
        }
    }
    
    @java.lang.Override()
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cellWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / DAYS_IN_WEEK;
        cellHeight = cellWidth;
        setMeasuredDimension(widthMeasureSpec, View.resolveSize(cellHeight * getRowNum() + monthHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
    
    @java.lang.Override()
    public boolean onTouchEvent(@org.jetbrains.annotations.Nullable()
    android.view.MotionEvent event) {
        int x = (int) (event.getX() + 0.5F);
        int y = (int) (event.getY() + 0.5F);
        int action = event.getAction();
        if (action != MotionEvent.ACTION_CANCEL) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    pressedDay = getDayAtLocation(x, y);
                    break;
                case MotionEvent.ACTION_UP: {
                    int clickedDay = getDayAtLocation(x, y);
                    pressedDay = -1;
                    onDayClicked(clickedDay);
                    break;
                }
                default:
                    break;
            }
        } else {
            pressedDay = -1;
        }
        invalidate();
        return true;
    }
    
    public final void setOnDayClickListener(@org.jetbrains.annotations.Nullable()
    com.solrodor.calendar.listcalendar.view.MonthView.OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }
    
    public MonthView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        monthHeight = DimensionsKt.dp2px(context, 20.0F);
        monthLabelPaddingRight = DimensionsKt.dp2px(context, 10.0F);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        Resources resources = context.getResources();
        dayFormatter = NumberFormat.getIntegerInstance(resources.getConfiguration().locale);
        initPaints(context.getResources());
    }
    
    public MonthView(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    public MonthView(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
    
    public MonthView(android.content.Context context) {
        this(context, null, 0, 6, null);
    }
    
    public static abstract interface OnDayClickListener {
        
        /**
         * Called when a day is clicked.
         *
         * @param view Monthly view where day was clicked
         * @param day Date corresponding to the day which was clicked
         */
        public abstract void onDayClick(@org.jetbrains.annotations.NotNull()
        com.solrodor.calendar.listcalendar.view.MonthView view, @org.jetbrains.annotations.NotNull()
        java.util.Calendar day);
    }
}
