package ru.ralvodex.base.preference;

public interface EncryptedAppPreference {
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
