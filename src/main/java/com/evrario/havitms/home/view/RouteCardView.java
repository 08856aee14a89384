/*
 * Builds one stop card in a route list: the constructor inflates the card layout into this
 * LinearLayout, and setRouteData then fills its views from a RouteModel. Each child view is
 * fetched through findCachedView, which keeps found views in a map keyed by id. The stop whose
 * sort equals the current sort gets a truck icon instead of its number, a highlight colour and
 * bold text, and its other views are shown or hidden from the model's load, unload, status and
 * line flags.
 */
package com.evrario.havitms.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrario.havitms.R;
import com.evrario.havitms.home.ServerTime;
import com.evrario.havitms.model.RouteModel;
import com.evrario.havitms.model.RouteStatus;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteCardView extends LinearLayout {
    /**
     * Maps a view id to the view found for it; created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view, or calls findViewById and stores the result; a missing id stores
     * null, which the null check treats as a miss, so such ids are searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public RouteCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views only exist once the layout is inflated into this card, so every
        // findCachedView lookup depends on this call.
        inflate(context, R.layout.view_route_card, this);
    }

    // Default-arguments constructor: bit 2 of the mask drops attrs, bit 4 resets defStyleAttr
    public RouteCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets both bits, so the card is built with null attrs and
        // defStyleAttr 0 whatever was passed.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setRouteData(RouteModel data, String currentSort) {
        TextView textView;
        String sort = data.getSort();
        if (sort != null) {
            TextView orderNumView = (TextView) findCachedView(R.id.tvOrderNum);
            // Sort is zero-based, so sort "2" is shown as "3"; a non-numeric sort throws
            // NumberFormatException, and a null sort leaves the old text in place.
            orderNumView.setText(String.valueOf(Integer.parseInt(sort) + 1));
        }
        textView = (TextView) findCachedView(R.id.tvRouteName);
        textView.setText(data.getCityName());
        ImageView imageView = (ImageView) findCachedView(R.id.ivLoad);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden load or unload icon takes no space.
        imageView.setVisibility(data.getIsLoad() ? 0 : 8);
        imageView = (ImageView) findCachedView(R.id.ivUnload);
        imageView.setVisibility(data.getIsUnload() ? 0 : 8);
        String eta = data.getEta();
        if (eta != null) {
            // The ETA is in seconds and is multiplied to milliseconds before formatting, so "90"
            // becomes 90000.
            long expectTime = Long.parseLong(eta) * ((long) 1000);
            TextView expectTimeView = (TextView) findCachedView(R.id.tvExpectTime);
            expectTimeView.setText(ServerTime.INSTANCE.getExpectTimeByTimeStamp(expectTime));
        }
        TextView destinationView = (TextView) findCachedView(R.id.tvRouteDestination);
        destinationView.setText(data.getName());
        // The stop whose sort matches the current one is highlighted
        boolean isCurrent = Intrinsics.areEqual(currentSort, data.getSort());
        if (isCurrent) {
            TextView orderNumView = (TextView) findCachedView(R.id.tvOrderNum);
            if (orderNumView != null) {
                // The number is cleared so that only the icon set below is shown for the current
                // stop.
                orderNumView.setText(null);
            }
            TextView orderIconView = (TextView) findCachedView(R.id.tvOrderNum);
            if (orderIconView != null) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_overview_point_turck);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                orderIconView.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            TextView orderNumView = (TextView) findCachedView(R.id.tvOrderNum);
            if (orderNumView != null) {
                // Removes the icon in case this card was bound as the current stop before; the
                // number text was already set from sort.
                orderNumView.setCompoundDrawables(null, null, null, null);
            }
        }
        textView = (TextView) findCachedView(R.id.tvRouteName);
        Resources resources = getResources();
        int colorRes = R.color.color_1d76df;
        textView.setTextColor(resources.getColor(isCurrent ? R.color.color_1d76df : R.color.color_route_city_text));
        textView = (TextView) findCachedView(R.id.tvRouteName);
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(isCurrent);
        textView = (TextView) findCachedView(R.id.tvRouteDestination);
        Resources resources2 = getResources();
        // colorRes starts as the highlight colour, so only non-current stops switch to 333333;
        // destination and expected time share this colour, while the route name above uses its own
        // non-current colour.
        if (!isCurrent) {
            colorRes = R.color.color_333333;
        }
        textView.setTextColor(resources2.getColor(colorRes));
        textView = (TextView) findCachedView(R.id.tvRouteDestination);
        paint = textView.getPaint();
        paint.setFakeBoldText(isCurrent);
        textView = (TextView) findCachedView(R.id.tvExpectTime);
        Resources resources3 = getResources();
        if (!isCurrent) {
            colorRes = R.color.color_333333;
        }
        textView.setTextColor(resources3.getColor(colorRes));
        textView = (TextView) findCachedView(R.id.tvExpectTime);
        // A Leave status hides the expected time and shows the delivered icon in its place, so
        // exactly one of the two is visible.
        textView.setVisibility(data.getRouteStatus() instanceof RouteStatus.Leave ? 8 : 0);
        imageView = (ImageView) findCachedView(R.id.ivStatusDelivered);
        imageView.setVisibility(data.getRouteStatus() instanceof RouteStatus.Leave ? 0 : 8);
        View normalLine = findCachedView(R.id.normalLine);
        // The line is shown when either the normal-line flag or the margin flag is set.
        normalLine.setVisibility(data.getShouldShowNormalLine() || data.getShouldShowMargin() ? 0 : 8);
    }
}
