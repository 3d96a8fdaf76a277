// Stand-in for SmartRefreshLayout v1 (not served): the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
