package com.solrodor.calendar.listcalendar.util;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Metadata;

@Metadata(
    mv = {1, 1, 16},
    d1 = {"\0\u0012\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005"},
    d2 = {"dp2px", "", "Landroid/content/Context;", "dpValue", "", "module-listcalendar_release"}
)
public final class DimensionsKt {
    public static final int dp2px(Context $receiver, float dpValue) {
        Resources resources = $receiver.getResources();
        float scale = resources.getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }
}
