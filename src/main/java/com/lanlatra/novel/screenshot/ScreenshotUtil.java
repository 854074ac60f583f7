/*
 * Saves a view's rendered content as a JPEG in the external DCIM folder and asks the media scanner
 * to index it. captureView enables the drawing cache, passes the cached bitmap to saveBitmap, then
 * frees the cache. Each file is named after the current time in milliseconds.
 */
package com.lanlatra.novel.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
    public static void captureView(View view, Activity activity) {
        view.setDrawingCacheEnabled(true);
        saveBitmap(view.getDrawingCache(), activity);

        // Freed only after saveBitmap returns, because compress reads the cached bitmap until
        // then.
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
    }

    private static void saveBitmap(Bitmap bitmap, Activity activity) {
        File directory = new File(getScreenshotDir());
        if (!directory.exists()) {
            directory.mkdir();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(directory, fileName);
        try {
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Lets gallery apps see the new file; the broadcast is sent even if writing failed.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }

    private static String getScreenshotDir() {
        // Returns an empty string when external storage isn't mounted or the DCIM folder can't be
        // created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }

        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        File file = new File(dirPath);
        if (!file.exists() && !file.mkdirs()) {
            return "";
        }
        return dirPath;
    }

}
