package com.evrario.havitms.home.routedetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;


import com.evrario.havitms.R;

public final class PatternHeaderView extends android.view.View {

    // Tiles the header pattern horizontally across the whole width.
    @android.annotation.SuppressLint(value = {"DrawAllocation"})
    @java.lang.Override()
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int width = getWidth();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_card_pattern_header);
        int bitmapWidth = bitmap.getWidth();
        int lastIndex = width / bitmapWidth + 1;
        float left = 0.0F;
        for (int index = 0; index <= lastIndex; index++) {
            if (bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_card_pattern_header);
            }
            canvas.drawBitmap(bitmap, left, 0.0F, paint);
            left += bitmapWidth;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public PatternHeaderView(android.content.Context context,
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PatternHeaderView(android.content.Context context,
    android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
