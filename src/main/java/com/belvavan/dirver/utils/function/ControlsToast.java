/*
 * Shows a message as a short-duration toast centred on the screen.
 */
package com.belvavan.dirver.utils.function;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ControlsToast {
    public final static void show(Context context, String content){
        Toast toast = new Toast(context);
        toast =  Toast.makeText(context,content,Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
