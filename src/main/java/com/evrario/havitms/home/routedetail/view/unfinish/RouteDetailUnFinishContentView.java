/*
 * Builds the main content of a route detail screen in its unfinished state. The constructor
 * inflates view_route_detail_unfinish_content, and setData, required by IRouteDetail, passes the
 * same RouteDetailModel to the navigation and basic-info child views. Children are fetched through
 * a per-instance id-to-view cache so repeated updates skip the tree search.
 */
package com.evrario.havitms.home.routedetail.view.unfinish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrario.havitms.R;
import com.evrario.havitms.home.routedetail.view.RouteDetailBasicInfoView;
import com.evrario.havitms.home.routedetail.view.RouteDetailNavigateView;
import com.evrario.havitms.model.IRouteDetail;
import com.evrario.havitms.model.RouteDetailModel;

import java.util.HashMap;

/**
 * Description :线路详情， 未完成状态下的主要布局
 */
public final class RouteDetailUnFinishContentView extends LinearLayout implements IRouteDetail {
    private HashMap<Integer, View> viewCache;

    public RouteDetailUnFinishContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_route_detail_unfinish_content, this);
    }

    // Looks a child view up by id once and caches it for later calls
    public View findCachedViewById(int id) {
        // The map is created on first use. An id that resolves to no view is stored as null and
        // looked up again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    @SuppressLint("ResourceType")
    public void setData(RouteDetailModel data) {
        // A child absent from the inflated layout is skipped rather than failing, so the other
        // child still receives the model.
        RouteDetailNavigateView navigateView = (RouteDetailNavigateView) findCachedViewById(R.id.navigateView);
        if (navigateView != null)
            navigateView.setData(data);
        RouteDetailBasicInfoView basicInfoView = (RouteDetailBasicInfoView) findCachedViewById(R.id.basicInfoView);
        if (basicInfoView != null)
            basicInfoView.setData(data);
    }
}
