package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * STAND-IN for the phone's camera, which this machine does not have. It "sees" the picture handed
 * in by feed() or, failing that, the image file named by -Dhavitms.camera=<path>; with neither it
 * sees nothing (no frame) and a photo of it is plain grey. The camera screen takes photos of it
 * and the box-code scanner reads its frames.
 */
public final class CameraDevice {
    private static volatile Bitmap scene;
    private static volatile boolean torch;

    private CameraDevice() {
    }

    /** what the camera points at from now on (null: nothing) */
    public static void feed(Bitmap picture) {
        scene = picture;
    }

    private static String decodedFile;
    private static Bitmap decoded;

    /** the current frame, or null when the camera sees nothing */
    public static synchronized Bitmap currentFrame() {
        if (scene != null) return scene;
        String file = System.getProperty("havitms.camera");
        if (file == null) return null;
        // the scanner asks for a frame several times a second: the file is read once
        if (!file.equals(decodedFile)) {
            decoded = BitmapFactory.decodeFile(file);
            decodedFile = file;
        }
        return decoded;
    }

    /** a JPEG photo of what the camera sees */
    public static byte[] takePicture() {
        Bitmap frame = currentFrame();
        if (frame == null) {
            frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static void setTorch(boolean on) {
        torch = on;
    }

    public static boolean isTorchOn() {
        return torch;
    }
}
