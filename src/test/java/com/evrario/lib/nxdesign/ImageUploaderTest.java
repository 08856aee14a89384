/*
 * Drives the NXImageUploader album picker, camera screen, uploader and preview inside a plain
 * AppCompatActivity. setUp writes three small JPEGs to the cache directory and registers Album
 * under the MediaStore authority, so the picker's album query returns those files. It also grants
 * the camera and storage permissions, so no prompt appears. Each test starts a screen, waits with
 * idleUntil for its views, acts through clicks, pager moves or raw touch events, and checks one of
 * three things: the result handed to the caller, the views left, or the request a RecordingServer
 * recorded.
 */
package com.evrario.lib.nxdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrario.imguploader.R;
import com.evrario.lib.nxdesign.imguploader.NXImageUploader;
import com.evrario.lib.nxdesign.imguploader.NXImageUploaderFragment;
import com.evrario.lib.nxdesign.imguploader.PrimaryVision;
import com.evrario.lib.nxdesign.imguploader.SealedUri;
import com.evrario.lib.nxdesign.imguploader.UploadableData;
import com.evrario.lib.nxdesign.imguploader.UploadingManager;
import com.evrario.lib.nxdesign.imguploader.view.UrlModel;
import com.evrario.lib.nxdesign.imguploader.upload.PictureListPreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ContentProviderController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.MainLooper;
import testsupport.RecordingServer;

/** The design kit's picker: the album and the full-screen preview. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    /**
     * Kept so that a test can recreate the activity.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * Each list the picker's callback delivers is appended here, so the list's size counts
     * deliveries.
     */
    private final List<List<String>> picked = new ArrayList<>();

    /** the device's album: three pictures in one folder */
    public static class Album extends ContentProvider {
        /**
         * Static so that setUp can fill it before Robolectric creates the provider; it is cleared
         * in each setUp so paths do not pile up across tests.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row holds an id, a path and the folder name Camera, with ids counting from 1 in
            // list order. MatrixCursor throws if the caller's projection does not have exactly
            // three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) cursor.addRow(new Object[]{i + 1L, paths.get(i), "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Album.paths.clear();
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 20×20 bitmap saved as JPEG at quality 80 gives each album file real image
                // bytes.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            Album.paths.add(file.getPath());
        }
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Album.
        ContentProviderController.of(Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY));
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    /** the picker on the album, and its first picture in the full-screen pager */
    private void openAlbumAtTheFirstPicture() throws InterruptedException {
        NXImageUploader.INSTANCE.startImagePicker(activity, PrimaryVision.Album.INSTANCE, paths -> {
            picked.add(paths);
            return kotlin.Unit.INSTANCE;
        }, android.R.id.content, 5, 1, null, 0, 0, true, null, denied -> kotlin.Unit.INSTANCE);
        assertTrue(MainLooper.idleUntil(() -> activity.findViewById(R.id.rvAlbum) != null));
        RecyclerView album = activity.findViewById(R.id.rvAlbum);
        // There are four children for three pictures, so one extra cell comes first and child 1 is
        // the first picture.
        assertTrue(MainLooper.idleUntil(() -> album.getChildCount() == 4));
        album.getChildAt(1).performClick();
        assertTrue(MainLooper.idleUntil(() -> activity.findViewById(R.id.selectorIv) != null));
    }

    @Test
    public void twoPicturesPickedInTheAlbumGoToTheCaller() throws Exception {
        openAlbumAtTheFirstPicture();
        activity.findViewById(R.id.selectorIv).performClick();
        ((ViewPager) activity.findViewById(R.id.albumViewPager)).setCurrentItem(2);
        // Waits until the pager shows the third picture, index 2, so the next click selects that
        // picture.
        MainLooper.idleUntil(() -> ((ViewPager) activity.findViewById(R.id.albumViewPager)).getCurrentItem() == 2);
        activity.findViewById(R.id.selectorIv).performClick();
        activity.findViewById(R.id.commitBtnTv).performClick();

        assertTrue(MainLooper.idleUntil(() -> picked.size() == 1));
        // The caller gets the selected paths in the order they were chosen, first then third, and
        // the picker's fragment is removed afterwards.
        assertEquals(Arrays.asList(Album.paths.get(0), Album.paths.get(2)), picked.get(0));
        assertTrue(MainLooper.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(NXImageUploaderFragment.class.getName()) == null));
    }

    @Test
    public void aPickerThatTheSystemRecreatesCloses() throws Exception {
        openAlbumAtTheFirstPicture();

        // rotated: the picker's callback is gone, so it doesn't come back without it
        AppCompatActivity recreated = controller.recreate().get();
        // The wait checks the new activity: neither the picker fragment nor its commit button may
        // be present.
        assertTrue(MainLooper.idleUntil(() -> recreated.getSupportFragmentManager()
                .findFragmentByTag(NXImageUploaderFragment.class.getName()) == null
                && recreated.findViewById(R.id.commitBtnTv) == null));
    }

    @Test
    public void aThumbnailDraggedOntoTheDeleteBarIsDeleted() throws Exception {
        NXImageUploader.INSTANCE.startImagePicker(activity, PrimaryVision.Camera.INSTANCE, paths -> kotlin.Unit.INSTANCE,
                android.R.id.content, 5, 1, null, 0, 0, true, null, denied -> kotlin.Unit.INSTANCE);
        assertTrue(MainLooper.idleUntil(() -> activity.findViewById(R.id.cameraButton) != null));
        activity.findViewById(R.id.cameraButton).performClick();
        RecyclerView thumbnails = activity.findViewById(R.id.rvTakenPictures);
        assertTrue(MainLooper.idleUntil(() -> thumbnails.getChildCount() == 1));
        View garbage = activity.findViewById(R.id.garbageView);
        // Touches go to the delete bar's parent, the camera layout, so its touch handling sees the
        // whole drag.
        ViewGroup camera = (ViewGroup) garbage.getParent();

        // a long press on the thumbnail, then the finger goes down to the bar
        int[] at = new int[2];
        // Adding five pixels to the thumbnail's screen position puts the press inside the
        // thumbnail's first cell.
        thumbnails.getChildAt(0).getLocationOnScreen(at);
        long time = SystemClock.uptimeMillis();
        camera.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // Running 600 ms of main-looper time with the finger still down passes the platform's
        // default long-press timeout of 500 ms, which brings up the delete bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, garbage.getVisibility());
        float barTop = garbage.getY();
        // The bar must lie inside the camera layout, so that barTop + 10 falls on it.
        assertTrue(barTop >= 0 && barTop + garbage.getHeight() <= camera.getHeight());
        // Sends two moves to the same point, ten pixels into the bar, with event times later than
        // the press.
        for (int i = 0; i < 2; i++) {
            camera.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_MOVE, at[0] + 5, barTop + 10, 0));
        }
        assertEquals("松手即可删除", ((TextView) garbage.findViewById(R.id.tvGarbageCollection)).getText().toString());
        // Lifting the finger over the bar deletes the picture, and the thumbnail strip empties.
        camera.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, at[0] + 5, barTop + 10, 0));
        assertTrue(MainLooper.idleUntil(() -> thumbnails.getChildCount() == 0));
    }

    @Test
    public void aFormFieldInChineseArrivesIntact() throws Exception {
        // The server answers with status 200 and a JSON body that carries a url.
        try (RecordingServer server = new RecordingServer().answer(200, request -> "{\"url\":\"/img/1.jpg\"}")) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("warehouse", "城东仓");
            new UploadingManager<>(UrlModel.class, server.url() + "/upload", "file", data -> kotlin.Unit.INSTANCE,
                    (data, url) -> kotlin.Unit.INSTANCE, fields).startUploading(new UploadableData(Album.paths.get(0)));
            assertTrue(MainLooper.idleUntil(() -> !server.requests.isEmpty()));
            // The extra field goes out as its own multipart part, marked text/plain with charset
            // utf-8 and 8bit transfer, and the value 城东仓 appears in the body unchanged rather than
            // encoded.
            assertTrue(server.requests.get(0).body.contains("name=\"warehouse\";\r\nContent-Type: text/plain; charset=utf-8\r\n"
                    + "Content-Transfer-Encoding:8bit\r\n\r\n城东仓\r\n"));
        }
    }

    @Test
    public void thePreviewPagesThePicturesAndTheBackKeyClosesIt() throws Exception {
        ArrayList<SealedUri> pictures = new ArrayList<>(Arrays.asList(new SealedUri.Path(Album.paths.get(0)), new SealedUri.Path(Album.paths.get(1))));
        // The counter reads 2/2: the second of two pictures, counted from one.
        NXImageUploader.INSTANCE.startPreview(activity, android.R.id.content, 1, pictures, 0);
        assertTrue(MainLooper.idleUntil(() -> activity.findViewById(R.id.tvNumberOf) != null));
        assertEquals("2/2", ((android.widget.TextView) activity.findViewById(R.id.tvNumberOf)).getText().toString());

        // onKeyBackDown returns true when it closes an open preview, and false once there is
        // nothing left to close.
        assertTrue(NXImageUploader.INSTANCE.onKeyBackDown(activity));
        assertTrue(MainLooper.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(PictureListPreviewFragment.class.getName()) == null));
        assertFalse(NXImageUploader.INSTANCE.onKeyBackDown(activity));
    }
}
