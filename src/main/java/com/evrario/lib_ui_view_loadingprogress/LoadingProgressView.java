/*
 * Draws a spinning loading indicator: a single bitmap, rotated about its own center by a step on
 * each onDraw, which then invalidates itself so frames keep coming while show is true. The bitmap
 * comes from the drawable attribute or a bundled default image, and initView caches its size for
 * both measuring and the rotation pivot. setShow turns the animation on or off and restarts it
 * from zero.
 */
package com.evrario.lib_ui_view_loadingprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class LoadingProgressView extends View {
    private Paint paint;
    private int bitmapHeight;
    private int bitmapWidth;
    private float density;
    private float angle = 0;
    private boolean clockwise = true;
    Drawable drawable;
    Matrix matrix;
    Bitmap bitmap;
    private boolean show = true;

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public LoadingProgressView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        if(null != attributeSet){
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.LoadingProgressView, defStyleAttr, 0);
            drawable = typedArray.getDrawable(R.styleable.LoadingProgressView_drawable);
            clockwise = typedArray.getBoolean(R.styleable.LoadingProgressView_clockwise, true);
            // The drawable attribute must be a BitmapDrawable for this cast; when it is absent, or
            // no attributes are given at all, the bundled loading image is decoded instead.
            bitmap = null != drawable ? ((BitmapDrawable)drawable).getBitmap() :
                    BitmapFactory.decodeResource(getResources(), R.drawable.loadingprogress_loading);
            typedArray.recycle();
        }else{
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loadingprogress_loading);
        }
        // initView must run after the bitmap is chosen, because it reads the bitmap's width and
        // height.
        initView();
    }

    private void initView(){
        matrix = new Matrix();
        density = getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(show) {
            // advance the rotation by 8 degrees per frame, wrapping after a full turn
            if (clockwise) {
                // Clockwise, the angle runs 8, 16, ... 360; at 360 it resets to 0 and at once
                // becomes 8, so it stays between 8 and 360, and counterclockwise mirrors this from
                // -8 to -360.
                if (angle >= 360)
                    angle = 0;
                angle += 8;
            } else {
                if (angle <= -360)
                    angle = 0;
                angle -= 8;
            }
            // The pivot uses integer halves, so a 45-pixel-wide bitmap turns about x = 22; the
            // matrix has no translation, so the bitmap is drawn at the canvas origin and padding
            // does not shift it.
            matrix.setRotate(angle, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
            // redraw continuously while shown
            invalidate();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are not consulted: the requested size is always the bitmap plus
        // padding.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + bitmapWidth ,
                getPaddingTop() + getPaddingBottom() + bitmapHeight);
    }

    /**
     * Showing restarts the rotation at zero; hiding makes onDraw skip both drawing and invalidate,
     * so the view goes blank and the frame loop stops until it is shown again.
     */
    public void setShow(boolean show){
        this.show = show;
        if(show){
            angle = 0;
        }
        invalidate();
    }

}
