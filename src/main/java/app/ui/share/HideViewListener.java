/*
 * Hides the options sheet when its cancel button is clicked. It does nothing if the sheet has not
 * been created.
 */
package app.ui.share;

import android.view.View;

/**
 * 隐藏视图监听器
 */
public class HideViewListener implements View.OnClickListener {
    public final ShareActionPanel host;

    public HideViewListener(final ShareActionPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        if (host.tipLayout != null) {
            host.tipLayout.setVisibility(View.GONE);
        }
    }
}
