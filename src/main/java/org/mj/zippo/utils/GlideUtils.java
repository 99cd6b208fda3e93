package org.mj.zippo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.mj.zippo.http.RetrofitManager;

/**
 * Loads pictures into ImageViews. The server gives picture paths ("/uploads/a.png"), which live
 * under RetrofitManager.basePicUrl; full URLs are loaded as they are.
 */
public class GlideUtils {

    public static void loadUrlInto(Context context, String url, ImageView imageView) {
        if (url != null && !url.isEmpty() && !url.startsWith("http")) {
            url = RetrofitManager.basePicUrl + url;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadUrlInto(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
