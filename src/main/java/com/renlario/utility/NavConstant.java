/*
 * Supplies the navigation menu list; getMenuNavigasi returns a new empty ArrayList on every call.
 */
package com.renlario.utility;

import com.renlario.navigationdrawer.NavMenuModel;

import java.util.ArrayList;

public class NavConstant {
    public static ArrayList<NavMenuModel> getMenuNavigasi (){
        return new ArrayList<>();
    }
}
