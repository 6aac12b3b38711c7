/*
 * A single static flag shared by every reader in the process, false until assigned.
 */
package analytics.autotrack.exposure;

/** Whether auto-trace runs; the start turns it on. */
public class AutoTraceConfig {
    public static boolean enabled;
}
