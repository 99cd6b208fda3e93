package org.mj.zippo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.List;

/**
 * The submitted pictures of an order, each captioned with what the task asked it to show (the
 * task's collect-step texts, in the same order).
 */
public class RecyclerViewImage1 extends RecyclerViewImage {

    public RecyclerViewImage1(Context context) {
        this(context, null);
    }

    public RecyclerViewImage1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> pictures, List<String> examples) {
        urls.clear();
        urls.addAll(pictures);
        captions.clear();
        captions.addAll(examples);
        getAdapter().notifyDataSetChanged();
    }
}
