package ru.ralvodex.mozen.domain.serverconfig;

/**
 * Marker interface with no members.
 */
public interface ServerConfiguration {}
