/*
 * Base for tagged Android loggers: subclasses supply the tag and an on/off switch, and the error,
 * debug and verbose helpers append a throwable's stack trace to the message before passing it to
 * log, which drops everything while disabled.
 */
package analytics.autotrack.exposure;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public abstract class AbstractLogger {

    public final void log(int i7, String str) {
        // Android log priorities start at 2 (VERBOSE), so any lower value is discarded.
        if (!isEnabled() || i7 < 2) {
            return;
        }
        Log.println(i7, getTag(), str);
    }

    // Returns an empty string when an UnknownHostException is anywhere in the cause chain
    public final String stackTrace(Throwable th) {
        if (th == null) {
            return "";
        }
        for (Throwable th2 = th; th2 != null; th2 = th2.getCause()) {
            if (th2 instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    public abstract String getTag();

    public abstract boolean isEnabled();

    public void error(String str, Throwable th) {
        // A null throwable, or one with UnknownHostException in its cause chain, leaves only the
        // message followed by a trailing newline.
        log(6, str + "\n" + stackTrace(th));
    }

    public void debug(String str, Throwable th) {
        log(3, str + "\n" + stackTrace(th));
    }

    public void verbose(String str, Throwable th) {
        log(2, str + "\n" + stackTrace(th));
    }
}
