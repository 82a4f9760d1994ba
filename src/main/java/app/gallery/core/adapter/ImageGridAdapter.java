/*
 * Fills the cells that RecyclerAdapterBase inflates, reading items by position from the caller's
 * list. The field holds that list itself, so binding and getItemCount follow any later changes
 * once the RecyclerView is notified of them.
 */
package app.gallery.core.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.gallery.core.model.ImageItem;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One cell per image item: a local item from its drawable, any other from its URL. Tapping a cell
 * hands its item to the listener.
 */
public class ImageGridAdapter extends RecyclerAdapterBase {

    public interface ImageClickListener {
        void onImageClick(ImageItem imageItem);
    }

    private final Activity activity;
    private final List<ImageItem> images;
    private final ImageClickListener listener;

    public ImageGridAdapter(Activity activity, List<ImageItem> images, ImageClickListener listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        final ImageItem item = images.get(position);
        if (item.islocal_image()) holder.image.setImageResource(item.getLocal_image());
        else Picasso.with(activity).load(item.getImage_url()).into(holder.image);
        // A new listener is set on every bind and replaces the one from the cell's previous item,
        // so a recycled cell always reports the item it now shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
