/*
 * Click listener that asks the host DialogListener to reload.
 */
package app.dialog;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final DialogListener host;

    /**
     * 重新加载
     *
     * @param host : DialogListener
     */
    public ReloadClickListener(DialogListener host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.reload();
    }
}
