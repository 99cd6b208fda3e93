/*
 * Builds the screen entirely from the Bundle that open fills, so open is the way to start it.
 * Every extra is read as a string. Prices get a yuan prefix and sales get a label. Only url drives
 * an action, and itemId is stored but never read in onCreate.
 */
package com.velriria.jijimao.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.velriria.jijimao.MultiStatusActivity;
import com.velriria.jijimao.R;

/**
 * One item of the savings shop, as its row in ShengFragment gave it: picture, title, the price after
 * the coupon and the price before, sales; "领券购买" opens the coupon's link.
 */
public class ShopDetailsActivity extends MultiStatusActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBarView(titlebar, "商品详情");
        // getExtras returns null when the activity is started without extras, and the reads below
        // would then throw.
        Bundle extras = getIntent().getExtras();
        Glide.with(this).load(extras.getString("pic")).into((ImageView) findViewById(R.id.mImage));
        ((TextView) findViewById(R.id.mTitle)).setText(extras.getString("title"));
        ((TextView) findViewById(R.id.mShoujia)).setText("¥" + extras.getString("finalPrice"));
        TextView yuanjia = findViewById(R.id.mYuanjia);
        // setFlags replaces the paint's whole flag set, leaving strike-through set to mark the
        // price before the coupon.
        yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A missing extra shows as "¥null", because string concatenation turns null into "null".
        yuanjia.setText("¥" + extras.getString("price"));
        ((TextView) findViewById(R.id.mXiaoliang)).setText("销量 " + extras.getString("volume"));
        String url = extras.getString("url");
        findViewById(R.id.buyBtn).setOnClickListener(v -> {
            // An empty url and the text "null" both leave the button doing nothing. Any other text
            // is parsed and handed to whatever app handles ACTION_VIEW; startActivity throws if no
            // app does.
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    public static void open(String url, String title, String itemId, String price, String finalPrice, String volume, String pic) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("itemId", itemId);
        bundle.putString("price", price);
        bundle.putString("finalPrice", finalPrice);
        bundle.putString("volume", volume);
        bundle.putString("pic", pic);
        // ActivityUtils starts the screen from its current top activity, which is why open needs
        // no Context.
        ActivityUtils.startActivity(bundle, ShopDetailsActivity.class);
    }
}
