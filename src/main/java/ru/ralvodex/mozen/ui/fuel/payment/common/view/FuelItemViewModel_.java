/*
 * Describes one fuel item row for an Epoxy list. It holds a selected flag, price text, type text
 * and a click callback, pushes them onto a FuelItemView built in code, and compares by value so
 * the controller can tell which rows changed. When bound against an earlier model, it updates only
 * the properties that differ.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FuelItemViewModel_ extends EpoxyModel<FuelItemView> implements GeneratedModel<FuelItemView> {
  public boolean isSelected;
  public StringAttributeData price;
  public StringAttributeData type;
  /**
   * The listener counts in equals and hashCode only by whether it is set, so swapping one non-null
   * listener for another keeps the model equal.
   */
  public Function0<Unit> clickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation lets the pre- and post-bind checks report changes made to this
    // model after it was added.
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FuelItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(FuelItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(FuelItemView view) {
    // Clearing the listener stops a recycled view from calling back into the model it showed
    // before.
    view.setClickListener(null);
  }

  @Override
  public final void bind(FuelItemView view, EpoxyModel<?> previousModel) {
    // With no earlier model of this type there is nothing to compare against, so every property is
    // set.
    if (!(previousModel instanceof FuelItemViewModel_)) {
      bind(view);
      return;
    }
    FuelItemViewModel_ that = (FuelItemViewModel_) previousModel;
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (isSelected != that.isSelected) {
      view.setIsSelected(isSelected);
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      view.setPrice(price.toString(view.getContext()));
    }
    if (type != null ? !type.equals(that.type) : that.type != null) {
      view.setType(type.toString(view.getContext()));
    }
  }

  /**
   * Price and type are dereferenced here, so both must be set before the model is bound.
   */
  @Override
  public final void bind(FuelItemView view) {
    view.setClickListener(clickListener);
    view.setIsSelected(isSelected);
    view.setPrice(price.toString(view.getContext()));
    view.setType(type.toString(view.getContext()));
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView instead of a layout resource, so asking for a default layout is an
    // error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final FuelItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final FuelItemViewModel_ isSelected(boolean isSelected) {
    // Each setter calls onMutation before changing state so the base class can validate the
    // change.
    onMutation();
    this.isSelected = isSelected;
    return this;
  }

  public final FuelItemViewModel_ price(CharSequence price) {
    onMutation();
    this.price = new StringAttributeData(price);
    return this;
  }

  public final FuelItemViewModel_ type(CharSequence type) {
    onMutation();
    this.type = new StringAttributeData(type);
    return this;
  }

  public final FuelItemViewModel_ clickListener(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span makes the row fill a whole grid line, for example both spans of a
    // two-column grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FuelItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    FuelItemViewModel_ that = (FuelItemViewModel_) o;
    if (isSelected != that.isSelected) return false;
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (type != null ? !type.equals(that.type) : that.type != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Uses the same fields as equals so equal models hash alike; isSelected adds 1 or 0, and the
   * listener adds 1 or 0 by presence only.
   */
  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151 + (isSelected ? 1 : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FuelItemViewModel_{"
        + "isSelected_Boolean=" + isSelected
        + ", price_StringAttributeData=" + price
        + ", type_StringAttributeData=" + type
        + "}"
        + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    FuelItemView view = new FuelItemView(parent.getContext());
    // The view is not inflated, so it gets wrap-content margin params here.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}
