package com.evrario.havitms.history;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.AppUtilsKt;

public final class StickyDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividePaint;
    private int mDividerHeight;
    private Paint mGroutPaint;
    private int mGroupHeight;
    private StickyGroupListener mGroupListener;
    private TextPaint mTextPaint;

    public StickyDecoration(StickyGroupListener stickyGroupListener) {
        Intrinsics.checkParameterIsNotNull(stickyGroupListener, "mGroupListener");
        this.mGroupListener = stickyGroupListener;
        this.mGroutPaint = new Paint();
        this.mTextPaint = new TextPaint();
        this.mGroupHeight = AppUtilsKt.dp2px(50.0f);
        this.mDividerHeight = AppUtilsKt.dp2px(5.0f);
        this.mDividePaint = new Paint();
        this.mGroutPaint.setColor(-1);
        this.mDividePaint.setColor(-1);
        this.mTextPaint.setAntiAlias(true);
        this.mTextPaint.setTextSize((float) AppUtilsKt.dp2px(14.0f));
        this.mTextPaint.setColor(Color.parseColor("#666666"));
        this.mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private final boolean isFirstInGroup(int i) {
        return i == 0 ? true : !Intrinsics.areEqual(getGroupName(i - 1), getGroupName(i));
    }

    private final String getGroupName(int i) {
        return this.mGroupListener.getGroupName(i);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        rect.top = isFirstInGroup(recyclerView.getChildAdapterPosition(view)) ? this.mGroupHeight : this.mDividerHeight;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(canvas, "c");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        int itemCount = state.getItemCount();
        int childCount = recyclerView.getChildCount();
        String previousGroupName = "";
        int left = recyclerView.getLeft() + recyclerView.getPaddingLeft();
        int right = recyclerView.getRight() - recyclerView.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            String groupName = getGroupName(childAdapterPosition);
            if (!Intrinsics.areEqual(groupName, previousGroupName)) {
                Intrinsics.checkExpressionValueIsNotNull(childAt, "childView");
                int bottom = childAt.getBottom();
                int max = Math.max(this.mGroupHeight, childAt.getTop() + recyclerView.getPaddingTop());
                // The header is pushed up only when the next item starts a different group
                if (childAdapterPosition + 1 >= itemCount
                        || Intrinsics.areEqual(groupName, getGroupName(childAdapterPosition + 1))
                        || bottom >= max) {
                    bottom = max;
                }
                canvas.drawRect((float) left, (float) (bottom - this.mGroupHeight), (float) right, (float) bottom, this.mGroutPaint);
                canvas.drawText(groupName, ((float) left) + ((float) AppUtilsKt.dp2px(15.0f)), (float) (bottom - AppUtilsKt.dp2px(10.0f)), this.mTextPaint);
            } else {
                Intrinsics.checkExpressionValueIsNotNull(childAt, "childView");
                int top = childAt.getTop();
                if (top >= this.mGroupHeight) {
                    canvas.drawRect((float) left, (float) (top - this.mDividerHeight), (float) right, (float) top, this.mDividePaint);
                }
            }
            previousGroupName = groupName;
        }
    }
}
