package app.widget.refresh.api.listener;

import PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168.oOooou11aoOooou44eu11a;
import PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2;

import app.widget.refresh.api.layout.RefreshView;

/** Part of the pull-to-refresh replacement (see com.scwang.smartrefresh.layout.SmartRefreshLayout): the load-more listener under the name SearchResponseCallback implements. */
public interface LoadMoreListener extends oOooou11aoOooou44eu11a {
    void onLoadMore(RefreshView refreshView);

    @Override
    default void oOooOęoOooOၑę(O0Ooou16bO0Ooou6d0u16b_2 layout) {
        onLoadMore((RefreshView) layout);
    }
}
