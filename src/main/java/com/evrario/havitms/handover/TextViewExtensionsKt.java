package com.evrario.havitms.handover;

import android.widget.TextView;

import b.Metadata;
import b.f.b.Intrinsics;
import b.k.Regex;
import b.k.StringsKt;

@Metadata(a = {1, 1, 16}, b = "\0\f\n\0\n\u0002\u0010\b\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003", c = {"getIntValue", "", "Landroid/widget/TextView;", "app_sfRelease"})
public final class TextViewExtensionsKt {
    // Strips everything except digits and dots, then parses the rest; 0 if it is not an integer.
    public static final int getIntValue(TextView textView) {
        Intrinsics.c(textView, "$this$getIntValue");
        Integer value = StringsKt.c(new Regex("[^\\d.]+").a((CharSequence) textView.getText().toString(), ""));
        return value == null ? 0 : value.intValue();
    }
}
