package com.evrario.havitms.home.routedetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import b.Metadata;

import com.evrario.havitms.R;

@Metadata(mv = {1, 1, 16}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0015\u00a8\u0006\r", d2 = {"Lcom/evrario/havitms/home/routedetail/RouteDetailHeaderBorderView;", "Landroid/view/View;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "onDraw", "", "canvas", "Landroid/graphics/Canvas;", "app_sfRelease"})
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
}
