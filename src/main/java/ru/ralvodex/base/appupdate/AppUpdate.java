package ru.ralvodex.base.appupdate;

/**
 * Offers the update the store has for the app (AndroidAppUpdate checks at most every two days).
 */
public interface AppUpdate {
  void checkForAppUpdate();
}
