/*
 * Draws a footer strip by decoding the image_card_pattern_foot drawable on every draw pass and
 * repeating it left to right along the top edge from x = 0. The decoded bitmap is then recycled so
 * its pixel memory is released before the next pass decodes a fresh copy.
 */
package com.evrario.havitms.home.routedetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evrario.havitms.R;

/**
 * Description :footer Border view
 */
public final class RouteDetailFooterBorderView extends View {
    public RouteDetailFooterBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint localPaint = new Paint();
        int width = getWidth();
        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_card_pattern_foot);
        int i = localBitmap.getWidth();
        // Tile count covers the width plus a spare. With width 100 and tile width 30, j = 4, and
        // the loop draws j + 1 = 5 tiles at x 0, 30, 60, 90 and 120, with the last one clipped by
        // the view bounds.
        int j = width / i + 1;
        float f = 0.0F;
        if (j >= 0) {
            int k = 0;
            // Tile the pattern horizontally across the whole width
            while (true) {
                if (localBitmap.isRecycled()) {
                    localBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_card_pattern_foot);
                }
                canvas.drawBitmap(localBitmap, f, 0.0F, localPaint);
                f += i;
                if (k == j) {
                    break;
                }
                k++;
            }
        }
        if (!localBitmap.isRecycled()) {
            localBitmap.recycle();
        }
    }
}
