package ru.ralvodex.mozen.persistence.profile.pushads;

/**
 * When the push subscription advert was last hidden, in epoch milliseconds; null if never.
 */
public interface PushAdsPersistence {
  Long getHideTime();

  void saveHideTime(long time);
}
