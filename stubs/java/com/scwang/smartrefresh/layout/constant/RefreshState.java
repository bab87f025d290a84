// Replacement for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState.
package com.scwang.smartrefresh.layout.constant;

/**
 * The stub layout never enters PullDownCanceled, PullUpCanceled, RefreshReleased or LoadReleased.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    RefreshReleased, LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish
}
