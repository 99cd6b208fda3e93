/*
 * Saves a picture as a JPEG into a "jijimao" folder under the public Pictures directory, then asks
 * the media scanner to index the file. The URL overload loads the bitmap with Glide in the
 * background and hands it to the Bitmap overload from onResourceReady. A failed load, a folder
 * that can't be made or a failed write each ends in the same failure toast.
 */
package org.mj.zippo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves pictures to the phone's gallery (the public Pictures folder, made known to the media store).
 */
public class ImageUtils {

    /**
     * Loads the picture at imageUrl and saves it.
     */
    public static void saveImageToGallery(String imageUrl) {
        // The application context from Utils.getApp() lets this run without an activity, so the
        // Glide request is not tied to any screen's lifecycle.
        Context context = Utils.getApp();
        Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                saveImageToGallery(context, resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "jijimao");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // A folder that can't be made becomes an IOException, so the catch below shows the
            // failure toast before any file is opened.
            if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("no folder " + dir);
            // The stream is closed before the scan broadcast, so the scanner finds the complete
            // file.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The scan broadcast makes gallery apps list the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.showShort("已保存到相册");
        } catch (Exception e) {
            ToastUtils.showShort("保存失败");
        }
    }
}
