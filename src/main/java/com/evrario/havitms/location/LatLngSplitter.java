/*
 * Splits a "number,number" coordinate string at its comma, or returns two empty strings when the
 * input is null or does not match that shape.
 */
package com.evrario.havitms.location;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.List;

public final class LatLngSplitter {
    public static final List<String> splitLatLngCharseq(String oriString) {
        // The pattern must match the whole string, and null is tested as "", so it fails.
        // Whitespace after the comma is kept, e.g. "31.2, 121.5" gives ["31.2", " 121.5"].
        if (new Regex("[0-9]+.[0-9]*,\\s*[0-9]+.[0-9]*").matches(oriString == null ? "" : oriString) && oriString != null) {
            return StringsKt.split(oriString, new String[]{","}, false, 0);
        }
        return CollectionsKt.listOf("", "");
    }
}
