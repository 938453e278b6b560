/*
 * Abstract class with no members, so it declares nothing to call.
 */
package ru.ralvodex.mozen.home.screen.view;

public abstract class MozenBottomNavigationViewKt {
}
