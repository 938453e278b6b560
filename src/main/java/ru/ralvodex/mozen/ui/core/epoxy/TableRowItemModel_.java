/*
 * Describes one TableRowItem, a label and value pair, for an Epoxy controller. The two setters
 * store their text, buildView creates the row in code at full width, and bind copies both texts
 * onto it, each resolved against the view's context. When the previously bound model is of the
 * same class, only attributes that differ are pushed again. equals and hashCode cover the same two
 * attributes, so Epoxy's diffing reuses rows whose label and value are unchanged.
 */
package ru.ralvodex.mozen.ui.core.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Epoxy model for {@link TableRowItem}
 */
public class TableRowItemModel_ extends EpoxyModel<TableRowItem>
        implements GeneratedModel<TableRowItem> {
  public StringAttributeData label;

  public StringAttributeData value;

  /**
   * onMutation runs before the write so that changing a model already added to a controller is
   * caught.
   */
  public TableRowItemModel_ label(CharSequence label) {
    onMutation();
    this.label = new StringAttributeData(label);
    return this;
  }

  public TableRowItemModel_ value(CharSequence value) {
    onMutation();
    this.value = new StringAttributeData(value);
    return this;
  }

  @Override
  public void bind(TableRowItem dataBindingHolder) {
    // Disabled is always reset to false, because the model has no attribute that could set it.
    dataBindingHolder.setDisabled( false);
    dataBindingHolder.setValue(value.toString(dataBindingHolder.getContext()));
    dataBindingHolder.setLabel(label.toString(dataBindingHolder.getContext()));
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The view is built in code with full width and wrapped height, which is why getDefaultLayout() cannot return
    // a layout.
    TableRowItem v =  new TableRowItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  @Override
  public void unbind(TableRowItem object) {}

  @Override
  public void handlePostBind(TableRowItem dataBindingHolder, int position) {
    // Running this after bind catches a setter called on the model while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TableRowItem dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model first, then runs Epoxy's debug validation against that controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(TableRowItem dataBindingHolder, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class carries no comparable state, so the row gets a full bind.
    if (!(previouslyBoundModel instanceof TableRowItemModel_)) {
      bind((TableRowItem) dataBindingHolder);
    } else {
      TableRowItemModel_ that = (TableRowItemModel_) previouslyBoundModel;

      // Null-safe comparison: a change from a value to null still counts as a difference and is
      // pushed. Here value is set before label, the reverse of the full bind's order.
      if (value != null ? !value.equals(that.value) : that.value != null) {
        ((TableRowItem) dataBindingHolder).setValue(value.toString(((TableRowItem) dataBindingHolder).getContext()));
      }
      if (label != null ? !label.equals(that.label) : that.label != null) {
        ((TableRowItem) dataBindingHolder).setLabel(label.toString(((TableRowItem) dataBindingHolder).getContext()));
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if ((!(o instanceof TableRowItemModel_))) return false;
    if (!super.equals(o)) return false;
    TableRowItemModel_ that = (TableRowItemModel_) o;
    {
      StringAttributeData _that = that.label;
      if (label != null ? !label.equals(_that) : _that != null) return false;
    }
    {
      StringAttributeData _that = that.value;
      if (value != null ? !value.equals(_that) : _that != null) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31^6: the always-zero terms folded into one factor
    int result = super.hashCode() * 887503681;
    // No extra factor of 31 is needed for label, because the folded factor already includes it.
    // With both attributes null the result is super.hashCode() times 31^7, wrapping on int
    // overflow.
    result = result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Disabled is printed as the constant false, matching what bind always sets.
    return "TableRowItemModel_{" +
        "disabled_Boolean=" + false +
        ", label_StringAttributeData=" + label +
        ", value_StringAttributeData=" + value +
        "}" + super.toString();
  }

  @Override
  public TableRowItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TableRowItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Every row spans the whole grid width: with 2 spans per row this returns 2.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returning 0 keeps Epoxy's default view-type lookup from calling getDefaultLayout, which
    // throws.
    return 0;
  }

}
