/*
 * Binder interface for reading an OAID string from a remote service; the nested Proxy wraps an
 * IBinder and makes the call as one Binder transaction.
 */
package analytics.autotrack.exposure;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {

    String getOaid() throws RemoteException;

    public abstract static class Stub extends Binder implements OpenDeviceIdService {

        public static final int transactionCode = 0;

        public static class Proxy implements OpenDeviceIdService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, so they
                // are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first so the receiving side can check that the call
                    // targets this interface descriptor.
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side reported, before the string result is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
