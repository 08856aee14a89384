/*
 * Shows one load's cargo summary. The constructor inflates view_detail_load_info into this layout,
 * and setData fills its temperature, box-count, volume and weight rows from a LoadInfoModel. Row
 * lookups go through findCachedViewById, which keeps a per-instance map from view id to child view
 * so repeated setData calls skip the tree search.
 */
package com.evrario.havitms.home.routedetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrario.havitms.R;
import com.evrario.havitms.home.currenttask.LoadInfoFormatKt;
import com.evrario.havitms.home.routedetail.LeftRightTextView;
import com.evrario.havitms.model.LoadInfoModel;

import java.util.HashMap;

public final class RouteDetailLoadInfoView extends LinearLayout {
    private HashMap<Integer, View> viewCache;

    public RouteDetailLoadInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_detail_load_info, this);
    }

    // Looks a child view up by id once and caches it for later calls
    public View findCachedViewById(int id) {
        // The map is created on the first lookup. A missing id stores null, and because a null hit
        // counts as a miss, that id is searched again on every call.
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

    @SuppressLint({"ResourceType"})
    public final void setData(LoadInfoModel data) {
        // Both data and its temperature type must be non-null, since the switch below throws on a
        // null enum value.
        LoadInfoModel.Temperature localTemperature = data.getTempType();
        LeftRightTextView restLeftRightTextView = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
        // The temperature row's left text is styled before the case-specific text and icon are
        // set. A type matching none of the three cases keeps this styling but leaves the text and
        // icon as they were.
        if (restLeftRightTextView != null)
            restLeftRightTextView.setLeftTextStyle(true);
        // Each case sets the same templayer text and differs only in the end icon: freeze,
        // refrigeration or normal.
        switch (localTemperature) {
        case Freeze: {
            LeftRightTextView tvTemperature = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (tvTemperature != null)
                tvTemperature.setLeftText(data.getTemplayer());
            restLeftRightTextView = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (restLeftRightTextView != null)
                restLeftRightTextView.setLeftRightDrawableEnd(R.drawable.icon_cargo_freeze);
            break;
        }
        case Refrigeration: {
            LeftRightTextView tvTemperature = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (tvTemperature != null)
                tvTemperature.setLeftText(data.getTemplayer());
            restLeftRightTextView = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (restLeftRightTextView != null)
                restLeftRightTextView.setLeftRightDrawableEnd(R.drawable.icon_cargo_refrigeration);
            break;
        }
        case Normal: {
            LeftRightTextView tvTemperature = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (tvTemperature != null)
                tvTemperature.setLeftText(data.getTemplayer());
            restLeftRightTextView = (LeftRightTextView) findCachedViewById(R.id.tvTemperature);
            if (restLeftRightTextView != null)
                restLeftRightTextView.setLeftRightDrawableEnd(R.drawable.icon_cargo_normal);
            break;
        }
        }
        // Each quantity row updates its right text only when the model supplies a value, so a null
        // field leaves whatever the row showed before. Each non-null raw string passes through the
        // matching LoadInfoFormatKt formatter.
        String boxNum = data.getBoxNum();
        if (boxNum != null) {
            LeftRightTextView tvBoxNum = (LeftRightTextView) findCachedViewById(R.id.tvBoxNum);
            if (tvBoxNum != null)
                tvBoxNum.setRightText(LoadInfoFormatKt.formatBoxNum(boxNum));
        }
        String volume = data.getVolume();
        if (volume != null) {
            LeftRightTextView tvVolume = (LeftRightTextView) findCachedViewById(R.id.tvVolume);
            if (tvVolume != null)
                tvVolume.setRightText(LoadInfoFormatKt.formatVolume(volume));
        }
        String weight = data.getWeight();
        if (weight != null) {
            LeftRightTextView tvWeight = (LeftRightTextView) findCachedViewById(R.id.tvWeight);
            if (tvWeight != null)
                tvWeight.setRightText(LoadInfoFormatKt.formatWeight(weight));
        }
    }
}
