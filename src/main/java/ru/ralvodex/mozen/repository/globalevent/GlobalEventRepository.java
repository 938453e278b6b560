package ru.ralvodex.mozen.repository.globalevent;

/**
 * Declares no members here; implementations and callers depend only on this type name.
 */
public interface GlobalEventRepository {
}
