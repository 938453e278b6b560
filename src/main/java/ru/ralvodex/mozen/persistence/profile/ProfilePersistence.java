package ru.ralvodex.mozen.persistence.profile;

import kotlinx.coroutines.flow.Flow;

/**
 * The single stored user profile.
 */
public interface ProfilePersistence {
  void save(User_profile profile);

  /**
   * Emits the profile each time it changes; nothing is emitted while none is stored.
   */
  Flow<User_profile> observe();

  void clear();
}
