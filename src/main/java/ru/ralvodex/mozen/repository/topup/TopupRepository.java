package ru.ralvodex.mozen.repository.topup;

/**
 * Empty marker type that top-up consumers are injected by.
 */
public interface TopupRepository {}
