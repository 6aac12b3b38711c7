package app.widget.refresh.api.layout;

import PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2;

/** Part of the pull-to-refresh replacement (see com.scwang.smartrefresh.layout.SmartRefreshLayout): the layout under the name SearchResponseCallback gives it. */
public interface RefreshView extends O0Ooou16bO0Ooou6d0u16b_2 {
}
