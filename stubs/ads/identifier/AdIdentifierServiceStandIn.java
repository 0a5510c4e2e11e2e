// Stand-in for the outside advertising-id service: a Binder that answers AdIdentifierServiceProxy's
// two calls, 1 (the id it was made with) and 2 (stores the opt-out flag and answers it).
package ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdIdentifierServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final String id;
    public boolean optOut;

    public AdIdentifierServiceStandIn(String id) {
        this.id = id;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(id);
        } else {
            // Keeps whatever flag the caller sends; the real service reports the user's own
            // setting instead.
            optOut = data.readInt() != 0;
            reply.writeNoException();
            reply.writeInt(optOut ? 1 : 0);
        }
        return true;
    }
}
