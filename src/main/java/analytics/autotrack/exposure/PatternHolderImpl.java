/*
 * Header source holding a settable pattern string, which is null until setPattern is called.
 */
package analytics.autotrack.exposure;

public class PatternHolderImpl extends MapHeaderSource implements HeaderSource, PatternHolder {

    public String pattern;

    @Override
    public String getPattern() {
        return this.pattern;
    }

    public void setPattern(String pattern2) {
        this.pattern = pattern2;
    }
}
