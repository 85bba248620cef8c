/*
 * Holds the auth service binder so it can be passed wherever an IInterface is expected, and
 * asBinder is its only method.
 */
package auth.client;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy implements IInterface {
	
	 public final IBinder binder;

     public AuthServiceProxy(IBinder binder) {
         this.binder = binder;
     }

     @Override
     public final IBinder asBinder() {
         return this.binder;
     }
}
