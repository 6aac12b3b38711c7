// Part of the pull-to-refresh replacement (see com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the list is pulled down. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
