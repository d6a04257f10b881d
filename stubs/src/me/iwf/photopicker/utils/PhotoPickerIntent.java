// Stand-in for the photo picker library (me.iwf.photopicker), not the real one. It only builds the
// intent; whoever answers "me.iwf.photopicker.PICK" returns the paths in "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

public class PhotoPickerIntent extends Intent {

    public static final String ACTION = "me.iwf.photopicker.PICK";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public PhotoPickerIntent(Context context) {
        super(ACTION);
        setPackage(context.getPackageName());
    }

    public void setPhotoCount(int photoCount) {
        putExtra(EXTRA_MAX_COUNT, photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra(EXTRA_SHOW_GIF, showGif);
    }
}
