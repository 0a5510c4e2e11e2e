/*
 * Client-side binder proxy for the identifier interface. Each method takes a request parcel from
 * BinderProxy, adds any arguments, sends it under a fixed transaction code (1 to read the id, 2 to
 * set opt-out), reads the reply and recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelWriter;

public final class AdIdentifierServiceProxy extends BinderProxy implements AdIdentifierService {
   public AdIdentifierServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }

   public final String getId() throws RemoteException {
      Parcel data = this.obtainParcel();
      Parcel reply = this.transact(1, data);
      // The reply is read before it is recycled; after recycle() the parcel must not be touched.
      String adId = reply.readString();
      reply.recycle();
      return adId;
   }

   public final boolean setOptOut(boolean optOut) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeBoolean(data, optOut);
      Parcel reply = this.transact(2, data);
      // The reply int counts as true only when it is exactly 1; 0 or any other value gives false.
      boolean optOutValue = reply.readInt() == 1;
      reply.recycle();
      return optOutValue;
   }
}
