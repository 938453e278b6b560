package ru.ralvodex.mozen.repository.requisite;

/**
 * Empty marker type; all Toothpick lookups of requisites use this interface.
 */
public interface RequisiteRepository {}
