/*
 * Shows a QR code image loaded from the picture server over a background, and lets the user save
 * and share the composed screen. open puts an image path and a link into the extras, and onCreate
 * reads both. A long press on the root layout opens the link with whatever app handles
 * ACTION_VIEW. A tap on the title bar's right text draws root into a bitmap, stores it in the
 * gallery and opens the share panel. url is the state shared between onCreate and the long-press
 * handler.
 */
package com.velriria.jijimao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;

import org.mj.zippo.http.RetrofitManager;
import org.mj.zippo.utils.ImageUtils;

public class QrcodeActivity extends MultiStatusActivity {
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.qrIv)
    ImageView qrIv;
    @BindView(R.id.root)
    ConstraintLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitleBarView(titlebar, "保存图片");

        // Relies on the extras put in by open; getExtras() returns null for an intent that has
        // none.
        String qrcodeStr = getIntent().getExtras().getString("qrcodeStr");
        url = getIntent().getExtras().getString("url");
        // qrcodeStr is appended directly to RetrofitManager.basePicUrl, so it must be a path
        // relative to that base, e.g. "a/b.png".
        Glide.with(this).load(RetrofitManager.basePicUrl + qrcodeStr).into(qrIv);
        titlebar.getRightTextView().setText("分享二维码");
        titlebar.getRightTextView().setTextColor(getColor1(R.color.white));

        // Returning true consumes the long press. A link that fails to parse or has no app to open
        // it is caught and ignored.
        root.setOnLongClickListener(v -> {
            try {
                Uri uri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
            return true;
        });

        titlebar.getRightTextView().setOnClickListener(v -> {
            // root is drawn at its current size, so it must already be laid out: a zero width or
            // height makes createBitmap throw.
            Bitmap bitmap = viewConversionBitmap(root);
            ImageUtils.saveImageToGallery(this, bitmap);
            showShare(bitmap);
        });
    }

    private void showShare(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The share panel captures root itself through setViewToShare.
        oks.setViewToShare(root);
        oks.show(this);
    }

    /**
     * Starts empty and is replaced in onCreate by the "url" extra before the long-press handler
     * can read it.
     */
    String url = "";

    /**
     * 将Drawable转化为Bitmap
     */

    static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, which
        // createBitmap rejects.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap
                .createBitmap(
                        width,
                        height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // 传入要保存或分享的view
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // 如果不设置canvas画布为白色，则生成透明
        c.drawColor(Color.WHITE);
        // Laying the view out at the origin with its own size makes draw paint it from the
        // bitmap's top-left corner.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public static void open(String qrcodeStr, String url) {
        // These keys must match the ones onCreate reads.
        Bundle bundle = new Bundle();
        bundle.putString("qrcodeStr", qrcodeStr);
        bundle.putString("url", url);
        ActivityUtils.startActivity(bundle, QrcodeActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_qrcode;
    }
}
