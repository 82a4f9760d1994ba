/*
 * Binds each file path in the caller's list to a grid cell and decodes the file through Picasso. A
 * tap passes that same path to ZoomActivity under the ImagePath extra, which MyPhotoActivityTest
 * reads back.
 */
package app.gallery.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.tordarix.manhairandbeardstyle.activity.ZoomActivity;

import java.io.File;
import java.util.List;

/**
 * One cell per saved photo; tapping a cell opens the photo in ZoomActivity.
 */
public class PhotoGridAdapter extends RecyclerAdapterBase {

    private final Activity activity;
    private final List<String> paths;

    public PhotoGridAdapter(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        final String path = paths.get(position);
        // fit() waits for the cell's measured size and centerCrop fills it, cropping whichever
        // side overflows, so a photo of any shape covers the whole cell.
        Picasso.with(activity).load(new File(path)).fit().centerCrop().into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ZoomActivity.class).putExtra("ImagePath", path));
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
