package oaid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/**
 * Stand-in for the device's OAID service (outside, on the device): answers the id call
 * (descriptor com.uodis.opendevice.aidl.OpenDeviceIdentifierService, transaction 1) with an id it
 * makes once and keeps in its preferences.
 */
public class OpenIdsStandInService extends Service {
    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(oaid());
                return true;
            }
        };
    }

    private String oaid() {
        android.content.SharedPreferences prefs = getSharedPreferences("open_ids", MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).commit();
        }
        return id;
    }
}
