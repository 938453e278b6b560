/*
 * Describes one fuel dispenser row for an Epoxy list. The controller adds the model, Epoxy builds
 * a FuelDispenserItemView in code, and then binds the lock flag, gas availability, label and click
 * callback into it. On a rebind, the diffing bind pushes only the values that changed. equals and
 * hashCode use the same fields, so Epoxy can tell whether a row needs rebinding. Setters call
 * onMutation so that changes made after the model was added are caught.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FuelDispenserItemViewModel_ extends EpoxyModel<FuelDispenserItemView> implements GeneratedModel<FuelDispenserItemView> {
  public boolean isLocked;

  public boolean isGasAvailable;

  public StringAttributeData label;

  /**
   * Compared only by whether it is null, both in equals and in the diffing bind.
   */
  public Function0<Unit> clickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state so the pre-bind and post-bind checks can detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FuelDispenserItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(FuelDispenserItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Margins are refreshed after every bind, once the new values are on the view.
    view.updateMargins();
  }

  @Override
  public View buildView(ViewGroup parent) {
    View view = new FuelDispenserItemView(parent.getContext());
    // Full width with content height. MarginLayoutParams allows margins to be applied to this row.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each row fill a whole line in a grid.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void bind(FuelDispenserItemView object) {
    object.setIsLocked(isLocked);
    object.setIsGasAvailable(isGasAvailable);
    object.setClickListener(clickListener);
    // label must be set before binding, because it is turned into text here using the view's
    // context.
    object.setLabel(label.toString(object.getContext()));
  }

  @Override
  public void unbind(FuelDispenserItemView object) {
    // Clearing the listener keeps a recycled view from invoking this row's callback.
    object.setClickListener(null);
  }

  // Pushes only the properties that differ from the previously bound model.
  @Override
  public void bind(FuelDispenserItemView view, EpoxyModel<?> previousModel) {
    // A null or foreign previous model gives no baseline, so every property is bound.
    if (!(previousModel instanceof FuelDispenserItemViewModel_)) {
      bind(view);
      return;
    }
    FuelDispenserItemViewModel_ that = (FuelDispenserItemViewModel_) previousModel;
    if (isLocked != that.isLocked) {
      view.setIsLocked(isLocked);
    }
    if (isGasAvailable != that.isGasAvailable) {
      view.setIsGasAvailable(isGasAvailable);
    }
    // Only a change between null and non-null reaches the view here.
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      view.setLabel(label.toString(view.getContext()));
    }
  }

  @Override
  public FuelDispenserItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public FuelDispenserItemViewModel_ label(CharSequence label) {
    onMutation();
    // The text is wrapped in StringAttributeData, which both binds turn into a string using the
    // view's context.
    this.label = new StringAttributeData(label);
    return this;
  }

  public FuelDispenserItemViewModel_ isLocked(boolean isLocked) {
    onMutation();
    this.isLocked = isLocked;
    return this;
  }

  public FuelDispenserItemViewModel_ isGasAvailable(boolean isGasAvailable) {
    onMutation();
    this.isGasAvailable = isGasAvailable;
    return this;
  }

  public FuelDispenserItemViewModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FuelDispenserItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FuelDispenserItemViewModel_ that = (FuelDispenserItemViewModel_) o;
    if (isLocked != that.isLocked) {
      return false;
    }
    if (isGasAvailable != that.isGasAvailable) {
      return false;
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // clickListener contributes only its presence, matching equals, so equal models always hash
    // alike.
    int result = super.hashCode() * 28629151;
    result = 31 * result + (isLocked ? 1 : 0);
    result = 31 * result + (isGasAvailable ? 1 : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The click callback is left out of the text.
    return "FuelDispenserItemViewModel_{"
        + "isLocked_Boolean=" + isLocked
        + ", isGasAvailable_Boolean=" + isGasAvailable
        + ", label_StringAttributeData=" + label
        + "}"
        + super.toString();
  }
}
