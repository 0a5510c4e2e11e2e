/*
 * Pairs a binder with its interface descriptor. Callers write their arguments into the parcel from
 * obtainParcel, which already holds the token, then pass it to transact with a call code and get
 * back the reply ready for its results.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Client side of a binder interface: writes its token, sends a call and reads the reply's exception header
public class BinderProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      this.descriptor = descriptor;
   }

   public IBinder asBinder() {
      return binder;
   }

   public Parcel obtainParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(descriptor);
      return data;
   }

   public Parcel transact(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         binder.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         // This always runs, so data is spent after transact; the reply is the caller's to
         // recycle.
         data.recycle();
      }
      return reply;
   }
}
