/*
 * Swallows every touch on the view it is attached to, so those touches are never passed on.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

public class ImageTouchListener implements View.OnTouchListener {
    public ImageTouchListener(ImageShareDialog.Builder builder)
    {
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as handled. The builder passed to the constructor is not
        // kept.
        return true;
    }
    
}
