package com.velriria.jijimao;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

/**
 * Helpers for server content: an HTML fragment made fit for a phone-wide WebView, and a picture
 * fetched from its URL.
 */
public class ImageUtils {

    /**
     * Wraps the fragment in a page whose pictures fit the screen width.
     */
    public static String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }

    /**
     * The picture at url, or null when it can't be had.
     */
    public static Drawable getDrawable(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return Drawable.createFromStream(in, url);
        } catch (Exception e) {
            return null;
        }
    }
}
