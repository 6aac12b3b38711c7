package PelsaNia.oOoOu15eoOoOue53u15e.oOooou11aoOooou44eu11a;

public class BottomLogger extends AbstractLogger {
    public static BottomLogger instance = new BottomLogger();

    @Override
    public String getTag() {
        return "Bottom";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
