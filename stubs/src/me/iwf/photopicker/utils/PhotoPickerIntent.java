// Stand-in for the photo picker library (me.iwf.photopicker), not the real one. It only builds the
// intent; whoever answers "me.iwf.photopicker.PICK" returns the paths in "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super("me.iwf.photopicker.PICK");
        setPackage(context.getPackageName());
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
