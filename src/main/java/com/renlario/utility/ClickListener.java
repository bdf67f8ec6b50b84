/*
 * Callback contract reporting a clicked view together with its position index.
 */
package com.renlario.utility;

import android.view.View;

public interface ClickListener {
    void onClick(View view,int position);
}
