package PelsaNia.O00oou165O00oou4c2u165.O0oo0u174O0oo0u1009u174;

/**
 * Replacement for the renamed download library's request builder (not on Maven Central): the
 * address to fetch and the folder and file name to write it to.
 */
public class oOOoou15foOOooucb5u15f {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public oOOoou15foOOooucb5u15f(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
