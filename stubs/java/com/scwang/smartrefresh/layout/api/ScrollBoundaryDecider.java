// Replacement for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider: says
// whether the content is at its top (may pull to refresh) or bottom (may pull to load more).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadmore(View content);
}
