/*
 * Epoxy model that carries a row's light-name flag, name text and value text and applies them to a
 * WithdrawalInfoRow that it builds in code rather than inflating from a layout. Each setter calls
 * onMutation before writing its field, and the pre-bind and post-bind hooks check that the model's
 * state has not changed since it was added to a controller, so a model must not be edited after
 * addTo. When Epoxy rebinds a view, the two-argument bind pushes only the fields that differ from
 * the previous model. equals and hashCode cover the same three fields plus the base model's state,
 * so diffing sees content changes.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WithdrawalInfoRowModel_ extends EpoxyModel<WithdrawalInfoRow> implements GeneratedModel<WithdrawalInfoRow> {
  /**
   * Public fields hold the bound values; the setters below are the path that runs the mutation
   * check.
   */
  public boolean isLightName_Boolean;
  public CharSequence nameText_CharSequence;
  public CharSequence valueText_CharSequence;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which the validate calls in the bind
    // hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, WithdrawalInfoRow object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public View buildView(ViewGroup parent) {
    WithdrawalInfoRow v = new WithdrawalInfoRow(parent.getContext());
    // Rows span the parent's full width and wrap their content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(WithdrawalInfoRow object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(WithdrawalInfoRow object) {
    // Nothing to do here.
  }

  @Override
  public void bind(WithdrawalInfoRow object) {
    // Applies all three fields unconditionally, used when there is no previous model to compare
    // against.
    object.setIsLightName(isLightName_Boolean);
    object.setValueText(valueText_CharSequence);
    object.setNameText(nameText_CharSequence);
  }

  @SuppressWarnings({"unchecked", "StatementWithEmptyBody"})
  @Override
  public void bind(WithdrawalInfoRow object, EpoxyModel<?> previousModel) {
    // A previous model of another type has no comparable fields, so every value is set in full.
    if (!(previousModel instanceof WithdrawalInfoRowModel_)) {
      object.setIsLightName(isLightName_Boolean);
      object.setValueText(valueText_CharSequence);
      object.setNameText(nameText_CharSequence);
      return;
    }
    WithdrawalInfoRowModel_ that = (WithdrawalInfoRowModel_) previousModel;
    if (isLightName_Boolean != that.isLightName_Boolean) {
      object.setIsLightName(isLightName_Boolean);
    }
    // Null-safe comparison: a null value differs from a non-null one and equals another null; only
    // a change triggers the setter.
    if (valueText_CharSequence != null ? !valueText_CharSequence.equals(that.valueText_CharSequence)
        : that.valueText_CharSequence != null) {
      object.setValueText(valueText_CharSequence);
    }
    if (nameText_CharSequence != null ? !nameText_CharSequence.equals(that.nameText_CharSequence)
        : that.nameText_CharSequence != null) {
      object.setNameText(nameText_CharSequence);
    }
  }

  @Override
  public WithdrawalInfoRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WithdrawalInfoRowModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public WithdrawalInfoRowModel_ isLightName(boolean isLightName) {
    // Called before the write so that Epoxy can reject a change made after the model was added to
    // a controller.
    onMutation();
    isLightName_Boolean = isLightName;
    return this;
  }

  public WithdrawalInfoRowModel_ nameText(CharSequence nameText) {
    onMutation();
    nameText_CharSequence = nameText;
    return this;
  }

  public WithdrawalInfoRowModel_ valueText(CharSequence valueText) {
    onMutation();
    valueText_CharSequence = valueText;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // buildView creates the view directly, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each row fill a whole grid line, e.g. 3 of 3 columns.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WithdrawalInfoRowModel_)) return false;
    // Base model state, such as the id, must also match before the three fields are compared.
    if (!super.equals(o)) return false;
    WithdrawalInfoRowModel_ that = (WithdrawalInfoRowModel_) o;
    if (isLightName_Boolean != that.isLightName_Boolean) {
      return false;
    }
    if (nameText_CharSequence != null ? !nameText_CharSequence.equals(that.nameText_CharSequence) : that.nameText_CharSequence != null) {
      return false;
    }
    if (valueText_CharSequence != null ? !valueText_CharSequence.equals(that.valueText_CharSequence) : that.valueText_CharSequence != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Example: with super.hashCode() 0, isLightName true and both texts null, the result is 1,
    // then 31, then 961.
    result = result + (isLightName_Boolean ? 1 : 0);
    result = 31 * result + (nameText_CharSequence != null ? nameText_CharSequence.hashCode() : 0);
    result = 31 * result + (valueText_CharSequence != null ? valueText_CharSequence.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's string follows this model's three fields.
    return "WithdrawalInfoRowModel_{" +
        "isLightName_Boolean=" + isLightName_Boolean +
        ", nameText_CharSequence=" + nameText_CharSequence +
        ", valueText_CharSequence=" + valueText_CharSequence +
        "}" + super.toString();
  }
}
