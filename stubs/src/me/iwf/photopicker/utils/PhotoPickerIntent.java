// Stand-in for the photo picker library (me.iwf.photopicker), not the real one. It opens the
// stand-in PhotoPickerActivity, which returns the picked paths in "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra("MAX_COUNT", photoCount);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra("SHOW_CAMERA", showCamera);
    }

    public void setShowGif(boolean showGif) {
        putExtra("SHOW_GIF", showGif);
    }
}
