package com.evrario.uatu2.helper;

import android.util.Log;

import kotlin.Metadata;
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

@Metadata(mv = {1, 4, 1}, d1 = "\u00000\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\u0003\u001a\u0010\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\0\u001a\"\u0010\u0004\u001a\u0004\u0018\u00010\u0003*\u00020\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u00032\b\b\u0002\u0010\u0007\u001a\u00020\u0003H\0\u001a\"\u0010\b\u001a\u00020\u0001*\u00020\u00052\u0014\u0010\t\u001a\u0010\u0012\u0006\u0012\u0004\u0018\u00010\u0003\u0012\u0004\u0012\u00020\u00010\nH\0\u001a\f\u0010\u000b\u001a\u00020\f*\u00020\rH\0\u001a\f\u0010\u000e\u001a\u00020\f*\u00020\rH\0\u001a\f\u0010\u000f\u001a\u00020\u0003*\u00020\u0010H\0\u001a\f\u0010\u0011\u001a\u00020\u0003*\u0004\u0018\u00010\u0003\u001a\f\u0010\u0012\u001a\u00020\u0003*\u00020\u0003H\0\u00a8\u0006\u0013", d2 = {"log", "", "msg", "", "build", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType;", "lat", "lng", "buildLog", "callBack", "Lkotlin/Function1;", "canWriteAgain", "", "Ljava/io/File;", "isValid", "logcat", "", "replaceBlank", "toSBC", "lib-android-uatu2_release"})
public final class LogUtilKt {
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
        if (uploadType instanceof Uatu2NetWorkTask.Uatu2LogUploadType.Memory) {
            sb = new StringBuilder();
            sb.append(new LogEntry(null, null, null, null, null, null, null, null, lat, lng, null, null, 3327, null).toLogString());
            sb.append("####");
            content = CollectionsKt.joinToString$default(((Uatu2NetWorkTask.Uatu2LogUploadType.Memory) uploadType).getModelList(), "|", null, null, 0, null, null, 62, null);
        } else if (!(uploadType instanceof Uatu2NetWorkTask.Uatu2LogUploadType.File2)) {
            return null;
        } else {
            sb = new StringBuilder();
            sb.append(new LogEntry(null, null, null, null, null, null, null, null, lat, lng, null, null, 3327, null).toLogString());
            sb.append("####");
            content = ((Uatu2NetWorkTask.Uatu2LogUploadType.File2) uploadType).getContent();
        }
        sb.append(content);
        return sb.toString();
    }

    public static String build$default(Uatu2NetWorkTask.Uatu2LogUploadType uploadType, String lat, String lng, int mask, Object marker) {
        return build(uploadType, (mask & 1) != 0 ? "" : lat, (mask & 2) != 0 ? "" : lng);
    }

    /** Replaces the separator characters with their full-width forms. */
    public static final String toSBC(String text) {
        Intrinsics.checkNotNullParameter(text, "$this$toSBC");
        return StringsKt.replace$default(StringsKt.replace$default(StringsKt.replace$default(StringsKt.replace$default(text, "*", "＊", false, 4, null), "|", "丨", false, 4, null), "%", "％", false, 4, null), ":", "：", false, 4, null);
    }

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
        return System.currentTimeMillis() - file.lastModified() < Uatu2.instance.getSetting().getCacheValidTime();
    }

    public static final boolean canWriteAgain(File file) {
        Intrinsics.checkNotNullParameter(file, "$this$canWriteAgain");
        return Intrinsics.areEqual(FilesKt.getExtension(file), UploadMode.NORMAL.getExtension()) && file.length() < Uatu2.instance.getSetting().getMaxFileSize();
    }
}
