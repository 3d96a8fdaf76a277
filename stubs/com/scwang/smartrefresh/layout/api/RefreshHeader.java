// Stand-in for SmartRefreshLayout v1 (not served): the view shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Pulling, or refreshing once released past the header's height. */
    void onStateChanged(boolean refreshing);
}
