/*
 * Caches the four TextViews of one operation-history row, so callers read them as fields instead
 * of repeating lookups. bind finds each view by id under the given root and passes them to the
 * constructor, which only stores them.
 */
package ru.ralvodex.mozen.operationhistory.list.databinding;

import android.view.View;
import android.widget.TextView;

import ru.ralvodex.mozen.R;

/**
 * Holds the four text views of one operation row (R.layout.operation_history_operation_item_view).
 */
public final class OperationHistoryOperationItemViewBinding {
  public final TextView operationHistoryOperationTitle;

  public final TextView operationHistoryOperationAmount;

  public final TextView operationHistoryOperationDescription;

  public final TextView operationHistoryOperationDate;

  public OperationHistoryOperationItemViewBinding(TextView operationHistoryOperationTitle,
      TextView operationHistoryOperationAmount,
      TextView operationHistoryOperationDescription, TextView operationHistoryOperationDate) {
    this.operationHistoryOperationTitle = operationHistoryOperationTitle;
    this.operationHistoryOperationAmount = operationHistoryOperationAmount;
    this.operationHistoryOperationDescription = operationHistoryOperationDescription;
    this.operationHistoryOperationDate = operationHistoryOperationDate;
  }

  /**
   * findViewById searches root and its descendants and returns null for an id it cannot find. A
   * layout missing one of the four ids therefore gives a binding with that field null, not an
   * exception here.
   */
  public static OperationHistoryOperationItemViewBinding bind(View root) {
    return new OperationHistoryOperationItemViewBinding(
        root.findViewById(R.id.operation_history_operation_title),
        root.findViewById(R.id.operation_history_operation_amount),
        root.findViewById(R.id.operation_history_operation_description),
        root.findViewById(R.id.operation_history_operation_date));
  }
}
