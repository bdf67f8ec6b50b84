/*
 * Lets a component ask its host to set footer visibility.
 */
package com.renlario.utility;

public interface FooterVisibility {
    public void setFooterVisibility(int visibility);
}
