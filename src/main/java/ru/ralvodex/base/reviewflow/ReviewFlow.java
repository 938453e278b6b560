package ru.ralvodex.base.reviewflow;

/**
 * The store's rate-the-app flow (called from the dashboard's rate row).
 */
public interface ReviewFlow {
  void launchReviewFlow();
}
