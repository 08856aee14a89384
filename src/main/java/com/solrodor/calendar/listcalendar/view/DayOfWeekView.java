/*
 * Draws one row of seven weekday labels, each centered in an equal-width cell of a fixed-height
 * strip. The labels are a rotation of a fixed seven-entry array, rebuilt by setParams from a
 * Calendar-style start day (1–7). Any value outside that range falls back to the default locale's
 * first day of week. onMeasure sets cellWidth from the available width and sizes the height from
 * cellHeight plus vertical padding. onDraw reads cellWidth, so it relies on a measure pass having
 * run first.
 */
package com.solrodor.calendar.listcalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrodor.calendar.listcalendar.util.DimensionsKt;

import java.util.Calendar;

public final class DayOfWeekView extends View {
    private final int DAYS_IN_WEEK;
    private int weekStart;
    private int cellWidth;
    private final TextPaint paintDayOfWeek;
    private final Paint paintBg;
    private int cellHeight;
    private final String[] mDayOfWeekLabels;

    /**
     * Rotates the array so the start day comes first; with weekStart 2 the indices are 1..6 and
     * then 0, since 7 % 7 wraps back to 0. weekStart must be 1–7 for every index to land in range.
     */
    private final void updateDayOfWeekLabels() {
        String[] code = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        int i = 0;

        // 从 weekStart 对应的那一天开始依次排列标签
        for(int count = this.DAYS_IN_WEEK; i < count; ++i) {
            this.mDayOfWeekLabels[i] = code[(this.weekStart + i - 1) % this.DAYS_IN_WEEK];
        }

    }

    private final void drawDaysOfWeek(Canvas canvas) {
        TextPaint paint = this.paintDayOfWeek;
        int height = this.cellHeight;
        int cx = this.cellWidth;
        // ascent is negative and descent positive, so their average is the offset from the
        // baseline to the glyphs' vertical middle; subtracting it centers the text on the strip's
        // midline.
        float bl = (paint.ascent() + paint.descent()) / (float)2;
        int baseline = height / 2 + this.getPaddingTop();
        int i = 0;

        for(int count = this.DAYS_IN_WEEK; i < count; ++i) {
            // Horizontal center of cell i: with cellWidth 154, cell 2 is centered at 385.
            int cy = cx * i + cx / 2;
            String label = this.mDayOfWeekLabels[i];
            float x = (float)cy;
            float y = (float)baseline - bl;
            Paint textPaint = paint;
            canvas.drawText(label, x, y, textPaint);
        }

    }

    /**
     * Default-argument entry point: when bit 1 of mask is set, weekStart is replaced by 1 before
     * delegating.
     */
    public static void setParams$default(DayOfWeekView view, int weekStart, int mask, Object handler) {
        if ((mask & 1) != 0) {
            weekStart = 1;
        }

        view.setParams(weekStart);
    }

    public final void setParams(int _weekStart) {
        // Out-of-range input, such as 0, is replaced by the default locale's first day of week.
        if (!this.isValidDayOfWeek(_weekStart)) {
            Calendar calendar = Calendar.getInstance();
            _weekStart = calendar.getFirstDayOfWeek();
        }

        this.weekStart = _weekStart;
        this.updateDayOfWeekLabels();
        // Requests a new layout pass after the labels have been rebuilt.
        this.requestLayout();
    }

    private final boolean isValidDayOfWeek(int day) {
        return day >= 1 && day <= 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            Intrinsics.throwNpe();
        }

        this.drawDaysOfWeek(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division drops the remainder: a 1080px width with no padding gives 154px cells
        // and leaves 2px unused.
        this.cellWidth = (MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight()) / this.DAYS_IN_WEEK;
        int size = this.cellHeight + this.getPaddingTop() + this.getPaddingBottom();
        // resolveSize keeps cellHeight plus padding unless the parent's height spec limits or
        // fixes it.
        this.setMeasuredDimension(widthMeasureSpec, resolveSize(size, heightMeasureSpec));
    }

    public DayOfWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.DAYS_IN_WEEK = 7;
        this.paintDayOfWeek = new TextPaint();
        this.paintBg = new Paint();
        // The strip's content height is fixed at 20dp, converted to pixels here.
        this.cellHeight = DimensionsKt.dp2px(context, 20.0F);
        this.mDayOfWeekLabels = new String[this.DAYS_IN_WEEK];
        this.weekStart = 1;
        this.updateDayOfWeekLabels();
        TextPaint paint = this.paintDayOfWeek;
        paint.setAntiAlias(true);
        paint.setTextSize((float)DimensionsKt.dp2px(context, 14.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#66ffffff"));
        paint.setStyle(Paint.Style.FILL);
    }

    // 供 Kotlin 默认参数使用的构造方法
    public DayOfWeekView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DayOfWeekView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public DayOfWeekView(Context context) {
        // Mask 6 defaults both attrs and defStyleAttr.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
