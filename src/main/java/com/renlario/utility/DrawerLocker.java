/*
 * Lets a component ask its host to lock or unlock the drawer.
 */
package com.renlario.utility;

public interface DrawerLocker {
    void setDrawerLocked(boolean lock);
}
