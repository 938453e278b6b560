/*
 * Epoxy model for a ParkBalanceItemView row driven by a Props object plus optional top-up and
 * fill-car click listeners. props must be supplied before addTo; the listeners may stay null. A
 * full bind sets both listeners and then Props, while the diff bind repeats only the changed
 * parts. unbind nulls both listeners, so a recycled view fires no callbacks from this model.
 * equals and hashCode compare Props by equals and the listeners by nullness, and Epoxy uses this
 * to decide on a rebind.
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

public class ParkBalanceItemViewModel_ extends EpoxyModel<ParkBalanceItemView> implements GeneratedModel<ParkBalanceItemView> {
  /**
   * Three bits are allocated but only bit 0 (props) is checked in addTo.
   */
  public final BitSet setFlags = new BitSet(3);
  /**
   * Compared with Props.equals, so an equal copy from a new model skips bindProps entirely.
   */
  public ParkBalanceItemView.Props props;
  /**
   * Both listeners count only by being null or not. Swapping one non-null lambda for another
   * leaves the model equal, and the diff bind keeps the old one on the view.
   */
  public Function0 topUpClickListener = null;
  public Function0 fillCarClickListener = null;

  @Override
  public final void handlePostBind(ParkBalanceItemView obj, int i) {
    ParkBalanceItemView view = (ParkBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ParkBalanceItemView obj, int i) {
    ParkBalanceItemView view = (ParkBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs on every addTo, so a model built without props(...) fails as soon as a
    // controller adds it.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for props");
    }
  }

  @Override
  public final ParkBalanceItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final ParkBalanceItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    // Returns the total span count Epoxy passes first, so the row spans the full width.
    return i;
  }

  @Override
  public final void bind(ParkBalanceItemView o, EpoxyModel<?> other) {
    ParkBalanceItemView view = (ParkBalanceItemView)o;
    // Another model type leaves nothing to diff, so listeners are set before bindProps, in the
    // same order as the full bind below.
    if (!(other instanceof ParkBalanceItemViewModel_)) {
      view.setTopUpClickListener(this.topUpClickListener);
      view.setFillCarClickListener(this.fillCarClickListener);
      view.bindProps(this.props);
      return;
    }
    ParkBalanceItemViewModel_ that = (ParkBalanceItemViewModel_) other;
    if ((this.topUpClickListener == null) != (that.topUpClickListener == null)) {
      view.setTopUpClickListener(this.topUpClickListener);
    }
    if ((this.fillCarClickListener == null) != (that.fillCarClickListener == null)) {
      view.setFillCarClickListener(this.fillCarClickListener);
    }
    if (this.props != null ? !this.props.equals(that.props) : that.props != null) {
      view.bindProps(this.props);
    }
  }

  @Override
  public final void bind(ParkBalanceItemView o) {
    ParkBalanceItemView view = (ParkBalanceItemView)o;
    view.setTopUpClickListener(topUpClickListener);
    view.setFillCarClickListener(fillCarClickListener);
    view.bindProps(props);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ParkBalanceItemView view = new ParkBalanceItemView(parent.getContext());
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
    // For example, super hash h, props hash p and only the top-up listener set give ((h*28629151 +
    // p)*31 + 1)*31, wrapping on int overflow.
    result = result + (props != null ? props.hashCode() : 0);
    result = 31 * result + (topUpClickListener != null ? 1 : 0);
    result = 31 * result + (fillCarClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ParkBalanceItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    ParkBalanceItemViewModel_ that = (ParkBalanceItemViewModel_) o;
    if ((props != null ? !props.equals(that.props) : that.props != null)) {
      return false;
    }
    if ((topUpClickListener == null) != (that.topUpClickListener == null)) {
      return false;
    }
    if ((fillCarClickListener == null) != (that.fillCarClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getViewType() {
    // Returning 0 leaves Epoxy to derive the view type from the model class rather than from a
    // layout id.
    return 0;
  }

  @Override
  public final void unbind(ParkBalanceItemView o) {
    ParkBalanceItemView view = (ParkBalanceItemView)o;
    view.setTopUpClickListener(null);
    view.setFillCarClickListener(null);
  }

  @Override
  public final String toString() {
    return "ParkBalanceItemViewModel_{" +
        "props_Props=" + props +
        "}" + super.toString();
  }

  public final ParkBalanceItemViewModel_ props(ParkBalanceItemView.Props props) {
    // onMutation precedes the change, so Epoxy can reject edits to an added model. Bit 0 marks
    // props as supplied even when the value is null.
    onMutation();
    setFlags.set(0);
    this.props = props;
    return this;
  }

  public final ParkBalanceItemViewModel_ topUpClickListener(Function0 topUpClickListener) {
    onMutation();
    this.topUpClickListener = topUpClickListener;
    return this;
  }

  public final ParkBalanceItemViewModel_ fillCarClickListener(Function0 fillCarClickListener) {
    onMutation();
    this.fillCarClickListener = fillCarClickListener;
    return this;
  }
}
