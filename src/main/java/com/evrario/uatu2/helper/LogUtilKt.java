/*
 * Helpers for the log pipeline: Logcat output, building upload payloads, escaping separator
 * characters, and checking cache files against the limits in the Uatu2 setting. buildLog is the
 * entry point that waits for a location. It gets coordinates from the configured LogProvider, if
 * there is one, then passes them to build. build puts a location header in front of either the
 * joined in-memory entries or a file's content. The cache-file checks read Uatu2's setting, so
 * they throw until init has supplied it.
 */
package com.evrario.uatu2.helper;

import android.util.Log;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.cache.file.UploadMode;
import com.evrario.uatu2.model.log.LogEntry;
import com.evrario.uatu2.network.task.Uatu2NetWorkTask;
import com.evrario.uatu2.provider.LogProvider;

import java.io.File;

public final class LogUtilKt {
    /**
     * Writes msg to Logcat at error level under the tag UATU2.
     */
    public static final void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e("UATU2", msg);
    }

    /** Builds the upload payload: the entry header, "####", then the log content. */
    public static final String build(Uatu2NetWorkTask.Uatu2LogUploadType uploadType, String lat, String lng) {
        String content;
        Intrinsics.checkNotNullParameter(uploadType, "$this$build");
        Intrinsics.checkNotNullParameter(lat, "lat");
        Intrinsics.checkNotNullParameter(lng, "lng");
        StringBuilder sb;
        // Memory uploads join the model list with '|' and use no prefix, suffix or length limit.
        // For example, entries a and b give header####a|b.
        if (uploadType instanceof Uatu2NetWorkTask.Uatu2LogUploadType.Memory) {
            sb = new StringBuilder();
            // The header is a LogEntry built from lat and lng, with null for the other object
            // arguments, and turned into text by toLogString.
            sb.append(new LogEntry(null, null, null, null, null, null, null, null, lat, lng, null, null, 3327, null).toLogString());
            sb.append("####");
            content = CollectionsKt.joinToString(((Uatu2NetWorkTask.Uatu2LogUploadType.Memory) uploadType).getModelList(), "|", "", "", -1, "...", null);
        } else if (!(uploadType instanceof Uatu2NetWorkTask.Uatu2LogUploadType.File)) {
            return null;
        } else {
            sb = new StringBuilder();
            sb.append(new LogEntry(null, null, null, null, null, null, null, null, lat, lng, null, null, 3327, null).toLogString());
            sb.append("####");
            content = ((Uatu2NetWorkTask.Uatu2LogUploadType.File) uploadType).getContent();
        }
        sb.append(content);
        return sb.toString();
    }

    /**
     * Mask bit 1 replaces lat with an empty string and bit 2 replaces lng. For example, mask 3
     * builds with both empty and mask 0 keeps both. The marker argument is ignored.
     */
    public static String build$default(Uatu2NetWorkTask.Uatu2LogUploadType uploadType, String lat, String lng, int mask, Object marker) {
        return build(uploadType, (mask & 1) != 0 ? "" : lat, (mask & 2) != 0 ? "" : lng);
    }

    /** Replaces the separator characters with their full-width forms. */
    public static final String toSBC(String text) {
        Intrinsics.checkNotNullParameter(text, "$this$toSBC");
        // Replaces * with ＊, | with 丨, % with ％ and : with ：. No replacement produces a character
        // that another one searches for, so the order does not matter. '|' is also the separator
        // build puts between memory entries.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(text, "*", "＊", false), "|", "丨", false), "%", "％", false), ":", "：", false);
    }

    /**
     * With a LogProvider, callBack runs only when the provider reports a location, so its timing
     * depends on the provider. Without one, callBack runs at once with empty coordinates.
     * getConfig throws if Uatu2 has no config yet.
     */
    public static final void buildLog(final Uatu2NetWorkTask.Uatu2LogUploadType uploadType, final Function1<? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(uploadType, "$this$buildLog");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        final LogProvider provider = Uatu2.instance.getConfig().getLogProvider();
        if (provider != null) {
            provider.requestLocation(new Function2<String, String, Unit>() {
                @Override
                public Unit invoke(String lat, String lng) {
                    onLocation(lat, lng);
                    return Unit.INSTANCE;
                }

                public final void onLocation(String lat, String lng) {
                    Intrinsics.checkNotNullParameter(lat, "lat");
                    Intrinsics.checkNotNullParameter(lng, "lng");
                    callBack.invoke(LogUtilKt.build(uploadType, lat, lng));
                }
            });
        } else {
            callBack.invoke(build(uploadType, "", ""));
        }
    }

    public static final boolean isValid(File file) {
        Intrinsics.checkNotNullParameter(file, "$this$isValid");
        // Treats cacheValidTime as milliseconds of age since the last modification. For example, a
        // file modified 10,000 ms ago is valid when cacheValidTime is 60,000. A missing file
        // reports lastModified 0, so its age is huge and it is not valid.
        return System.currentTimeMillis() - file.lastModified() < Uatu2.instance.getSetting().getCacheValidTime();
    }

    public static final boolean canWriteAgain(File file) {
        Intrinsics.checkNotNullParameter(file, "$this$canWriteAgain");
        // Only files with the NORMAL mode's extension whose length in bytes is still below
        // maxFileSize accept more writes. A file at exactly the limit does not.
        return Intrinsics.areEqual(FilesKt.getExtension(file), UploadMode.NORMAL.getExtension()) && file.length() < Uatu2.instance.getSetting().getMaxFileSize();
    }
}
