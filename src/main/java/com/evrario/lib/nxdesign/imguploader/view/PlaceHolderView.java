package com.evrario.lib.nxdesign.imguploader.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.imguploader.R;
import com.evrario.lib.nxdesign.imguploader.PicViewStyle;
import com.evrario.lib.nxdesign.imguploader.ImageFileUtilsKt;

import java.util.HashMap;

public final class PlaceHolderView extends ConstraintLayout {
    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;
    private Function1<? super PlaceHolderView, Unit> delegateOnClick;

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
        View.inflate(context, R.layout.place_holder_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ImageFileUtilsKt.dp2px(context, picViewStyle.getWidth()), ImageFileUtilsKt.dp2px(context, picViewStyle.getHeight())));
        if (view == null) {
            ((ImageView) _$_findCachedViewById(R.id.ivIcon)).setImageResource(R.drawable.icon_upload_photo);
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivIcon);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivIcon");
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setBackgroundColor(Color.parseColor("#ffffff"));
            setBackgroundResource(R.drawable.bg_pic_placeholder);
        } else {
            ((FrameLayout) _$_findCachedViewById(R.id.contentWrapperFl)).removeAllViews();
            ((FrameLayout) _$_findCachedViewById(R.id.contentWrapperFl)).addView(view);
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
