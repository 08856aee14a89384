/*
 * Static helpers that move the user between screens. Most build an explicit Intent from the
 * calling Activity to the target Activity and start it. The work schedule helper instead shows a
 * dialog fragment through a FragmentManager. Every helper runs Kotlin null checks on its required
 * parameters first, and these throw before any screen opens. The scan box code screen is started
 * for a result with request code 3013, so its outcome reaches the caller's onActivityResult under
 * that code.
 */
package com.evrario.havitms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.about.AboutActivity;
import com.evrario.havitms.history.HistoryListActivity;
import com.evrario.havitms.history.detail.HistoryDetailActivity;
import com.evrario.havitms.message.MessageDetailActivity;
import com.evrario.havitms.message.MessageListActivity;
import com.evrario.havitms.model.BoxCodeSet;
import com.evrario.havitms.scanboxcode.ScanBoxCodeActivity;
import com.evrario.havitms.workschedule.WorkScheduleActivity;
import com.evrario.havitms.workschedule.detail.WorkScheduleByDayDialogFragment;

public final class NavigationKt {

    public static final void navigateToHome(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Activity caller = activity;
        // Plain switches like this add no extras and use startActivity, so nothing is returned to
        // the caller.
        activity.startActivity(new Intent((Context)caller, HomeActivity.class));
    }

    public static final void navigateToScanBoxCode(Activity activity, BoxCodeSet boxCodeSet, boolean forRemoveDefence, String waybillId, String lineCode) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(boxCodeSet, "boxCodeModel");
        Activity caller = activity;
        Intent intent = new Intent((Context)caller, ScanBoxCodeActivity.class);
        // The BoxCodeSet travels as a Parcelable, so the scan screen must read it back under this
        // key with the same type.
        intent.putExtra("intent_box_code", (Parcelable)boxCodeSet);
        intent.putExtra("intent_forRemoveDefence", forRemoveDefence);
        CharSequence charSequence = (CharSequence)waybillId;
        // Null or empty waybill and line codes are left out, so the scan screen sees a missing
        // extra rather than an empty string.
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
        // Bit 4 resets forRemoveDefence to false, bit 8 nulls waybillId and bit 0x10 nulls
        // lineCode; marker is ignored. With mask 0x18 both codes become null, so neither extra is
        // put.
        navigateToScanBoxCode(activity, boxCodeSet, (mask & 4) != 0 ? false : forRemoveDefence,
                (mask & 8) != 0 ? (String)null : waybillId,
                (mask & 0x10) != 0 ? (String)null : lineCode);
    }

    public static final void navigateToMessageDetail(Activity activity, String url) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Intent building for the message page is left to MessageDetailActivity, which receives
        // the URL as given.
        MessageDetailActivity.Companion.start((Context)activity, url);
    }

    public static final void navigateToHistoryDetail(Activity activity, String transportId, String lineCode) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(transportId, "transportId");
        Intrinsics.checkParameterIsNotNull(lineCode, "lineCode");
        Activity caller = activity;
        Intent intent = new Intent((Context)caller, HistoryDetailActivity.class);
        // Both extras are set unconditionally, since both values passed the null checks above; the
        // target must read these exact keys.
        intent.putExtra("transport_id", transportId);
        intent.putExtra("line_code", lineCode);
        activity.startActivity(intent);
    }

    public static final void navigateToWorkScheduleDialog(FragmentManager fragmentManager, String day) {
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
        Intrinsics.checkParameterIsNotNull(day, "day");
        WorkScheduleByDayDialogFragment workScheduleByDayDialogFragment = new WorkScheduleByDayDialogFragment();
        Bundle bundle = new Bundle();
        String argKey = "workscheduleday";
        // Arguments are attached before show, so the fragment can read the day under this key once
        // created; the show tag lets it be found again by tag.
        bundle.putString(argKey, day);
        workScheduleByDayDialogFragment.setArguments(bundle);
        workScheduleByDayDialogFragment.show(fragmentManager, "workScheduleDialog");
    }

    public static final void navigateToHistory(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, HistoryListActivity.class));
    }

    public static final void navigateToWorkSchedule(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, WorkScheduleActivity.class));
    }

    public static final void navigateToSetting(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Activity caller = activity;
        // The settings entry opens AboutActivity.
        activity.startActivity(new Intent((Context)caller, AboutActivity.class));
    }

    public static final void navigateToMessageList(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Activity caller = activity;
        activity.startActivity(new Intent((Context)caller, MessageListActivity.class));
    }
}
