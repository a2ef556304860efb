package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stand-in for the Maps model's RuntimeRemoteException (com.google.android.gms:play-services-maps),
 * which no registry serves: a RemoteException carried as an unchecked exception.
 */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
