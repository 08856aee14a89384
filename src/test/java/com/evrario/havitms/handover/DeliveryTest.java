/*
 * Exercises the hand-over screen of an arrived station against an in-process back end, from the
 * driver's input through to the data the back end stores. Each test shares the same setup: a
 * waybill WB4 with one station already at route status 2 and one goods item, a signed-in driver,
 * camera and storage permissions, and a red picture for the camera. The current task is also
 * loaded into CurTaskRepository before the screen opens. Uploads and requests run off the main
 * thread, so every step waits on MainLooper polling for a visible effect. tearDown clears the
 * camera picture and closes the back end so that the next test starts empty.
 */
package com.evrario.havitms.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.daimajia.swipe.SwipeLayout;
import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.handover.uploadarrivalphoto.UploadArrivalPhotoActivity;
import com.evrario.havitms.manager.CurTaskRepository;
import com.evrario.lib.nxdesign.imguploader.NXImageUploader;
import com.evrario.lib.nxdesign.imguploader.NXImageUploaderFragment;
import com.evrario.lib.nxdesign.imguploader.SealedUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import standin.BackEndServer;
import standin.CameraDevice;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** The hand-over at an arrived station, as the driver fills it in and commits it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class DeliveryTest {
    /**
     * The driver's phone number keys every waybill, station and login on the back end.
     */
    private static final String PHONE = "13800000401";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        // The back end works in epoch seconds. The station window therefore runs from ten minutes
        // ago to an hour from now, which makes the arrival on time.
        long now = System.currentTimeMillis() / 1000;
        backEnd.server.addWaybill(PHONE, "WB4", "L-404", true,
                new BackEndServer.Station("中心店", "30.1", "120.1", now - 600, now + 3600));
        // Status 2 is the value that confirming an arrival produces in CurrentTaskTest, so the
        // station starts as already arrived. A successful commit moves it to 3.
        backEnd.server.station(PHONE, "WB4", 0).routeStatus = 2;
        // The goods name is the one the exception test later finds by searching its first
        // character.
        backEnd.server.addGoods(PHONE, "WB4", 0, "S-1", "苹果", "O-1");
        backEnd.signIn(PHONE, "赵师傅");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front so that the photo picker can go
        // straight to the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap scene = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.RED);
        // Every picture the camera takes during the test is this 64x48 red bitmap.
        CameraDevice.feed(scene);
        // the current task, as home fetched it before opening the hand-over
        boolean[] fetched = new boolean[1];
        // The hand-over screen reads the current task from the repository, so the task must be
        // fetched before open. The one-element array lets the lambda set a flag that the wait can
        // poll.
        CurTaskRepository.INSTANCE.fetchCurTask("WB4", "0", list -> {
            fetched[0] = true;
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
        assertTrue(MainLooper.idleUntil(() -> fetched[0]));
    }

    @After
    public void tearDown() {
        // Clears the camera picture so a later test never receives this one.
        CameraDevice.feed(null);
        backEnd.close();
    }

    private DeliverCommitActivity open() {
        // The extras name the waybill, the station's index and the line set up above. They must
        // agree with the back end's data, or the screen would load nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverCommitActivity.class)
                .putExtra("way_bill_id", "WB4").putExtra("line_sort", "0").putExtra("line_code", "L-404");
        return Robolectric.buildActivity(DeliverCommitActivity.class, intent).setup().get();
    }

    /** the positive button of the last two-button dialog */
    private static void confirmDialog() {
        // Assumes the latest dialog has a common-UI OK button. It is used both for the commit
        // confirmation and for the back end's follow-up question.
        ShadowDialog.getLatestDialog().findViewById(com.solrodor.commonui.CommonUiResources.Id.ok).performClick();
    }

    @Test
    public void aReceiptPhotoTakenWithTheCameraIsUploadedAndCommittedWithTheRecycledMaterial() throws Exception {
        DeliverCommitActivity activity = open();
        // a receipt photo: the placeholder opens the camera, a picture is taken and kept
        takePhoto(activity, R.id.flSignatureOrderPhotos);
        // One taken photo means exactly one upload to the back end.
        assertEquals(1, backEnd.server.imageCount());

        // one recycled-material item, counted 3
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.paths().contains("/driver/inventorylist")));
        activity.findViewById(R.id.tvAddProduct).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout choices = popup.getContentView().findViewById(R.id.llProductChoices);
        ((CheckBox) choices.getChildAt(0)).setChecked(true);
        popup.getContentView().findViewById(R.id.tvAddProductConfirm).performClick();
        EditText count = activity.findViewById(R.id.etInventoryCount);
        count.setText("3");

        activity.findViewById(R.id.tvCommit).performClick();
        // Commit first asks for confirmation, and nothing is sent until OK is pressed.
        confirmDialog();
        assertTrue(MainLooper.idleUntil(activity::isFinishing));
        BackEndServer.Station station = backEnd.server.station(PHONE, "WB4", 0);
        assertEquals(3, station.routeStatus);
        // The first uploaded image is served at /img/1.jpg. The committed sign-in images must
        // reference it.
        assertTrue(station.delivery.get("sign_in_imgs").contains("/img/1.jpg"));
        // Recycled material is sent as JSON text, so the typed count 3 appears as "count":3.
        assertTrue(station.delivery.get("recycle_material").contains("\"count\":3"));
    }

    /** takes one photo in the picker opened from the grid in the container, and waits for its upload */
    private static void takePhoto(androidx.appcompat.app.AppCompatActivity activity, int containerId) throws InterruptedException {
        ViewGroup photos = activity.findViewById(containerId);
        // The uploader view is added into the container after the screen starts, so the helper
        // waits until it exists.
        assertTrue(MainLooper.idleUntil(() -> photos.getChildCount() > 0));
        ViewGroup grid = (ViewGroup) ((ViewGroup) photos.getChildAt(0)).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The fragment is added asynchronously under its class name as the tag, and its buttons
        // only exist once it is attached.
        assertTrue(MainLooper.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(NXImageUploaderFragment.class.getName()) != null));
        activity.findViewById(com.evrario.imguploader.R.id.cameraButton).performClick();
        activity.findViewById(com.evrario.imguploader.R.id.tvUploaderCommit).performClick();
        assertTrue(MainLooper.idleUntil(() -> {
            List<SealedUri> pictures = NXImageUploader.INSTANCE.getDataList(activity, containerId);
            return !pictures.isEmpty() && pictures.get(pictures.size() - 1) instanceof SealedUri.Uploaded;
        }));
    }

    @Test
    public void aRowSwipedOpenShowsItsDeleteActionWhichRemovesIt() throws Exception {
        DeliverCommitActivity activity = open();
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.paths().contains("/driver/inventorylist")));
        activity.findViewById(R.id.tvAddProduct).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout choices = popup.getContentView().findViewById(R.id.llProductChoices);
        // The number of choices offered is recorded here so the test can check the popup's list
        // after the row is deleted.
        int offered = choices.getChildCount();
        ((CheckBox) choices.getChildAt(0)).setChecked(true);
        popup.getContentView().findViewById(R.id.tvAddProductConfirm).performClick();
        LinearLayout rows = activity.findViewById(R.id.llProductItemContainer);
        SwipeLayout row = (SwipeLayout) rows.getChildAt(0);
        // Touch positions come from view sizes, which stay 0 until layout has run.
        MainLooper.idleUntil(() -> row.getWidth() > 0);

        // the driver drags the row to the left from its name, past half of its delete action (80dp)
        float x = row.findViewById(R.id.tvInventoryName).getWidth() / 2f;
        float y = row.getHeight() / 2f;
        // Ten steps of 6 px move the finger 60 px to the left in total.
        swipe(row, x, y, 10);
        assertTrue(settlesAt(row, SwipeLayout.Status.Open));
        // and stays open: the lift that ended the drag is no tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // computeScroll is called by hand because no frame is drawn to drive the scroller.
        row.computeScroll();
        assertEquals(SwipeLayout.Status.Open, row.getOpenStatus());
        // a tap on the open row closes it
        swipe(row, x, y, 0);
        assertTrue(settlesAt(row, SwipeLayout.Status.Close));
        swipe(row, x, y, 10);
        assertTrue(settlesAt(row, SwipeLayout.Status.Open));

        // Deleting the only row leaves the container empty, while the popup keeps the same number
        // of choices as before.
        row.findViewById(R.id.tvDelete).performClick();
        assertEquals(0, rows.getChildCount());
        assertEquals(offered, choices.getChildCount());
    }

    /** lets the row settle on the main looper's clock; tells whether it comes to rest at status */
    private static boolean settlesAt(SwipeLayout row, SwipeLayout.Status status) throws InterruptedException {
        // Unlike idleUntil, this advances the looper's clock, which lets the time-based settle
        // animation progress. Calling computeScroll on each poll moves the row toward its rest
        // state.
        return MainLooper.advanceUntil(() -> {
            row.computeScroll();
            return row.getOpenStatus() == status;
        });
    }

    /** a finger on the row at x,y that moves left in ten steps of 6 px each (or stays, a tap) and lifts */
    private static void swipe(SwipeLayout row, float x, float y, int steps) {
        // All events share one down time. Moves come every 20 ms, and the lift comes 20 ms after
        // the last move at the final position. For steps = 10, the finger lifts at +220 ms, 60 px
        // left of the start. For steps = 0, it goes down and up at the same spot 20 ms apart,
        // which is a tap.
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= steps; step++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x - step * 6, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 + steps * 20, MotionEvent.ACTION_UP, x - steps * 6, y, 0));
    }

    @Test
    public void anExceptionCountIsReportedAndCommittedOnceTheDriverAcceptsTheMissingReceipt() throws Exception {
        DeliverCommitActivity activity = open();
        // The exception search matches against the goods list, so the test waits until that list
        // has been requested.
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.paths().contains("/driver/goodslist")));
        activity.findViewById(R.id.tvAddException).performClick();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("苹");
        LinearLayout suggestions = activity.findViewById(R.id.llSugList);
        assertEquals(1, suggestions.getChildCount());
        suggestions.getChildAt(0).performClick();
        // Choosing a suggestion opens a fragment with a reason list, which appears asynchronously.
        assertTrue(MainLooper.idleUntil(() -> activity.findViewById(R.id.llItemReasons) != null));

        // without a count the report can't be confirmed
        View fragmentTitle = activity.findViewById(R.id.titleView);
        assertFalse(fragmentTitle.findViewById(R.id.right).isEnabled());
        // lack of 2, of which 1 is sent again; more than the lack is refused
        LinearLayout reasons = activity.findViewById(R.id.llItemReasons);
        reasons.getChildAt(1).findViewById(R.id.tvCount).performClick();
        Dialog countDialog = ShadowDialog.getLatestDialog();
        ((EditText) countDialog.findViewById(R.id.dialogEditCountEt)).setText("2");
        countDialog.findViewById(R.id.dialogEditCountTitleView).findViewById(R.id.right).performClick();
        // Once one reason row has a count, the first row's count can no longer be edited.
        assertFalse(reasons.getChildAt(0).findViewById(R.id.tvCount).isEnabled());
        reasons.getChildAt(1).findViewById(R.id.tvSubCount).performClick();
        Dialog subDialog = ShadowDialog.getLatestDialog();
        EditText resend = subDialog.findViewById(R.id.resendCountEditEt);
        View confirmSub = subDialog.findViewById(R.id.dialogEditSubReasonCountTitleView).findViewById(R.id.right);
        // 5 is more than the lack of 2, so confirming leaves the dialog open. The value 1 is then
        // accepted and closes it.
        resend.setText("5");
        confirmSub.performClick();
        assertTrue(subDialog.isShowing());
        resend.setText("1");
        confirmSub.performClick();
        assertFalse(subDialog.isShowing());

        assertTrue(fragmentTitle.findViewById(R.id.right).isEnabled());
        fragmentTitle.findViewById(R.id.right).performClick();
        LinearLayout exceptions = activity.findViewById(R.id.llExceptionContainer);
        // Confirming the report adds one row to the exception list on the hand-over screen.
        assertTrue(MainLooper.idleUntil(() -> exceptions.getChildCount() == 1));

        activity.findViewById(R.id.tvCommit).performClick();
        confirmDialog();
        // no receipt photo: the back end asks, and the driver's yes sends it again
        assertTrue(MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(com.solrodor.commonui.CommonUiResources.Id.content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.solrodor.commonui.CommonUiResources.Id.content)).getText().toString().contains("签收单")));
        // Answering yes to the back end's question resends the commit, and only then does the
        // screen finish.
        confirmDialog();
        assertTrue(MainLooper.idleUntil(activity::isFinishing));
        String exceptionInfo = backEnd.server.station(PHONE, "WB4", 0).delivery.get("exception_info");
        // The stored exception JSON must carry the reason, the lack of 2 and the resend of 1 that
        // were entered above.
        assertTrue(exceptionInfo, exceptionInfo.contains("\"reason_id\":\"2\"") && exceptionInfo.contains("\"count\":2")
                && exceptionInfo.contains("\"again_count\":1"));
        // The resent commit carries is_check "0", the value stored after the driver accepted the
        // question.
        assertEquals("0", backEnd.server.station(PHONE, "WB4", 0).delivery.get("is_check"));
    }

    @Test
    public void arrivalPhotosOfAnUnloadedOrderAreUploadedForTheChosenUnpackType() throws Exception {
        // Adds one unload order, O-9, to the station, so the screen shows exactly one arrival
        // order row.
        backEnd.server.addUnloadOrder(PHONE, "WB4", 0, "O-9", "1");
        DeliverCommitActivity activity = open();
        LinearLayout orders = activity.findViewById(R.id.llArriveOrderList);
        assertTrue(MainLooper.idleUntil(() -> orders.getChildCount() == 1));
        orders.getChildAt(0).findViewById(R.id.llUpload).performClick();
        // Clicking upload starts the arrival-photo screen. awaitStarted polls until the intent has
        // actually been started.
        Intent upload = MainLooper.awaitStarted(() -> shadowOf(activity).getNextStartedActivity());
        UploadArrivalPhotoActivity screen = Robolectric.buildActivity(UploadArrivalPhotoActivity.class, upload).setup().get();
        RadioGroup types = screen.findViewById(R.id.rgUnpackType);
        // Two unpack types are offered. Clicking the second one makes the order store unpackType
        // "2".
        assertEquals(2, types.getChildCount());
        types.getChildAt(1).performClick();
        takePhoto(screen, R.id.flArrivalPhotos);
        screen.findViewById(R.id.tvSubmitArrivalPhoto).performClick();
        assertTrue(MainLooper.idleUntil(screen::isFinishing));
        // The first unload order is O-9, the only one added, and it holds what the arrival-photo
        // screen submitted.
        Map<String, Object> order = backEnd.server.station(PHONE, "WB4", 0).unloadOrders.get(0);
        assertEquals("2", order.get("unpackType"));
        assertTrue(order.get("photoList").toString().contains("/img/1.jpg"));
    }
}
