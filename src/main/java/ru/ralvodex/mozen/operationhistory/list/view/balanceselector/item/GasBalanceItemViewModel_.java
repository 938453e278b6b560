/*
 * Epoxy model for a GasBalanceItemView row that holds a Money balance and an optional top-up click
 * listener. Each setter calls onMutation before changing a field and returns the model for
 * chaining. balance must be supplied before addTo. Binding pushes the fields into the view, either
 * all of them or only those that differ from the previous model, and unbind clears the listener.
 * equals and hashCode cover the same fields, and Epoxy's diffing uses them to decide whether a row
 * changed.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.mozen.domain.entity.money.Money;

public class GasBalanceItemViewModel_ extends EpoxyModel<GasBalanceItemView> implements GeneratedModel<GasBalanceItemView> {
  /**
   * Bit 0 records that balance was set; addTo throws if it is clear when the model is added.
   */
  public final BitSet setFlags = new BitSet(2);
  public Money balance;
  /**
   * Only whether it is null takes part in equals, hashCode and the diff bind. Replacing one
   * non-null listener with another leaves the model equal, and the view keeps the earlier
   * listener.
   */
  public Function0 topUpClickListener = null;

  /**
   * Both handlePostBind and handlePreBind compare the model's state by the given hash i and
   * report a change with the message passed to validateStateHasNotChangedSinceAdded.
   */
  @Override
  public final void handlePostBind(GasBalanceItemView obj, int i) {
    GasBalanceItemView view = (GasBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GasBalanceItemView obj, int i) {
    GasBalanceItemView view = (GasBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setBalance");
    }
  }

  @Override
  public final GasBalanceItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final GasBalanceItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void bind(GasBalanceItemView o, EpoxyModel<?> other) {
    GasBalanceItemView view = (GasBalanceItemView)o;
    // A previous model of another type gives nothing to diff against, so every attribute is
    // pushed.
    if (!(other instanceof GasBalanceItemViewModel_)) {
      view.setTopUpClickListener(this.topUpClickListener);
      view.setBalance(this.balance);
      return;
    }
    GasBalanceItemViewModel_ that = (GasBalanceItemViewModel_) other;
    if ((this.topUpClickListener == null) != (that.topUpClickListener == null)) {
      view.setTopUpClickListener(this.topUpClickListener);
    }
    // balance is re-set only when it is unequal by equals; a new Money instance that equals the
    // old one leaves the view untouched.
    if (this.balance != null ? !this.balance.equals(that.balance) : that.balance != null) {
      view.setBalance(this.balance);
    }
  }

  @Override
  public final void bind(GasBalanceItemView o) {
    GasBalanceItemView view = (GasBalanceItemView)o;
    view.setTopUpClickListener(topUpClickListener);
    view.setBalance(balance);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    GasBalanceItemView view = new GasBalanceItemView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Folds balance and then the listener flag into super.hashCode times 31^5. For example, with
    // super hash h, balance hash b and a listener set, the result is 31*(h*28629151 + b) + 1,
    // wrapping silently on int overflow.
    result = result + (balance != null ? balance.hashCode() : 0);
    result = 31 * result + (topUpClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GasBalanceItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    GasBalanceItemViewModel_ that = (GasBalanceItemViewModel_) o;
    if ((balance != null ? !balance.equals(that.balance) : that.balance != null)) {
      return false;
    }
    if ((topUpClickListener == null) != (that.topUpClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void unbind(GasBalanceItemView o) {
    GasBalanceItemView view = (GasBalanceItemView)o;
    // Clearing the listener on unbind stops a recycled view from calling back into this model.
    view.setTopUpClickListener(null);
  }

  @Override
  public final String toString() {
    return "GasBalanceItemViewModel_{" +
        "balance_Money=" + balance +
        "}" + super.toString();
  }

  public final GasBalanceItemViewModel_ balance(Money balance) {
    // onMutation runs before any field changes, so Epoxy can reject edits to a model already added
    // to a controller.
    onMutation();
    // The bit is set even for balance(null), so a null balance still passes the addTo check.
    setFlags.set(0);
    this.balance = balance;
    return this;
  }

  public final GasBalanceItemViewModel_ topUpClickListener(Function0 topUpClickListener) {
    onMutation();
    this.topUpClickListener = topUpClickListener;
    return this;
  }
}
