package app.dialog;

import android.view.View;

/**
 * Each click calls reload, so repeated clicks reload again.
 */
public class ReloadClickListener implements View.OnClickListener {
    public final DialogListener activity;

    /**
     * 重新加载
     *
     * @param activity : Activity
     */
    public ReloadClickListener(DialogListener activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.reload();
    }
}
