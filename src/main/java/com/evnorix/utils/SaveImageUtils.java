/*
 * Saves a bitmap as a PNG file in the shared Pictures folder, registers it with the media scanner
 * and reports the outcome with a toast.
 */
package com.evnorix.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImageUtils {

    /**
     * Writes the bitmap as a PNG into Pictures/evnorix, asks the media scanner to pick it up and
     * tells the user whether it worked.
     */
    public static void saveImageToGallerys(Context context, Bitmap bmp) {
        boolean saved = false;
        // A null bitmap skips all file work, so saved stays false and the failure toast is shown.
        if (bmp != null) {
            File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "evnorix");
            if (!appDir.exists()) {
                // If mkdirs fails, opening the stream throws a FileNotFoundException, which is an
                // IOException and so lands in the catch below.
                appDir.mkdirs();
            }
            // The millisecond timestamp keeps names apart between saves.
            File file = new File(appDir, "evnorix_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // compress reports failure through its return value rather than an exception. PNG
                // is lossless, so the quality of 100 has no effect.
                saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // This resets the flag even when compress succeeded but flush threw, so a partly
                // written file is never announced.
                saved = false;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (saved) {
                // Only a file that was written is handed to the scanner, which makes it show up in
                // gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
        // The toast runs on every path, including a null bitmap.
        Toast.makeText(context, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
