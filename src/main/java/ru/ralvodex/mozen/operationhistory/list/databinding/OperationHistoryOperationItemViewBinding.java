package ru.ralvodex.mozen.operationhistory.list.databinding;

import android.widget.TextView;

/**
 * Holds the four text views of one operation row; the constructor order (first, fourth, second,
 * third) differs from the field names' numeric order, so callers must pass arguments by that
 * order.
 */
public final class OperationHistoryOperationItemViewBinding {
  public final TextView firstTextView;

  public final TextView fourthTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public OperationHistoryOperationItemViewBinding(TextView firstTextView,
      TextView fourthTextView,
      TextView secondTextView, TextView thirdTextView) {
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
}
