package ru.ralvodex.mozen.repository.acquiring;

/**
 * Marker type for the acquiring-binding repository; it declares no members.
 */
public interface AcquiringBindingRepository {
}
