package ru.ralvodex.base.preference;

public interface EncryptedAppPreference {
  /**
   * Sets the store up under this password (a new salt) and leaves it unlocked.
   */
  void protectWithPassword(String password);

  /**
   * Derives the keys from the password; a wrong password throws and the store stays locked.
   */
  void unlock(String password);

  /**
   * Throws, as unlock does, when the password is wrong.
   */
  void checkPassword(String password);

  /**
   * Re-encrypts every stored value under the new password; the store must be unlocked.
   */
  void changePassword(String newPassword);

  /**
   * From outside it is referenced as EncryptedAppPreference.LockState, with NotInitialized
   * declared first.
   */
  enum LockState {
    NotInitialized,
    Locked,
    Unlocked,
    ;
  }
}
