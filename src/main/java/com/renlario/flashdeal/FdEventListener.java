/*
 * Receives parsed DealStatus replies and reconnect requests, both delivered on the UI thread by
 * FDUtils.
 */
package com.renlario.flashdeal;

public interface FdEventListener {
     void fdServerResponse(FDResponse object);
     void socketReconnect();
}
