package ru.ralvodex.mozen.persistence.acquiring;

/**
 * Has no members, so callers can do nothing through this type alone.
 */
public interface AcquiringBindingPersistence {

}
