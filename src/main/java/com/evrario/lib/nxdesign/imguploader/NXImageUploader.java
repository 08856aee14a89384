/*
 * Singleton entry point that puts image picking, preview and upload fragments into a container of
 * an activity, and shrinks and rotates image files on disk. bind replaces the container with a
 * PicViewContainerFragment tagged with the container id as a string, and getDataList later finds
 * it by that same tag. startImagePicker asks for storage and camera permissions before adding the
 * picker fragment. startPreview swaps in a preview fragment. Both put their fragment on the back
 * stack under its class name, which is also its tag, and onKeyBackDown matches that name to pass
 * back presses to whichever of them is on top.
 */
package com.evrario.lib.nxdesign.imguploader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrario.design.R;
import com.evrario.lib.nxdesign.imguploader.upload.PictureListPreviewFragment;
import com.evrario.lib.support.permission.PermissionRst;
import com.evrario.lib.support.permission.SFPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NXImageUploader {
    public static final NXImageUploader INSTANCE = new NXImageUploader();

    private NXImageUploader() {
    }

    /**
     * Each set bit in mask selects a default for one argument: 2 uses android.R.id.content, 8 uses
     * the shared defaultOption, and 16 and 32 pass null for uriList and the listener. For example,
     * mask 18 (2|16) binds into the content view with no initial URIs, while the activity and
     * permission listener are always passed through.
     */
    public static void bind$default(NXImageUploader uploader, AppCompatActivity appCompatActivity, int containerId, Function1 permissionRequestFailedListener, Option option, ArrayList uriList, NXImageUploaderListener nximageListener, int mask, Object obj) {
        uploader.bind(appCompatActivity, (mask & 2) != 0 ? android.R.id.content : containerId, permissionRequestFailedListener, (mask & 8) != 0 ? defaultOption : option, (mask & 16) != 0 ? (ArrayList) null : uriList, (mask & 32) != 0 ? (NXImageUploaderListener) null : nximageListener);
    }

    public final void bind(AppCompatActivity appCompatActivity, int containerId, Function1<? super List<String>, Unit> permissionRequestFailedListener, Option option, ArrayList<? extends SealedUri> uriList, NXImageUploaderListener nximageListener) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        Intrinsics.checkParameterIsNotNull(option, "option");
        // The same container-id string is both handed to the fragment and used as its tag, so
        // getDataList only finds the fragment when called with the same containerId. The
        // transaction is not put on the back stack, so back does not undo it.
        appCompatActivity.getSupportFragmentManager().beginTransaction().replace(containerId, PicViewContainerFragment.Companion.newInstance(option.getPrimaryVision(), option.getVisionSwitchEnable(), option.getThemeColor(), option.getPicViewStyle(), option.getUploadUrl(), option.getUploadName(), option.getRequestParams(), option.getResponseResultClass(), option.getMaxCount(), option.getShowWhenBind(), option.getAdditionalMessageClickDelegate(), option.getStatusBarHeight(), option.getSavingPath(), String.valueOf(containerId), uriList, permissionRequestFailedListener, nximageListener), String.valueOf(containerId)).commitAllowingStateLoss();
    }

    /**
     * One Option instance shared by every bind$default call that leaves bit 8 set.
     */
    private static Option defaultOption = new Option();

    public final void startImagePicker(AppCompatActivity appCompatActivity, PrimaryVision primaryVision, final Function1<? super List<String>, Unit> pictureListCallback, final int containerId, final int maxNum, final int minNum, final Function0<Unit> additionalMessageClickDelegate, final int themeColor, final int statusBarHeightPx, final boolean visionSwitchEnable, final String savingPath, final Function1<? super List<String>, Unit> permissionRequestFailedListener) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        Intrinsics.checkParameterIsNotNull(primaryVision, "primaryVision");
        Intrinsics.checkParameterIsNotNull(pictureListCallback, "pictureListCallback");
        Intrinsics.checkParameterIsNotNull(permissionRequestFailedListener, "permissionRequestFailedListener");
        // The callback below runs once the permission result is known and receives both granted
        // and denied outcomes.
        SFPermission.INSTANCE.request(appCompatActivity, CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}), new Function1<PermissionRst, Unit>() {

            @Override
            public Unit invoke(PermissionRst permissionRst) {
                onResult(permissionRst);
                return Unit.INSTANCE;
            }

            // Opens the picker only when every requested permission was granted
            public final void onResult(PermissionRst permissionRst) {
                Intrinsics.checkParameterIsNotNull(permissionRst, "rst");
                // An empty denied list means both permissions were granted; any single denial
                // skips the picker entirely.
                if (permissionRst.getDeniedPermissions().isEmpty()) {
                    // add rather than replace keeps the container's current fragment underneath
                    // the picker. The class name serves as the tag so onKeyBackDown can look the
                    // picker up again.
                    FragmentTransaction add = appCompatActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.bottom_translate_in, R.anim.bottom_translate_out, R.anim.bottom_translate_in, R.anim.bottom_translate_out).add(containerId, NXImageUploaderFragment.Companion.newInstance(primaryVision, pictureListCallback, maxNum, minNum, themeColor, additionalMessageClickDelegate, statusBarHeightPx, visionSwitchEnable, savingPath), NXImageUploaderFragment.class.getName());
                    String name = NXImageUploaderFragment.class.getName();
                    // The back stack entry name must match the tag, because onKeyBackDown compares
                    // the top entry's name against this class name.
                    add.addToBackStack(name).commitAllowingStateLoss();
                    return;
                }
                // The caller receives only the denied permission names, and no fragment is shown.
                permissionRequestFailedListener.invoke(permissionRst.getDeniedPermissions());
            }
        });
    }

    public final void startPreview(AppCompatActivity appCompatActivity, int containerId, int position, ArrayList<? extends SealedUri> uriList, int themeColor) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        Intrinsics.checkParameterIsNotNull(uriList, "uriList");
        FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        // Unlike the picker, replace removes the container's current fragment until this entry is
        // popped.
        FragmentTransaction replace = beginTransaction.setCustomAnimations(R.anim.bottom_translate_in, R.anim.bottom_translate_out, R.anim.bottom_translate_in, R.anim.bottom_translate_out).replace(containerId, PictureListPreviewFragment.Companion.newInstance(position, uriList, themeColor), PictureListPreviewFragment.class.getName());
        replace.addToBackStack(PictureListPreviewFragment.class.getName()).commitAllowingStateLoss();
    }

    public final ArrayList<SealedUri> getDataList(AppCompatActivity appCompatActivity, int containerId) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        Fragment findFragmentByTag = appCompatActivity.getSupportFragmentManager().findFragmentByTag(String.valueOf(containerId));
        // A fragment under this tag that is not a PicViewContainerFragment is treated as absent.
        if (!(findFragmentByTag instanceof PicViewContainerFragment)) {
            findFragmentByTag = null;
        }
        PicViewContainerFragment picViewContainerFragment = (PicViewContainerFragment) findFragmentByTag;
        // When nothing is bound, a fresh empty list is returned instead of null.
        return picViewContainerFragment == null ? new ArrayList<>() : picViewContainerFragment.getDataList();
    }

    public final boolean onKeyBackDown(AppCompatActivity activity) {
        Fragment findFragmentByTag;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
        int backStackEntryCount = supportFragmentManager.getBackStackEntryCount();
        // With no back stack, false tells the caller to handle back itself.
        if (backStackEntryCount == 0) {
            return false;
        }
        // Only the topmost entry is inspected, so a preview opened over the picker is handled
        // first.
        FragmentManager.BackStackEntry backStackEntryAt = activity.getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1);
        Intrinsics.checkExpressionValueIsNotNull(backStackEntryAt, "topFragmentEntry");
        if (Intrinsics.areEqual(backStackEntryAt.getName(), PictureListPreviewFragment.class.getName())) {
            findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(PictureListPreviewFragment.class.getName());
            if (!(findFragmentByTag instanceof PictureListPreviewFragment)) {
                // The entry name matched but no fragment of that type holds the tag, so the press
                // is left unhandled.
                return false;
            }
            ((PictureListPreviewFragment) findFragmentByTag).pop();
            return true;
        } else if (Intrinsics.areEqual(backStackEntryAt.getName(), NXImageUploaderFragment.class.getName())) {
            findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag(NXImageUploaderFragment.class.getName());
            if (!(findFragmentByTag instanceof NXImageUploaderFragment)) {
                return false;
            }
            // The picker decides whether it consumed the press.
            return ((NXImageUploaderFragment) findFragmentByTag).onBackPressed();
        }
        return false;
    }

    private final Bitmap getImageThumbnail(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image dimensions into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds = false;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // Integer ratios of source to target size; a width or height of 0 makes this division
        // throw ArithmeticException.
        int be = outWidth / width;
        int beHeight = outHeight / height;
        Logger.INSTANCE.log("newfileCompressed", "w: " + outWidth + ", width: " + width + ", beWidth: " + be);
        Logger.INSTANCE.log("newfileCompressed", "h: " + outHeight + ", height: " + height + ", beHeight: " + beHeight);
        // The smaller ratio is kept so neither side drops far below its target.
        if (be >= beHeight) {
            be = beHeight;
        }
        // A ratio of 2 or less becomes 4, and odd ratios are rounded up to even. For example,
        // 4000x3000 into 1000x1000 gives ratios 4 and 3, so 3, then 4; 1920x1080 into 1280x720
        // gives 1, forced to 4.
        if (be <= 2) {
            be = 4;
        } else if (be % 2 != 0) {
            be++;
        }
        Logger.INSTANCE.log("newfileCompressed", "be: " + be);
        // BitmapFactory rounds inSampleSize down to a power of two, so a computed 6 decodes at 1/4
        // scale.
        options.inSampleSize = be;
        // The second pass decodes pixels; it returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    public final File toolCompressAndRotate(String originFilePath, String outDirPath, String outFileName, int width, int height) {
        int degree;
        Intrinsics.checkParameterIsNotNull(originFilePath, "originFilePath");
        Intrinsics.checkParameterIsNotNull(outDirPath, "outDirPath");
        Intrinsics.checkParameterIsNotNull(outFileName, "outFileName");
        Bitmap bitmap = getImageThumbnail(originFilePath, width, height);
        // An undecodable source yields null and writes no file.
        if (bitmap == null) {
            return null;
        }
        try {
            // EXIF orientation values 3, 6 and 8 map to 180, 90 and 270 degrees; 1 and every other
            // value, including the mirrored ones, give no rotation.
            int attributeInt = new ExifInterface(originFilePath).getAttributeInt("Orientation", 1);
            if (attributeInt == 3) {
                degree = 180;
            } else if (attributeInt != 6) {
                degree = attributeInt != 8 ? 0 : 270;
            } else {
                degree = 90;
            }
        } catch (IOException e) {
            e.printStackTrace();
            degree = 0;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        // createBitmap applies the rotation to a new bitmap without filtering, and whatever
        // saveBitmapAsFile returns is passed back to the caller.
        return ImageFileUtilsKt.saveBitmapAsFile(outDirPath, outFileName, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
    }
}
