/*
 * Hides the panel's options sheet when the container this listener is attached to is clicked.
 */
package app.ui.share;

import android.view.View;

/**
 * 隐藏提示监听器
 */
public class HideTipListener implements View.OnClickListener {
    public final ShareActionPanel host;

    public HideTipListener(final ShareActionPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        host.tipLayout.setVisibility(View.GONE);
    }
}
