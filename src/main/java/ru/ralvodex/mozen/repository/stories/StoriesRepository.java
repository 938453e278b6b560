package ru.ralvodex.mozen.repository.stories;

/**
 * Empty marker type that stories consumers are injected by.
 */
public interface StoriesRepository {}
