package com.evrario.havitms.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import b.Metadata;
import b.f.b.Intrinsics;

import com.evrario.havitms.AppUtilsKt;
import com.evrario.havitms.R;

import java.util.ArrayList;

@Metadata(a = {1, 1, 16}, b = "\0\"\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a&\u0010\0\u001a\u00020\u0001*\u00020\u00022\u001a\u0010\u0003\u001a\u0016\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004j\n\u0012\u0004\u0012\u00020\u0005\u0018\u0001`\u0006\u001a\u0014\u0010\u0007\u001a\u00020\u0001*\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\u0005\u00a8\u0006\n", c = {"initCredits",
        "", "Landroid/widget/LinearLayout;", "crets", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;",
        "setCreditData", "Landroid/widget/TextView;", "text", "app_sfRelease"})
public final class HomeCreditsKt {
    // A null text shows the "no documents needed" placeholder badge.
    public static final void setCreditData(TextView textView, String str) {
        int i;
        Intrinsics.c(textView, "$this$setCreditData");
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
        Intrinsics.c(initCredits, "$this$initCredits");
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
