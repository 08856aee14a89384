package com.evrario.lib.nxdesign.imguploader;

import b.Metadata;
import b.f.b.Intrinsics;

@Metadata(a = {1, 1, 13}, b = "\0N\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0012\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u001a \u0010\b\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u00052\u0006\u0010\r\u001a\u00020\u000e\u001a\u0016\u0010\u000f\u001a\u00020\u00012\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0010\u001a\u00020\u0011\u001a\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u0013\u001a\u00020\u0005\u001a\u0016\u0010\u0014\u001a\u00020\u00012\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u0001\u001a\u0016\u0010\u0016\u001a\u00020\u00172\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0018\u001a\u00020\u0001\u001a\u0006\u0010\u0019\u001a\u00020\u0005\u001a\u000e\u0010\u001a\u001a\u00020\u00052\u0006\u0010\n\u001a\u00020\u000b\u001a\u000e\u0010\u001b\u001a\u00020\u00052\u0006\u0010\n\u001a\u00020\u000b\u001a\u0016\u0010\u001c\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u0005\u001a\u0018\u0010\u001d\u001a\u0004\u0018\u00010\u00052\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u001e\u001a\u00020\u001f\u001a\u000e\u0010 \u001a\u00020\u00012\u0006\u0010\n\u001a\u00020\u000b\u001a\u0006\u0010!\u001a\u00020\"\u001a\"\u0010#\u001a\u0004\u0018\u00010\t2\u0006\u0010$\u001a\u00020\u00052\u0006\u0010%\u001a\u00020\u00052\b\u0010&\u001a\u0004\u0018\u00010'\"\u0014\u0010\0\u001a\u00020\u0001X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0002\u0010\u0003\"\u0014\u0010\u0004\u001a\u00020\u0005X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006(", c = {"BASE_FREE_STORAGE_SIZE", "", "getBASE_FREE_STORAGE_SIZE", "()I", "FILE_PATH_IDCARD", "", "getFILE_PATH_IDCARD", "()Ljava/lang/String;", "bytes2File", "Ljava/io/File;", "context", "Landroid/content/Context;", "filename", "data", "", "dp2px", "dpValue", "", "fileToBytes", "filePath", "getColor", "resId", "getDrawable", "Landroid/graphics/drawable/Drawable;", "drawableId", "getExternalFileDir", "getIDCardFileDir", "getInternalFilesDir", "getOutputMediaFile", "getRealPathFromContentURI", "contentUri", "Landroid/net/Uri;", "getScreenHeight", "isSdcardWriteable", "", "saveBitmapAsFile", "dirPath", "filenamepath", "bitmap", "Landroid/graphics/Bitmap;", "lib-imguploader_release"})
public final class ImageFileUtilsKt
{

    private static final java.lang.String FILE_PATH_IDCARD = "/examplecorp/lib_support/pics";
    private static final int BASE_FREE_STORAGE_SIZE = 10485760;

    public static final int dp2px(android.content.Context context, float dpValue)
    {
        Intrinsics.c(context, "context");
        android.content.res.Resources resources = context.getResources();
        Intrinsics.a((java.lang.Object) resources, "context.resources");
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5f);
    }

    public static final java.io.File saveBitmapAsFile(java.lang.String dirPath, java.lang.String filenamepath,
                                                      android.graphics.Bitmap bitmap)
    {
        try {
            Intrinsics.c(dirPath, "dirPath");
            Intrinsics.c(filenamepath, "filenamepath");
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
            }
            catch (java.io.IOException e) {
                e.printStackTrace();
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
            Intrinsics.a((absolutePath), ("file.absolutePath"));
        }
        return absolutePath;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
