package com.evrario.havitms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import b.Metadata;
import b.f.b.Intrinsics;

import com.evrario.havitms.about.AboutActivity;
import com.evrario.havitms.history.HistoryListActivity;
import com.evrario.havitms.history.detail.HistoryDetailActivity;
import com.evrario.havitms.message.MessageDetailActivity;
import com.evrario.havitms.message.MessageListActivity;
import com.evrario.havitms.model.BoxCodeSet;
import com.evrario.havitms.scanboxcode.ScanBoxCodeActivity;
import com.evrario.havitms.workschedule.WorkScheduleActivity;
import com.evrario.havitms.workschedule.detail.WorkScheduleByDayDialogFragment;

@Metadata(a = {1, 1, 16}, b = "\u00006\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u000e\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u001a\u001e\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u00012\u0006\u0010\u0010\u001a\u00020\u0001\u001a\u000e\u0010\u0011\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u001a\u0016\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\u0001\u001a\u000e\u0010\u0014\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u001a8\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0016\u001a\u00020\u00172\b\b\u0002\u0010\u0018\u001a\u00020\u00192\n\b\u0002\u0010\u001a\u001a\u0004\u0018\u00010\u00012\n\b\u0002\u0010\u001b\u001a\u0004\u0018\u00010\u0001\u001a\u000e\u0010\u001c\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u001a\u000e\u0010\u001d\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r\u001a\u0016\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\u0001\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\bX\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\"", c = {"INTENT_DAY", "", "INTENT_FORREMOVEDEFENCE", "INTENT_LINECODE", "INTENT_SCAN_BOX_CODE", "INTENT_WAYBILLID", "LINE_CODE", "REQ_CODE_SCAN_BOX", "", "TRANSPORT_ID", "navigateToHistory", "", "activity", "Landroid/app/Activity;", "navigateToHistoryDetail", "transportId", "lineCode", "navigateToHome", "navigateToMessageDetail", "url", "navigateToMessageList", "navigateToScanBoxCode", "boxCodeModel", "Lcom/evrario/havitms/model/BoxCodeSet;", "forRemoveDefence", "", "waybillid", "linecode", "navigateToSetting", "navigateToWorkSchedule", "navigateToWorkScheduleDialog", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "day", "app_sfRelease"})
public final class NavigationKt {

    public static final void navigateToHome(Activity activity) {
        Intrinsics.c(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, HomeActivity.class));
    }

    public static final void navigateToScanBoxCode(Activity activity, BoxCodeSet boxCodeSet, boolean forRemoveDefence, String waybillId, String lineCode) {
        Intrinsics.c(activity, "activity");
        Intrinsics.c(boxCodeSet, "boxCodeModel");
        Activity caller = activity;
        Intent intent = new Intent((Context)caller, ScanBoxCodeActivity.class);
        intent.putExtra("intent_box_code", (Parcelable)boxCodeSet);
        intent.putExtra("intent_forRemoveDefence", forRemoveDefence);
        CharSequence charSequence = (CharSequence)waybillId;
        if (charSequence != null && charSequence.length() != 0) {
            intent.putExtra("intent_waybillid", waybillId);
        }
        charSequence = (CharSequence)lineCode;
        if (charSequence != null && charSequence.length() != 0) {
            intent.putExtra("intent_linecode", lineCode);
        }
        activity.startActivityForResult(intent, 3013);
    }

    // Fills in the default arguments selected by the bit mask.
    public static void navigateToScanBoxCode(Activity activity, BoxCodeSet boxCodeSet, boolean forRemoveDefence, String waybillId, String lineCode, int mask, Object marker) {
        navigateToScanBoxCode(activity, boxCodeSet, (mask & 4) != 0 ? false : forRemoveDefence,
                (mask & 8) != 0 ? (String)null : waybillId,
                (mask & 0x10) != 0 ? (String)null : lineCode);
    }

    public static final void navigateToMessageDetail(Activity activity, String url) {
        Intrinsics.c(activity, "activity");
        Intrinsics.c(url, "url");
        MessageDetailActivity.Companion.start((Context)activity, url);
    }

    public static final void navigateToHistoryDetail(Activity activity, String transportId, String lineCode) {
        Intrinsics.c(activity, "activity");
        Intrinsics.c(transportId, "transportId");
        Intrinsics.c(lineCode, "lineCode");
        Activity caller = activity;
        Intent intent = new Intent((Context)caller, HistoryDetailActivity.class);
        intent.putExtra("transport_id", transportId);
        intent.putExtra("line_code", lineCode);
        activity.startActivity(intent);
    }

    public static final void navigateToWorkScheduleDialog(FragmentManager fragmentManager, String day) {
        Intrinsics.c(fragmentManager, "fragmentManager");
        Intrinsics.c(day, "day");
        WorkScheduleByDayDialogFragment workScheduleByDayDialogFragment = new WorkScheduleByDayDialogFragment();
        Bundle bundle = new Bundle();
        String argKey = "workscheduleday";
        bundle.putString(argKey, day);
        workScheduleByDayDialogFragment.setArguments(bundle);
        workScheduleByDayDialogFragment.show(fragmentManager, "workScheduleDialog");
    }

    public static final void navigateToHistory(Activity activity) {
        Intrinsics.c(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, HistoryListActivity.class));
    }

    public static final void navigateToWorkSchedule(Activity activity) {
        Intrinsics.c(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, WorkScheduleActivity.class));
    }

    public static final void navigateToSetting(Activity activity) {
        Intrinsics.c(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, AboutActivity.class));
    }

    public static final void navigateToMessageList(Activity activity) {
        Intrinsics.c(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, MessageListActivity.class));
    }
}
