/*
 * Gives every grid adapter the same cell: the grid_item layout, whose root must be an ImageView,
 * wrapped in ImageHolder. Subclasses then only bind and count.
 */
package app.gallery.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.manhairandbeardstyle.R;

/**
 * A RecyclerView adapter whose cells are single images of a grid.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerAdapterBase.ImageHolder> {

    public static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast throws ClassCastException if grid_item's root is not an ImageView. attachToRoot
        // is false because RecyclerView adds the cell itself.
        return new ImageHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false));
    }
}
