// Stand-in for the PictureSelector library's ImageUtils (com.wildma.pictureselector, not served by any
// registry here): only the members this app calls.
package com.wildma.pictureselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** The picture in the file at filePath, or null if it can't be read. */
    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}
