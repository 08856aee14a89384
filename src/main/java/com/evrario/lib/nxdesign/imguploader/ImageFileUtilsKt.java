package com.evrario.lib.nxdesign.imguploader;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFileUtilsKt
{

    private static final java.lang.String FILE_PATH_IDCARD = "/examplecorp/lib_support/pics";
    private static final int BASE_FREE_STORAGE_SIZE = 10485760;

    public static final int dp2px(android.content.Context context, float dpValue)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        android.content.res.Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((java.lang.Object) resources, "context.resources");
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5f);
    }

    public static final java.io.File saveBitmapAsFile(java.lang.String dirPath, java.lang.String filenamepath,
                                                      android.graphics.Bitmap bitmap)
    {
        try {
            Intrinsics.checkParameterIsNotNull(dirPath, "dirPath");
            Intrinsics.checkParameterIsNotNull(filenamepath, "filenamepath");
            java.io.File dir = new java.io.File(dirPath);
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                if (!created) {
                    return null;
                }
            }
            java.io.File filePathAddname = new java.io.File(dirPath + "/" + filenamepath);
            java.io.FileOutputStream fileOutputStream = (java.io.FileOutputStream) null;
            try {
                {
                    fileOutputStream = new java.io.FileOutputStream(filePathAddname);
                    if (bitmap != null) {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, (java.io.OutputStream) fileOutputStream);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
            catch (java.io.FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            catch (java.io.IOException e) {
                e.printStackTrace();
                return null;
            }
            finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            return filePathAddname;
        } catch (java.lang.Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final java.lang.String getExternalFileDir() {
        java.io.File file = android.os.Environment.getExternalStorageDirectory();
        java.lang.String absolutePath = "";
        if (file != null) {
            absolutePath = file.getAbsolutePath();
            Intrinsics.areEqual((absolutePath), ("file.absolutePath"));
        }
        return absolutePath;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
