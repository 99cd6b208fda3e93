/*
 * A three-column grid. The inline adapter reads urls and captions as parallel lists by position.
 * Each cell is built in code as a vertical LinearLayout with the image at child 0 and the caption
 * at child 1, and binding relies on those indexes. Subclasses fill the protected lists and notify
 * the adapter themselves.
 */
package org.mj.zippo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.mj.zippo.ui.PhotoViewActivity;

/**
 * A grid of pictures given by their URLs, each with an optional caption under it; tapping one opens
 * it full screen.
 */
public class RecyclerViewImage extends RecyclerView {
    protected final List<String> urls = new ArrayList<>();
    /**
     * May be shorter than urls; positions without a caption show none.
     */
    protected final List<String> captions = new ArrayList<>();

    public RecyclerViewImage(Context context) {
        this(context, null);
    }

    public RecyclerViewImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        // Nested scrolling is off so the grid scrolls with a scrolling parent instead of on its
        // own.
        setNestedScrollingEnabled(false);
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(cell(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                LinearLayout cell = (LinearLayout) holder.itemView;
                ImageView image = (ImageView) cell.getChildAt(0);
                String url = urls.get(position);
                Glide.with(getContext()).load(url).into(image);
                image.setOnClickListener(v -> PhotoViewActivity.open(url));
                // With 5 urls and 3 captions, positions 3 and 4 get "" and their caption view is
                // hidden.
                String caption = position < captions.size() ? captions.get(position) : "";
                ((TextView) cell.getChildAt(1)).setText(caption);
                // Visibility is set on every bind because a recycled cell keeps the state of the
                // row it showed before.
                cell.getChildAt(1).setVisibility(caption.isEmpty() ? GONE : VISIBLE);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
    }

    /**
     * Copies the given list and clears the captions, so captions from an earlier captioned set
     * don't stay attached to new pictures.
     */
    public void setData(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        captions.clear();
        getAdapter().notifyDataSetChanged();
    }

    private static LinearLayout cell(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(8, 8, 8, 8);
        ImageView image = new ImageView(context);
        // The image spans the cell's width at 120 dp high; the cell padding is 8 raw pixels.
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image);
        cell.addView(new TextView(context));
        return cell;
    }
}
