/*
 * Receives parsed checkout status replies and reconnect requests, delivered on the UI thread by
 * the utilities.
 */
package com.renlario.flashdeal;

public interface FdCheckoutEventListener {
     void fdCheckoutServerResponse(FDCheckoutResponse fdCheckoutResponse);
     void socketReconnect();
}
