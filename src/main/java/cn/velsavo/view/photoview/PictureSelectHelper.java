package cn.velsavo.view.photoview;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one picture from the system gallery for an activity. galleryPicture() opens the picker
 * with request code 102; the activity hands its onActivityResult here, which copies the picked
 * image into a file of the app. getResultFile() then returns that file, or null after a cancel.
 */
public class PictureSelectHelper {

    public static final int REQUEST_GALLERY = 102;
    private Activity activity;
    private File resultFile;

    public PictureSelectHelper(Activity activity) {
        this.activity = activity;
    }

    public void galleryPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        resultFile = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            resultFile = file;
        } catch (IOException | RuntimeException e) {
            file.delete();
        }
    }

    public File getResultFile() {
        return resultFile;
    }
}
