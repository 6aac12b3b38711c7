package PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.O0OOou168O0OOoua9au168;

/** Part of the pull-to-refresh replacement (see com.scwang.smartrefresh.layout.SmartRefreshLayout): called when the list is pulled up past its end. */
public interface oOooou11aoOooou44eu11a {
    void oOooOęoOooOၑę(PelsaNia.Oo00ou180Oo00ouab0u180.oOooOu119oOooOu1051u119.oOooou11aoOooou44eu11a.oOooou11aoOooou44eu11a.O0Ooou16bO0Ooou6d0u16b_2 layout);
}
