/*
 * Draws a bitmap spinning around its centre, as a spinner that keeps redrawing itself while it is
 * shown. The bitmap comes from the drawable attribute when XML gives one, and otherwise from a
 * bundled resource. Its size sets both the measured size and the rotation pivot. Each onDraw
 * advances the angle and calls invalidate, so the animation runs as a redraw loop that
 * setShow(false) ends.
 */
package com.solrodor.commonui.widget;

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
import android.util.DisplayMetrics;
import android.view.View;

import com.solrodor.commonui.CommonUiResources.Drawable2;
import com.solrodor.commonui.CommonUiResources.Styleable;

public class LoadingProgressView extends View {

    Matrix matrix;
    Bitmap bitmap;
    private Paint paint;
    private float angle = 0f;
    private int bitmapWidth;
    private int bitmapHeight;
    private float density;
    private boolean show = true;
    Drawable drawable;

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LoadingProgressView,
                    defStyle, 0);
            // A drawable given here is cast to BitmapDrawable, so the attribute must point at a
            // bitmap resource; any other drawable type fails the cast.
            drawable = typedArray.getDrawable(Styleable.LoadingProgressView_drawable);
            if (drawable != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), Drawable2.loading_sf_rotate);
            }
            typedArray.recycle();
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), Drawable2.loading_sf_rotate);
        }
        initState();
    }

    private void initState() {
        matrix = new Matrix();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (show) {
            // The angle steps by -8 per frame: -8, -16 ... -360, then the next frame resets it to
            // 0 and moves to -8. One full turn therefore takes 45 frames, and the value stays
            // bounded.
            if (angle <= -360.0F) {
                angle = 0f;
            }
            angle -= 8.0F;
            // Integer division of the sizes gives the pivot; for example, a 48x48 bitmap turns
            // about (24, 24).
            matrix.setRotate(angle, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
            // Requesting another draw from inside onDraw keeps the spin going without a timer;
            // when show is false no request is made and the loop stops.
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is always the bitmap plus padding, and the parent's measure specs are ignored.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + bitmapWidth,
                getPaddingTop() + getPaddingBottom() + bitmapHeight);
    }

    /**
     * Turning the spinner on restarts it from angle 0. The invalidate call either restarts the
     * loop or draws one empty frame that clears the bitmap.
     */
    public void setShow(boolean show) {
        this.show = show;
        if (show) {
            angle = 0f;
        }
        invalidate();
    }
}
