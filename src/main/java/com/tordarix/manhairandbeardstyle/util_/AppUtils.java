/*
 * Stateless static helpers: a connectivity check and a listing of the public Pictures/PhotoGallery
 * folder. MyPhotoActivityTest also writes into that folder through PHOTO_FOLDER.
 */
package com.tordarix.manhairandbeardstyle.util_;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class AppUtils {

    /**
     * The app's own photo folder under the public Pictures directory.
     */
    public static final String PHOTO_FOLDER = "PhotoGallery";

    /**
     * Returns true when the device has a connected network, which is when ads can load.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and the null test turns
        // that into false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns the absolute paths of the saved photos; the list is empty when the folder is missing
     * or empty.
     */
    public static ArrayList<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null for a missing folder, which the check below handles. Entries come
        // in whatever order the file system gives, and subfolders are listed too.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
