package com.evrario.havitms.home.routedetail.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;
import b.Metadata;

import com.bumptech.glide.Glide;
import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;
import com.evrario.havitms.ViewIds;
import com.evrario.havitms.camera.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Metadata(a = {1, 1, 16}, b = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\b\t\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0016\u0010\u000f\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u000e0\u0012H\u0002J\b\u0010\u0013\u001a\u00020\u0010H\u0002J\b\u0010\u0014\u001a\u00020\u000bH\u0002J\u0010\u0010\u0015\u001a\u00020\u00102\u0006\u0010\u0016\u001a\u00020\u0007H\u0002J\b\u0010\u0017\u001a\u00020\u0010H\u0002J\u0014\u0010\u0018\u001a\u00020\u00102\f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u000e0\u0012J\u0014\u0010\u0019\u001a\u00020\u0010*\u00020\u000b2\u0006\u0010\u001a\u001a\u00020\u000eH\u0002R\u001e\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\r\u001a\u0012\u0012\u0004\u0012\u00020\u000e0\nj\b\u0012\u0004\u0012\u00020\u000e`\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001b", c = {"Lcom/evrario/havitms/home/routedetail/view/finish/RouteDetailPicView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "mImageViewList", "Ljava/util/ArrayList;", "Landroid/widget/ImageView;", "Lkotlin/collections/ArrayList;", "mList", "", "addLine", "", "list", "", "bindListener", "getImageView", "naviToPreview", "index", "refreshView", "setImages", "loadImage", "url", "app_sfRelease"})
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
        Intrinsics.c(context, "context");
        View.inflate(context, R.layout.view_route_detail_pic_view, this);
    }

    // Applies the default arguments selected by the bit mask.
    public RouteDetailPicView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Rebuilds the image rows: up to five images in the first row, the rest in a second row.
    private final void refreshView() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        this.imageViewList.clear();
        List subList;
        int i;
        LinearLayout linearLayout2;
        if (this.imageList.size() > 5) {
            subList = this.imageList.subList(0, 5);
            Intrinsics.a(subList, "mList.subList(0, 5)");
            ArrayList arrayList = this.imageList;
            List list = arrayList.subList(5, arrayList.size());
            Intrinsics.a(list, "mList.subList(5, mList.size)");
            linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
            if (linearLayout2 != null) {
                i = -1;
                View view = new View(getContext());
                view.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(i, AppUtilsKt.dp2px(10.0f)));
                linearLayout2.addView(view);
            }
            addLine(subList);
            LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
            if (linearLayout3 != null) {
                i = -1;
                View view2 = new View(getContext());
                view2.setLayoutParams((ViewGroup.LayoutParams) new LayoutParams(i, AppUtilsKt.dp2px(5.0f)));
                linearLayout3.addView(view2);
            }
            addLine(list);
        } else {
            linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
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
        LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(ViewIds.Id.listView);
        if (linearLayout2 != null) {
            linearLayout2.addView((View) linearLayout);
        }
    }

    private final void bindListener() {
        int size = this.imageViewList.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) this.imageViewList.get(i);
            Intrinsics.a(imageView, "mImageViewList[index]");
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
        Intrinsics.a(context, "context");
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
        Intrinsics.c(list, "list");
        this.imageList.clear();
        this.imageList.addAll(list);
        if (this.imageList.isEmpty()) {
            setVisibility(8);
        } else {
            setVisibility(0);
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
