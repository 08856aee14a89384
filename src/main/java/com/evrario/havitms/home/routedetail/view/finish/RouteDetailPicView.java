package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.camera.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RouteDetailPicView extends LinearLayout {
    private HashMap viewCache;
    private ArrayList<String> imageList = new ArrayList();
    private final ArrayList<ImageView> imageViewList = new ArrayList();

    public RouteDetailPicView(Context context) {
        this(context, null, 0, 6, null);
    }

    public RouteDetailPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RouteDetailPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_route_detail_pic_view, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailPicView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Rebuilds the image rows: up to five images in the first row, the rest in a second row.
    private final void refreshView() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.listView);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        this.imageViewList.clear();
        List subList;
        int i;
        LinearLayout linearLayout2;
        if (this.imageList.size() > 5) {
            subList = this.imageList.subList(0, 5);
            Intrinsics.checkExpressionValueIsNotNull(subList, "mList.subList(0, 5)");
            ArrayList arrayList = this.imageList;
            List list = arrayList.subList(5, arrayList.size());
            Intrinsics.checkExpressionValueIsNotNull(list, "mList.subList(5, mList.size)");
            linearLayout2 = (LinearLayout) findCachedViewById(R.id.listView);
            if (linearLayout2 != null) {
                i = -1;
                View view = new View(getContext());
                view.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(i, AppUtilsKt.dp2px(10.0f)));
                linearLayout2.addView(view);
            }
            addLine(subList);
            LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.listView);
            if (linearLayout3 != null) {
                i = -1;
                View view2 = new View(getContext());
                view2.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(i, AppUtilsKt.dp2px(5.0f)));
                linearLayout3.addView(view2);
            }
            addLine(list);
        } else {
            linearLayout2 = (LinearLayout) findCachedViewById(R.id.listView);
            if (linearLayout2 != null) {
                i = -1;
                View view3 = new View(getContext());
                view3.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(i, AppUtilsKt.dp2px(10.0f)));
                linearLayout2.addView(view3);
            }
            ArrayList subList2 = this.imageList;
            addLine(subList2);
        }
        bindListener();
    }

    private final void loadImage(ImageView imageView, String str) {
        Glide.with((View) imageView).load(str + "?imageView2/2/w/" + imageView.getLayoutParams().width + "/h/" + imageView.getLayoutParams().height + "/q/85").into(imageView);
    }

    private final void addLine(List<String> list) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(0);
        int i;
        for (i = 0; i < list.size(); i++) {
            if (i != 0) {
                View view = new View(getContext());
                view.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(AppUtilsKt.dp2px(5.0f), AppUtilsKt.dp2px(0.0f)));
                linearLayout.addView(view);
            }
            ImageView imageView = getImageView();
            loadImage(imageView, (String) list.get(i));
            this.imageViewList.add(imageView);
            linearLayout.addView((View) imageView);
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.listView);
        if (linearLayout2 != null) {
            linearLayout2.addView((View) linearLayout);
        }
    }

    private final void bindListener() {
        int size = this.imageViewList.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) this.imageViewList.get(i);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "mImageViewList[index]");
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    naviToPreview(index);
                }
            });
        }
    }

    private final void naviToPreview(int i) {
        PicturePreviewActivity.Companion companion = PicturePreviewActivity.Companion;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        companion.navigateUrl(context, this.imageList, i);
    }

    // Five square images fit the measured width, leaving room for the gaps.
    private final ImageView getImageView() {
        int measuredWidth = (getMeasuredWidth() - AppUtilsKt.dp2px(20.0f)) / 5;
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(measuredWidth, measuredWidth));
        return imageView;
    }

    // Looks up child views by id and caches the results.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setImages(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.imageList.clear();
        this.imageList.addAll(list);
        if (this.imageList.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // The rows are built once the view has been measured.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RouteDetailPicView.this.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                    refreshView();
                }
            });
        }
    }
}
