package org.mj.zippo.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts picking pictures from the gallery; the caller's onActivityResult gets them back with
 * requestCode, and reads them with Matisse.obtainResult.
 */
public class MatisseUtils {

    /** Picks up to maxSelectable pictures for the activity. */
    public static void pickImage(Activity activity, int maxSelectable, int requestCode) {
        activity.startActivityForResult(pickIntent(maxSelectable), requestCode);
    }

    /** Picks up to maxSelectable pictures for the fragment. */
    public static void pickImage(Fragment fragment, int maxSelectable, int requestCode) {
        fragment.startActivityForResult(pickIntent(maxSelectable), requestCode);
    }

    private static Intent pickIntent(int maxSelectable) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        return intent;
    }
}
