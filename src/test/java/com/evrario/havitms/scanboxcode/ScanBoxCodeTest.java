/*
 * Runs ScanBoxCodeActivity against a BackEnd with one signed-in driver and one waybill, feeding
 * the camera QR pictures made with ZXing. Each test starts the scanner through
 * navigateToScanBoxCode, as the hand-over does, then polls the main looper until the count text, a
 * toast or finishing shows the result. In box mode the scanner counts expected codes, refuses
 * repeats and unknown codes, and returns a BoxCodeSet on submit. In defence mode it sends the
 * scanned code to the server and finishes once the code is accepted.
 */
package com.evrario.havitms.scanboxcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.evrario.havitms.NavigationKt;
import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;
import com.evrario.havitms.model.BoxCodeSet;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.BackEndServer;
import standin.CameraDevice;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** Box codes scanned from pictures the camera sees, read by ZXing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class ScanBoxCodeTest {
    private static final String PHONE = "13800000501";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        // The station's two times are in seconds: now, and now plus 3600, an hour later.
        long now = System.currentTimeMillis() / 1000;
        backEnd.server.addWaybill(PHONE, "WB5", "L-505", true,
                new BackEndServer.Station("仓库", "30.1", "120.1", now, now + 3600));
        backEnd.signIn(PHONE, "钱师傅");
    }

    @After
    public void tearDown() {
        // Clears the fed picture so that the camera in the next test starts with nothing to read.
        CameraDevice.feed(null);
        backEnd.close();
    }

    /** a QR code of the text, as the camera would see it on a box */
    private static Bitmap qr(String text) throws Exception {
        // Each set bit of the 200×200 matrix becomes a black pixel and each clear bit a white one,
        // giving a picture the scanner can decode.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /** the scanner started as the hand-over starts it */
    private ScanBoxCodeActivity scanner(BoxCodeSet codes, boolean forRemoveDefence) {
        // The Intent that navigateToScanBoxCode starts is taken from the caller's shadow and used
        // to build the scanner, so the scanner gets the same extras the hand-over passes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationKt.navigateToScanBoxCode(caller, codes, forRemoveDefence, "WB5", "L-505");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ScanBoxCodeActivity.class, intent).setup().get();
    }

    @Test
    public void scannedBoxCodesAreCountedAndHandedBackOnSubmit() throws Exception {
        BoxCodeSet codes = new BoxCodeSet();
        codes.initData(Arrays.asList("BOX-1", "BOX-2", "BOX-3"));
        ScanBoxCodeActivity activity = scanner(codes, false);
        TextView count = activity.findViewById(R.id.tv_count);
        // The count reads scanned codes over expected codes, starting at 0/3.
        assertEquals("0/3", count.getText().toString());

        CameraDevice.feed(qr("BOX-1"));
        // No new picture is fed after this count; the already-scanned toast below is expected from
        // the BOX-1 picture being read a second time.
        assertTrue(MainLooper.advanceUntil(() -> "1/3".equals(count.getText().toString())));
        // the same box again is told apart, and a code of no box here is refused
        assertTrue(MainLooper.advanceUntil(() -> "该码已扫描".equals(ShadowToast.getTextOfLatestToast())));
        CameraDevice.feed(qr("OTHER"));
        assertTrue(MainLooper.advanceUntil(() -> "扫码错误,请重新扫码".equals(ShadowToast.getTextOfLatestToast())));
        CameraDevice.feed(qr("BOX-2"));
        assertTrue(MainLooper.advanceUntil(() -> "2/3".equals(count.getText().toString())));

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the two codes that were read come back, in scan order, and isAllScanned is false
        // because BOX-3 was never seen.
        BoxCodeSet result = shadowOf(activity).getResultIntent().getParcelableExtra("intent_box_code");
        assertEquals(Arrays.asList("BOX-1", "BOX-2"), result.getScannedCodes());
        assertEquals(false, result.isAllScanned());
    }

    @Test
    public void theSealCodeRemovesTheDefenceAndAWrongOneKeepsScanning() throws Exception {
        backEnd.server.setDefenceCode(PHONE, "WB5", "SEAL-9");
        // An empty BoxCodeSet with forRemoveDefence set to true puts the scanner in defence mode,
        // where each read code is checked against the code set on the server, SEAL-9.
        ScanBoxCodeActivity activity = scanner(new BoxCodeSet(), true);
        CameraDevice.feed(qr("SEAL-1"));
        assertTrue(MainLooper.advanceUntil(() -> "撤防失败".equals(ShadowToast.getTextOfLatestToast())));
        CameraDevice.feed(qr("SEAL-9"));
        // Acceptance finishes the activity; after that the server reports the defence removed, and
        // the success toast is the latest one.
        assertTrue(MainLooper.advanceUntil(activity::isFinishing));
        assertTrue(backEnd.server.isDefenceRemoved(PHONE, "WB5"));
        assertEquals("撤防成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithUnsubmittedCodesAsksFirstAndDropsThem() throws Exception {
        BoxCodeSet codes = new BoxCodeSet();
        codes.initData(Arrays.asList("BOX-1", "BOX-2"));
        ScanBoxCodeActivity activity = scanner(codes, false);
        CameraDevice.feed(qr("BOX-1"));
        TextView count = activity.findViewById(R.id.tv_count);
        assertTrue(MainLooper.advanceUntil(() -> "1/2".equals(count.getText().toString())));

        // Pressing back with one unsubmitted code shows a confirmation dialog and leaves the
        // activity running until OK is clicked. The activity then finishes with RESULT_CANCELED.
        activity.onBackPressed();
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您还没有提交，确认退出？", ((TextView) prompt.findViewById(com.solrodor.commonui.CommonUiResources.Id.content)).getText().toString());
        assertTrue(!activity.isFinishing());
        prompt.findViewById(com.solrodor.commonui.CommonUiResources.Id.ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
