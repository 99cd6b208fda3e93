/*
 * A ConvenientBanner page holder. createView builds one center-cropped ImageView and keeps it in
 * the field, and UpdateUI loads the page's data into it, so UpdateUI depends on createView having
 * run first.
 */
package org.mj.zippo.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One banner page: the picture at the page's URL, filling the banner.
 */
public class LocalImageHolderView implements Holder<Object> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // String.valueOf accepts any data type; null becomes "null".
        Glide.with(context).load(String.valueOf(data)).into(imageView);
    }
}
