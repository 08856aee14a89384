package com.evrario.havitms.location;

import b.a.l;
import b.k.k;
import b.k.n;
import b.m;

import java.util.List;

@m(a = {1, 1, 16}, b = "\0\u000e\n\0\n\u0002\u0010 \n\u0002\u0010\u000e\n\u0002\b\u0002\u001a\u0016\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002\u00a8\u0006\u0004", c = {"splitLatLngCharseq",
        "", "", "oriString", "app_sfRelease"})
public final class LatLngSplitter {
    public static final List<String> splitLatLngCharseq(String oriString) {
        if (new k("[0-9]+.[0-9]*,\\s*[0-9]+.[0-9]*").a(oriString == null ? "" : oriString) && oriString != null) {
            return n.a(oriString, new String[]{","}, false, 0, 6, (Object) null);
        }
        return l.b("", "");
    }
}
