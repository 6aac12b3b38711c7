/*
 * Checked exception that carries a numeric error code with an optional message or cause, and
 * stores the code in a public field.
 */
package analytics.autotrack.exposure;

public class OaidException extends Exception {

    /**
     * Set by every constructor and readable by callers.
     */
    public int errorCode;

    public OaidException(int errorCode) {
        this.errorCode = errorCode;
    }

    public OaidException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public OaidException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
