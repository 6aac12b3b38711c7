/*
 * fetch returns at once when an id is cached. Otherwise it tries the reflective provider and
 * returns as soon as that yields any value; only when the provider is missing or throws does it
 * bind the configured service. The binding's callback reads the id over the binder on FullTrace's
 * handler, stores either the id or the error, then unbinds, so each bind serves one read.
 */
package analytics.autotrack.exposure;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Gets the device's OAID into AppConfig's cache: from the system id provider when the device has
 * one (OaidProviderLoader), else from the device id service named by the manifest setting
 * "oaid_service" (package/class).
 */
public class OaidHelper implements ServiceConnection {
    /**
     * The latest failure, replaced by each new error and cleared after a successful read.
     */
    public static OaidException lastError;
    public final Context context;

    public OaidHelper(Context context) {
        this.context = context;
    }

    public static void fetch(Context context) {
        AppConfig config = AppConfig.getInstance();
        // A cached non-empty id stops all further work.
        if (!TextUtils.isEmpty(config.cache.oaid)) {
            return;
        }
        if (OaidProviderLoader.getOaidMethod != null) {
            try {
                // Any result, even null, is stored and ends the fetch; only an exception falls
                // through to the service.
                config.cache.oaid = (String) OaidProviderLoader.getOaidMethod.invoke(OaidProviderLoader.idProviderInstance, context);
                return;
            } catch (Exception e) {
            }
        }
        // unflattenFromString needs "package/class"; an absent setting reads as "", which has no
        // slash and gives null, so nothing is bound.
        ComponentName service = ComponentName.unflattenFromString(DeviceUtils.getMetaData(context, "oaid_service"));
        if (service == null) {
            return;
        }
        Context app = context.getApplicationContext();
        try {
            // Bound through the application context, so the binding does not depend on the
            // caller's activity; a new helper serves as the connection, and its callback does the
            // read.
            app.bindService(new Intent().setComponent(service), new OaidHelper(app), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A failure to bind is stored with code 1008 rather than thrown.
            lastError = new OaidException(1008, e);
        }
    }

    public static String readOaid(IBinder binder) throws OaidException {
        if (binder == null) {
            // A null binder is reported as a service error before any remote call.
            throw new OaidServiceException("device id service not bound");
        }
        try {
            return new OpenDeviceIdService.Stub.Proxy(binder).getOaid();
        } catch (RemoteException | RuntimeException e) {
            // Remote and runtime failures are rethrown as OaidServiceException, carrying their
            // message.
            throw new OaidServiceException(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder binder) {
        // The read is handed to FullTrace's handler rather than done inside this callback.
        FullTrace.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig.getInstance().cache.oaid = readOaid(binder);
                    // A successful read clears any earlier error.
                    lastError = null;
                } catch (OaidException e) {
                    lastError = e;
                }
                try {
                    // Unbinds after one read whatever the outcome, using the same application
                    // context that made the binding.
                    context.unbindService(OaidHelper.this);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
