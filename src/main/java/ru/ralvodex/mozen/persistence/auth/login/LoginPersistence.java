package ru.ralvodex.mozen.persistence.auth.login;

/**
 * Flags of the first start and the count of wrong PIN codes in a row.
 */
public interface LoginPersistence {
  boolean getOnPrivacyPolicyShown();

  void savePrivacyPolicyShown();

  boolean getOnboardingShown();

  void saveFirstEnterShown();

  /**
   * A PIN code is set when the encrypted store has been set up under it.
   */
  boolean getPinCodeEnabled();

  int getPinCodeHint();

  void incrementPinCodeHint();

  void resetPinCodeHint();
}
