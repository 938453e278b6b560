/*
 * Abstract class with no members, so it cannot be instantiated.
 */
package ru.ralvodex.mozen.store.root;

public abstract class RootStateKt {
}
