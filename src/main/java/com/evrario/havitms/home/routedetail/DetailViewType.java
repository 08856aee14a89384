package com.evrario.havitms.home.routedetail;

import android.content.Context;
import android.view.View;

import b.Metadata;
import b.a.CollectionsKt;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.home.routedetail.view.RouteDetailBasicInfoView;
import com.evrario.havitms.home.routedetail.view.finish.RouteDetailFinishTitleView;
import com.evrario.havitms.home.routedetail.view.unfinish.RouteDetailUnFinishContentView;

@Metadata(mv = {1, 1, 16}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0003\t\n\u000bB\u001f\b\u0002\u0012\u0016\u0010\u0002\u001a\u0012\u0012\u0004\u0012\u00020\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0004`\u0005\u00a2\u0006\u0002\u0010\u0006R!\u0010\u0002\u001a\u0012\u0012\u0004\u0012\u00020\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0004`\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u0082\u0001\u0003\f\r\u000e\u00a8\u0006\u000f", d2 = {"Lcom/evrario/havitms/home/routedetail/RouteDetailViewType;", "", "views", "Ljava/util/ArrayList;", "Landroid/view/View;", "Lkotlin/collections/ArrayList;", "(Ljava/util/ArrayList;)V", "getViews", "()Ljava/util/ArrayList;", "RouteDetailDefault", "RouteDetailFinish", "RouteDetailUnFinish", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailDefault;", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailUnFinish;", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailFinish;", "app_sfRelease"})
public abstract class DetailViewType {
    private final java.util.ArrayList<android.view.View> views;

    public final java.util.ArrayList<android.view.View> getViews() {
        return views;
    }

    private DetailViewType(java.util.ArrayList<android.view.View> views) {
        super();
        this.views = views;
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailFinish;", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "app_sfRelease"})
    public static final class RouteDetailFinish extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailFinish(android.content.Context context) {
            super(CollectionsKt.arrayListOf(new View[]{new RouteDetailFinishTitleView(context, null, 0),
                    createBasicInfoView(context)}));
        }

        // Basic info view with horizontal and top padding.
        private static View createBasicInfoView(Context context) {
            RouteDetailBasicInfoView view = new RouteDetailBasicInfoView(context, null, 0);
            view.setPadding(AppUtilsKt.dpToPx(15.0F), AppUtilsKt.dpToPx(20.0F), AppUtilsKt.dpToPx(15.0F), 0);
            return view;
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailUnFinish;", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "app_sfRelease"})
    public static final class RouteDetailUnFinish extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailUnFinish(android.content.Context context) {
            super(CollectionsKt.arrayListOf(new View[]{new RouteDetailUnFinishContentView(context, null, 0)}));
        }
    }

    @Metadata(mv = {1, 1, 16}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/havitms/home/routedetail/RouteDetailViewType$RouteDetailDefault;", "Lcom/evrario/havitms/home/routedetail/RouteDetailViewType;", "()V", "app_sfRelease"})
    public static final class RouteDetailDefault extends com.evrario.havitms.home.routedetail.DetailViewType {

        public RouteDetailDefault() {
            super(new java.util.ArrayList<android.view.View>());
        }
    }
}
