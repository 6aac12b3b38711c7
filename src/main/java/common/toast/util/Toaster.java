/*
 * One shared instance shows short toasts. The Application context comes from
 * android.app.ActivityThread.currentApplication through reflection, so callers pass no context.
 * Any reflection failure is rethrown as IllegalStateException.
 */
package common.toast.util;

import android.app.Application;
import android.widget.Toast;

/** Shows short toasts through the running application's context. */
public class Toaster {
    private static final Toaster INSTANCE = new Toaster();

    public static Toaster getInstance() {
        return INSTANCE;
    }

    public void show(CharSequence text) {
        Toast.makeText(application(), text, Toast.LENGTH_SHORT).show();
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
