/*
 * Holds one step picture. The inflated layout supplies addIv. addImage stores the path, inserts a
 * thumbnail before the last child and hides the plus tile. Tapping that thumbnail removes both the
 * path and the view and shows the tile again. pick unwraps the context to its activity, asks the
 * gallery for one picture through AvoidOnResult and passes the first result to addImage. Because
 * addImage is public, callers can also show server URLs they already hold.
 */
package org.mj.zippo.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.velriria.jijimao.R;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.utils.AvoidOnResult;
import org.mj.zippo.utils.MatisseUtils;
import org.mj.zippo.utils.UriUtils;

/**
 * The picture of one task step: a plus tile picks one from the gallery; tapping the picture takes it
 * away again. getDatas() gives the paths (local files, or server URLs once uploaded).
 */
public class ImagePickView1 extends LinearLayout {
    private final List<String> datas = new ArrayList<>();
    private final ImageView addIv;

    public ImagePickView1(Context context) {
        this(context, null);
    }

    public ImagePickView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.image_pick_view1, this, true);
        addIv = findViewById(R.id.addIv);
        addIv.setOnClickListener(v -> pick());
    }

    public List<String> getDatas() {
        return datas;
    }

    public void addImage(String path) {
        datas.add(path);
        ImageView iv = new ImageView(getContext());
        // The thumbnail uses the tile's layout width for both sides, so the two match when that
        // width is fixed; a wrap_content width (-2) would make both sides wrap_content.
        int size = addIv.getLayoutParams().width;
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = 8;
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserting before the last child keeps the plus tile, which is placed last in the layout,
        // at the end.
        addView(iv, getChildCount() - 1);
        // Paths starting with "http" load as URLs; anything else loads as a local file.
        Glide.with(getContext()).load(path.startsWith("http") ? path : new File(path)).into(iv);
        iv.setOnClickListener(v -> {
            // List.remove(Object) takes out the first equal entry.
            datas.remove(path);
            removeView(iv);
            addIv.setVisibility(VISIBLE);
        });
        addIv.setVisibility(GONE);
    }

    private void pick() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        FragmentActivity activity = (FragmentActivity) c;
        new AvoidOnResult(activity).startForResult((fragment, code) -> MatisseUtils.pickImage(fragment, 1, code), (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) return;
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first returned Uri is used, matching the count of 1 asked of the picker.
            if (uris != null && !uris.isEmpty()) addImage(UriUtils.getRealPathFromURI(activity, uris.get(0)));
        });
    }
}
