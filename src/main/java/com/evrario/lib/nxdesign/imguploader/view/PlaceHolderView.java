package com.evrario.lib.nxdesign.imguploader.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.Metadata;
import b.Unit;
import b.f.a.Function1;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.resources.AppResources;
import com.evrario.lib.nxdesign.imguploader.PicViewStyle;
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt;

import java.util.HashMap;

@Metadata(a = {1, 1, 13}, b = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 \u000e2\u00020\u0001:\u0001\u000eB#\b\u0002\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\n\b\u0002\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\u0007R\u001c\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", c = {"Lcom/evrario/lib/nxdesign/imguploader/view/PlaceHolderView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "type", "Lcom/evrario/lib/nxdesign/imguploader/PicViewStyle;", "customizeContentView", "Landroid/view/View;", "(Landroid/content/Context;Lcom/evrario/lib/nxdesign/imguploader/PicViewStyle;Landroid/view/View;)V", "delegateOnClick", "Lkotlin/Function1;", "", "update", "contentView", "Companion", "lib-imguploader_release"})
public final class PlaceHolderView extends ConstraintLayout {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;
    private Function1<? super PlaceHolderView, Unit> delegateOnClick;

    @Metadata(a = {1, 1, 13}, b = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J:\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n2\n\b\u0002\u0010\f\u001a\u0004\u0018\u00010\r\u00a8\u0006\u000e", c = {"Lcom/evrario/lib/nxdesign/imguploader/view/PlaceHolderView$Companion;", "", "()V", "newInstance", "Lcom/evrario/lib/nxdesign/imguploader/view/PlaceHolderView;", "context", "Landroid/content/Context;", "type", "Lcom/evrario/lib/nxdesign/imguploader/PicViewStyle;", "delegateOnClick", "Lkotlin/Function1;", "", "customizeContentView", "Landroid/view/View;", "lib-imguploader_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final PlaceHolderView newInstance(Context context, PicViewStyle picViewStyle, Function1<? super PlaceHolderView, Unit> function1, View view) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(picViewStyle, "type");
            PlaceHolderView placeHolderView = new PlaceHolderView(context, picViewStyle, view, null);
            placeHolderView.delegateOnClick = function1;
            return placeHolderView;
        }

        // Bits of the mask mark the arguments that take their default values.
        public static PlaceHolderView newInstance$default(Companion companion, Context context, PicViewStyle picViewStyle, Function1 function1, View view, int i, Object obj) {
            if ((i & 4) != 0) {
                function1 = null;
            }
            if ((i & 8) != 0) {
                view = null;
            }
            return companion.newInstance(context, picViewStyle, function1, view);
        }
    }

    private PlaceHolderView(Context context, PicViewStyle picViewStyle, View view) {
        super(context);
        View.inflate(context, AppResources.LayoutRes.place_holder_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ImageFileUtilsKt.dp2px(context, picViewStyle.getWidth()), ImageFileUtilsKt.dp2px(context, picViewStyle.getHeight())));
        if (view == null) {
            ((ImageView) _$_findCachedViewById(AppResources.IdRes.ivIcon)).setImageResource(AppResources.DrawableRes.icon_upload_photo);
            ImageView imageView = (ImageView) _$_findCachedViewById(AppResources.IdRes.ivIcon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivIcon");
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setBackgroundColor(Color.parseColor("#ffffff"));
            setBackgroundResource(AppResources.DrawableRes.bg_pic_placeholder);
        } else {
            ((FrameLayout) _$_findCachedViewById(AppResources.IdRes.contentWrapperFl)).removeAllViews();
            ((FrameLayout) _$_findCachedViewById(AppResources.IdRes.contentWrapperFl)).addView(view);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Function1<? super PlaceHolderView, Unit> function1 = PlaceHolderView.this.delegateOnClick;
                if (function1 != null) {
                    function1.invoke(PlaceHolderView.this);
                }
            }
        });
    }

    public PlaceHolderView(Context context, PicViewStyle picViewStyle, View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, picViewStyle, view);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
