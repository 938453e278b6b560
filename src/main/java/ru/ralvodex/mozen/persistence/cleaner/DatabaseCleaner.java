package ru.ralvodex.mozen.persistence.cleaner;

/**
 * Empties every table of the app database, for example on logout.
 */
public interface DatabaseCleaner {
  void clearDatabase();
}
