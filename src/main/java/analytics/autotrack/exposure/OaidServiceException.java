/*
 * OAID failure that always uses error code 1009 together with a message.
 */
package analytics.autotrack.exposure;

public class OaidServiceException extends OaidException {

    public OaidServiceException(String message) {
        super(1009, message);
    }
}
