/*
 * Header source whose pattern defaults to "*", and getPattern returns it unchanged.
 */
package analytics.autotrack.exposure;

public class AllPagesFilter extends MapHeaderSource implements PatternProvider, HeaderSource {

    public String pattern = "*";

    @Override
    public String getPattern() {
        return this.pattern;
    }
}
