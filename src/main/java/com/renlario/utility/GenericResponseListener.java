/*
 * Typed callback: onSuccess carries a value, onError carries a Throwable, onHandelError carries
 * nothing.
 */
package com.renlario.utility;

public interface GenericResponseListener<T> {
    void onSuccess(T value);

    void onError(Throwable e);

    void onHandelError();
}
