/*
 * Storage helpers built on App.getInstance(). Path methods prefer the app's external dirs when
 * external storage is mounted and fall back to internal files or cache dirs. Others copy streams,
 * delete files, map file or content Uris to Files through MediaStore, request storage permissions,
 * and save a Bitmap as PNG under the tmp/picture folder before registering it with the gallery.
 */
package com.lanlatra.basic.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlatra.basic.app.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StorageUtils {

    /**
     * Both permissions are requested together by requestStoragePermission, though only WRITE is
     * checked there.
     */
    private static String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static String getAppFilesPath() {
        if (isExternalStorageMounted()) {
            return App.getInstance().getExternalFilesDir(null).getAbsolutePath();
        }
        return App.getInstance().getFilesDir().getAbsolutePath();
    }

    public static File getDownloadDir() {
        File dir = null;
        if (isExternalStorageMounted()) {
            dir = App.getInstance().getExternalFilesDir(null);
        } else {
            dir = App.getInstance().getFilesDir();
        }
        // Returns the "book_downloadv2" folder under the chosen root without creating it.
        return new File(dir, "book_downloadv2");
    }

    public static String getAppCachePath() {
        if (isExternalStorageMounted()) {
            return App.getInstance().getExternalCacheDir().getAbsolutePath();
        }
        return App.getInstance().getCacheDir().getAbsolutePath();
    }

    public static String getTmpDir() {
        // Creates cache/tmp on demand; the mkdirs result is not checked.
        File tmp = new File(getAppCachePath() + File.separator + "tmp");
        if (!tmp.exists()) {
            tmp.mkdirs();
        }
        return tmp.getAbsolutePath();
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount reports false.
     */
    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            return true;
        }
        return false;
    }

    public static File getDownloadFile(String url) {
        // The url is used verbatim after an "r" prefix, so "abc" maps to book_downloadv2/rabc.
        return new File(getDownloadDir(), "r" + url);
    }

    /**
     * Closes both streams on every exit. It returns false only when reading or writing throws;
     * close failures are just printed and still return true.
     */
    public static boolean copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[2048];
        int len = -1;
        try {
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The result of delete is ignored, so callers cannot tell whether removal succeeded.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            try {
                file.delete();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * 根据Uri获取文件
     */
    public static File uriToFile(Uri uri, Context context) {
        // For file Uris, the decoded path is matched against the image DATA column. Each matching
        // row overwrites index and path, so the last row wins. With no rows, moveToFirst leaves
        // the cursor after the end, the loop is skipped and the decoded path is kept. The content
        // Uri built from the id is only printed.
        if ("file".equals(uri.getScheme())) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content Uris, only the DATA column of the first row is read; an empty result
            // gives null.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            String path;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            } else {
                path = null;
            }
            cursor.close();
            if (path != null) {
                return new File(path);
            }
        }
        // Other schemes, and lookups that yield no path, return null.
        return null;
    }

    /**
     * 请求存储权限
     */
    public static void requestStoragePermission(Activity activity) {
        // If WRITE is not granted, both permissions are requested with request code 1, which the
        // activity's permission callback receives.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS,
                    1);
        }
    }


    public static boolean saveImage(Context context, String imageName, Bitmap bmp) {
        // Returns false without writing when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //没有挂载SDCard
            return false;
        }
        //tmp/picture/
        File picDir = new File(getTmpDir(), "picture");
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        //新建文件
        File picFile = new File(picDir, imageName);
        FileOutputStream out;
        try {
            // An existing file with the same name is overwritten. PNG is lossless, so the quality
            // of 100 has no effect on the output.
            out = new FileOutputStream(picFile);
            // 参数100表示不压缩
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 插入图库，将新文件插入多媒体数据库
        try {
            // The image is also inserted into the MediaStore. A failure here is only printed and
            // does not change the result.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    picFile.getAbsolutePath(), imageName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 发送系统广播通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));

        // True once the PNG is written, even if the gallery insert failed.
        return true;
    }
}
