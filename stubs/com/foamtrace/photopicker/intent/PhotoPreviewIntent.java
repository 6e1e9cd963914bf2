// Stand-in for the foamtrace PhotoPicker library's PhotoPreviewIntent, which no registry serves: an intent for the
// preview screen; the shown paths ride as "preview_result", the extra that the preview's answer carries.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        setClassName(context, "com.foamtrace.photopicker.PhotoPreviewActivity");
    }

    public void setCurrentItem(int position) {
        putExtra("extra_current_item", position);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra("preview_result", paths);
    }
}
