/*
 * Binder interface with two remote calls: read an identifier string, and set an opt-out flag that
 * returns a boolean.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdentifierService extends IInterface {
   String getId() throws RemoteException;

   boolean setOptOut(boolean optOut) throws RemoteException;
}
