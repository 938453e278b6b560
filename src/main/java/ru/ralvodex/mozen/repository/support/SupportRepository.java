package ru.ralvodex.mozen.repository.support;

/**
 * Empty marker type that support consumers are injected by.
 */
public interface SupportRepository {}
