package com.evrario.havitms.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;

import java.util.ArrayList;

public final class HomeCreditsKt {
    // A null text shows the "no documents needed" placeholder badge.
    public static final void setCreditData(TextView textView, String str) {
        int i;
        Intrinsics.checkParameterIsNotNull(textView, "$this$setCreditData");
        textView.setTextSize(11.0f);
        textView.setTextColor(textView.getResources().getColor(R.color.white));
        if (str == null) {
            textView.setText("无需携带证件");
            i = R.drawable.bg_has_no_credientials;
        } else {
            textView.setText(str);
            i = R.drawable.bg_home_has_credentials;
        }
        textView.setBackgroundResource(i);
    }

    // One badge per credential; a single placeholder badge when the list is null or empty.
    public static final void initCredits(LinearLayout initCredits, ArrayList<String> arrayList) {
        Intrinsics.checkParameterIsNotNull(initCredits, "$this$initCredits");
        initCredits.removeAllViews();
        if (arrayList != null) {
            if (arrayList.size() == 0) {
                TextView textView = new TextView(initCredits.getContext());
                setCreditData(textView, null);
                initCredits.addView(textView);
                return;
            }
            for (String str : arrayList) {
                TextView textView2 = new TextView(initCredits.getContext());
                setCreditData(textView2, str);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                layoutParams.setMargins(0, 0, AppUtilsKt.dp2px(5.0f), 0);
                initCredits.addView(textView2, layoutParams);
            }
            return;
        }
        TextView textView3 = new TextView(initCredits.getContext());
        setCreditData(textView3, null);
        initCredits.addView(textView3);
    }
}
