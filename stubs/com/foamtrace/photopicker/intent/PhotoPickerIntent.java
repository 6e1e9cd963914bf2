// Stand-in for the foamtrace PhotoPicker library's PhotoPickerIntent, which no registry serves: an intent for the
// picker screen carrying its settings; the already selected paths ride as "select_result", the extra that the
// picker's answer carries, so echoing the intent back as the result keeps the selection.
package com.foamtrace.photopicker.intent;

import android.content.Context;
import android.content.Intent;
import com.foamtrace.photopicker.SelectModel;
import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        setClassName(context, "com.foamtrace.photopicker.PhotoPickerActivity");
    }

    public void setSelectModel(SelectModel model) {
        putExtra("select_count_mode", model.ordinal());
    }

    public void setShowCarema(boolean showCamera) {
        putExtra("show_camera", showCamera);
    }

    public void setMaxTotal(int total) {
        putExtra("max_select_count", total);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra("select_result", paths);
    }
}
