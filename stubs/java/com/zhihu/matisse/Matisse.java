// Stand-in for Matisse (not served by any registry here): only the members this app calls. The app's
// MatisseUtils starts the picking; obtainResult reads the picked Uris back from the result Intent.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    private Matisse() {
    }

    /**
     * The Uris of the Intent's clip data, else its data Uri (as a system picker answers). Empty when
     * it holds none.
     */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
