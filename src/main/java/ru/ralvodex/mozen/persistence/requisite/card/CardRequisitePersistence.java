package ru.ralvodex.mozen.persistence.requisite.card;

/**
 * Marker type for card persistence; it declares no methods.
 */
public interface CardRequisitePersistence {
}
