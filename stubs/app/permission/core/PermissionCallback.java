package app.permission.core;

import java.util.List;

/** Replacement for the runtime-permission helper's result callback. */
public interface PermissionCallback {
    /** @param all whether every requested permission was granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never whether the user chose not to be asked again for these */
    void onDenied(List<String> permissions, boolean never);
}
