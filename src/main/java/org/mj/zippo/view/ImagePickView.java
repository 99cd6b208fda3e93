/*
 * A horizontal row whose children are one thumbnail per picked path, followed by the add tile,
 * which stays last. Tapping the tile opens the gallery through AvoidOnResult. Each returned Uri is
 * turned into a file path and passed to add, which keeps datas and the thumbnails in step and
 * hides the tile once MAX_SIZE paths are held. getDatas returns the live list itself.
 */
package org.mj.zippo.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.R;
import org.mj.zippo.utils.AvoidOnResult;
import org.mj.zippo.utils.MatisseUtils;
import org.mj.zippo.utils.UriUtils;

/**
 * A row of picked pictures ending in an "add" button that picks more from the gallery, up to
 * MAX_SIZE. getDatas gives the picked files' paths in the order they were picked.
 */
public class ImagePickView extends LinearLayout {
    private final List<String> datas = new ArrayList<>();
    private final ImageView addView;
    private int MAX_SIZE = 9;

    public ImagePickView(Context context) {
        this(context, null);
    }

    public ImagePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView = picture(context);
        addView.setImageResource(R.mipmap.newaddimg);
        addView.setOnClickListener(v -> pick());
        addView(addView);
    }

    /**
     * Lowering the limit below the count already held only hides the tile and keeps the held
     * pictures.
     */
    public void setMAX_SIZE(int max) {
        MAX_SIZE = max;
        addView.setVisibility(datas.size() < MAX_SIZE ? VISIBLE : GONE);
    }

    public List<String> getDatas() {
        return datas;
    }

    private void pick() {
        // Asks only for the room left: with MAX_SIZE 9 and 7 held it asks for 2, and MatisseUtils
        // allows multiple selection only when that count is above 1.
        new AvoidOnResult((FragmentActivity) getContext()).startForResult((fragment, code) -> MatisseUtils.pickImage(fragment, MAX_SIZE - datas.size(), code), (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) return;
            for (Uri uri : Matisse.obtainResult(data)) add(UriUtils.getRealPathFromURI(getContext(), uri));
        });
    }

    private void add(String path) {
        // Uris that resolve to no path, and results beyond MAX_SIZE, are skipped.
        if (path == null || datas.size() >= MAX_SIZE) return;
        ImageView image = picture(getContext());
        Glide.with(getContext()).load(new File(path)).into(image);
        // Index datas.size() places the new thumbnail after the held ones and just before the add
        // tile.
        addView(image, datas.size());
        datas.add(path);
        addView.setVisibility(datas.size() < MAX_SIZE ? VISIBLE : GONE);
    }

    private static ImageView picture(Context context) {
        ImageView image = new ImageView(context);
        // 72 dp in pixels, e.g. 144 px square at density 2; the margins below are 4 raw pixels.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }
}
