// Stand-in for the camera device, in the place of CameraX 1.0's CameraInternal: a camera whose
// picture is the image file named by the system property "camera.image", else a plain light-grey
// frame.
package androidx.camera.core.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Unlike CameraInternal, this has no open, close or camera-state members; it only gives preview
 * frames and still captures.
 */
public final class FileBackedCamera {
    public static final String IMAGE_SETTING = "camera.image";

    public final String id;
    /** 0 front, 1 back. */
    public final int lensFacing;

    public FileBackedCamera(String id, int lensFacing) {
        this.id = id;
        this.lensFacing = lensFacing;
    }

    /** The image file the camera sees, or null when the setting names no file. */
    public static File imageFile() {
        String path = System.getProperty(IMAGE_SETTING);
        return path != null && new File(path).isFile() ? new File(path) : null;
    }

    /** What the camera sees now, as shown in its preview. */
    public Bitmap frame() {
        File image = imageFile();
        Bitmap frame = null;
        if (image != null) {
            try (InputStream in = new FileInputStream(image)) {
                frame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                frame = null;
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFFDDDDDD);
        }
        return frame;
    }

    /** Takes one still picture as a JPEG file: the image file itself, else the frame encoded. */
    public void capture(File target) throws IOException {
        File image = imageFile();
        if (image != null) {
            Files.copy(image.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            frame().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }
}
