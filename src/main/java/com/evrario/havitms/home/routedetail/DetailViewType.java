package com.evrario.havitms.home.routedetail;

import android.content.Context;
import android.view.View;

import kotlin.collections.CollectionsKt;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.home.routedetail.view.RouteDetailBasicInfoView;
import com.evrario.havitms.home.routedetail.view.finish.RouteDetailFinishTitleView;
import com.evrario.havitms.home.routedetail.view.unfinish.RouteDetailUnFinishContentView;

public abstract class DetailViewType {
    private final java.util.ArrayList<android.view.View> views;

    public final java.util.ArrayList<android.view.View> getViews() {
        return views;
    }

    private DetailViewType(java.util.ArrayList<android.view.View> views) {
        super();
        this.views = views;
    }

    public static final class RouteDetailFinish extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailFinish(android.content.Context context) {
            super(CollectionsKt.arrayListOf(new View[]{new RouteDetailFinishTitleView(context, null, 0),
                    createBasicInfoView(context)}));
        }

        // Basic info view with horizontal and top padding.
        private static View createBasicInfoView(Context context) {
            RouteDetailBasicInfoView view = new RouteDetailBasicInfoView(context, null, 0);
            view.setPadding(AppUtilsKt.dp2px(15.0F), AppUtilsKt.dp2px(20.0F), AppUtilsKt.dp2px(15.0F), 0);
            return view;
        }
    }

    public static final class RouteDetailUnFinish extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailUnFinish(android.content.Context context) {
            super(CollectionsKt.arrayListOf(new View[]{new RouteDetailUnFinishContentView(context, null, 0)}));
        }
    }

    public static final class RouteDetailDefault extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailDefault() {
            super(new java.util.ArrayList<android.view.View>());
        }
    }
}
