/*
 * Single no-argument callback that a fragment uses to notify its host.
 */
package com.renlario.utility;

public interface FragmentCallBackListener {
    void callBackFunction();
}
