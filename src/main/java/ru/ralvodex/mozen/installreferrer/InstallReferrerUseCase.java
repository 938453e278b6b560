package ru.ralvodex.mozen.installreferrer;

/**
 * The singleton binding in InstallReferrerBindings points it at InstallReferrerUseCaseImpl.
 */
public interface InstallReferrerUseCase {

  /**
   * Asks the store for the install referrer; once it answers, the decoded referrer goes to the
   * store state.
   */
  void getAndSaveReferrer();
}
