package ru.ralvodex.mozen.persistence.requisite.tinkoffbinding;

/**
 * Marker type for binding persistence; it declares no methods.
 */
public interface TinkoffBindingRequisitePersistence {
}
