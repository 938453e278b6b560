package ru.ralvodex.mozen.usecase.globalevent;

/**
 * Declares no members, so callers reach nothing through it.
 */
public interface GlobalEventUseCase {

}
