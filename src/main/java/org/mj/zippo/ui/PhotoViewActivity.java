/*
 * Full-screen image viewer that loads a picture from a URL string or, when no URL is given, from a
 * Uri. Type "1" shows it blurred with radius 30; any other type shows it as is. Tapping the image
 * closes the screen, and the save button stores the picture only when it came from a URL and is
 * not blurred. The three open overloads differ only in which extras they set.
 */
package org.mj.zippo.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.velriria.jijimao.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.mj.zippo.common.BaseActivity;
import org.mj.zippo.utils.ImageUtils;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.activity_photo_view)
    FrameLayout activityPhotoView;
    @BindView(R.id.save)
    TextView save;
    private String imageUrl;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        // The calling screen must use the same transition name for the shared-element animation to
        // link the two views.
        ViewCompat.setTransitionName(photoView, "shareImageView");
        Bundle bundle = getIntent().getExtras();
        imageUrl = bundle.getString("imageUrl");
        type = bundle.getString("type");
        Uri uri = bundle.getParcelable("uri");
        // A null or empty URL falls through to the Uri branch, which is the case for open(Uri).
        if (!TextUtils.isEmpty(imageUrl)) {
            // type must not be null here; every open overload sets it.
            if (type.equals("1")) {
                Glide.with(this)
                        .load(imageUrl)
                        .crossFade()
                        .dontAnimate()
                        .bitmapTransform(new BlurTransformation(this, 30))
                        .into(photoView);
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .into(photoView);
            }
        } else {
            if (type.equals("1")) {
                Glide.with(this)
                        .load(uri)
                        .crossFade()
                        .dontAnimate()
                        .bitmapTransform(new BlurTransformation(this, 30))
                        .into(photoView);
            } else {

                Glide.with(this)
                        .load(uri)
                        .into(photoView);

            }
        }

    }

    @OnClick({R.id.photo_view, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_view:
                onBackPressed();
                break;
            case R.id.save:
                // Uri-based images have no imageUrl, so save does nothing for them.
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Blurred images are never saved.
                    if (type.equals("1")) {
                        return;
                    }
                    ImageUtils.saveImageToGallery(imageUrl);
                }
                break;

        }
    }

    /**
     * Type "0" means no blur; the image is read from the Uri.
     */
    public static void open(Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putString("type", "0");
        ActivityUtils.startActivity(bundle, PhotoViewActivity.class);
    }

    public static void open(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("type", "0");
        ActivityUtils.startActivity(bundle, PhotoViewActivity.class);
    }

    /**
     * The only overload that lets a caller pass "1" to show the image blurred.
     */
    public static void open(String imageUrl, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("type", type);
        ActivityUtils.startActivity(bundle, PhotoViewActivity.class);
    }
}
