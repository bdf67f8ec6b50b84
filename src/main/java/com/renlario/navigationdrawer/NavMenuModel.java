package com.renlario.navigationdrawer;

/**
 * One entry of the drawer menu list that NavConstant builds. The list is built empty and nothing
 * reads an entry: the drawer shows the NavigationView's own menu.
 */
public class NavMenuModel {
}
