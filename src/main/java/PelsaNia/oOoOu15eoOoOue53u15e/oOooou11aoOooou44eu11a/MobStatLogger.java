package PelsaNia.oOoOu15eoOoOue53u15e.oOooou11aoOooou44eu11a;

public class MobStatLogger extends AbstractLogger {
    public static MobStatLogger instance = new MobStatLogger();

    @Override
    public String getTag() {
        return "BaiduMobStat";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
