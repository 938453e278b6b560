package ru.ralvodex.base.domain.core.util.resources;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface ResourceReader {
}
