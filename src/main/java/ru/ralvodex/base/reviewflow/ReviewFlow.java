package ru.ralvodex.base.reviewflow;

/**
 * Marker interface with no members; it declares nothing for implementers to provide.
 */
public interface ReviewFlow {
}
