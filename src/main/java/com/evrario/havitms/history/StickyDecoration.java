package com.evrario.havitms.history;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.AppUtilsKt;

@Metadata(mv = {1, 1, 16}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\bH\u0002J(\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\u0010\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u000f\u001a\u00020\bH\u0002J \u0010\u001c\u001a\u00020\u00112\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f", d2 = {"Lcom/evrario/havitms/history/StickyDecoration;", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "mGroupListener", "Lcom/evrario/havitms/history/StickyGroupListener;", "(Lcom/evrario/havitms/history/StickyGroupListener;)V", "mDividePaint", "Landroid/graphics/Paint;", "mDividerHeight", "", "mGroupHeight", "mGroutPaint", "mTextPaint", "Landroid/text/TextPaint;", "getGroupName", "", "position", "getItemOffsets", "", "outRect", "Landroid/graphics/Rect;", "view", "Landroid/view/View;", "parent", "Landroidx/recyclerview/widget/RecyclerView;", "state", "Landroidx/recyclerview/widget/RecyclerView$State;", "isFirstInGroup", "", "onDrawOver", "c", "Landroid/graphics/Canvas;", "app_sfRelease"})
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
