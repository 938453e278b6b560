/*
 * An Epoxy model for a TopupInfoRow view. It holds a flag and two texts, set through chained
 * setters, and pushes them onto the view when bound. Epoxy uses equals and hashCode to spot
 * changed rows and calls the two-argument bind with the old model so that only changed values
 * reach the view. The view is built in code at full width, and checks before and after binding
 * reject edits made once the model was added to a controller.
 */
package ru.ralvodex.mozen.topup.ui.confirmation.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TopupInfoRowModel_ extends EpoxyModel<TopupInfoRow> implements GeneratedModel<TopupInfoRow> {

  /**
   * These fields are public and read directly by bind, equals and hashCode, and the setters below
   * write them.
   */
  public boolean isLightName_Boolean;
  public CharSequence nameText_CharSequence;
  public CharSequence valueText_CharSequence;

  public TopupInfoRowModel_ isLightName(boolean isLightName) {
    // onMutation runs before the write so that Epoxy can refuse the change if this model is
    // already added to a controller.
    onMutation();
    this.isLightName_Boolean = isLightName;
    return this;
  }

  public TopupInfoRowModel_ nameText(CharSequence nameText) {
    onMutation();
    this.nameText_CharSequence = nameText;
    return this;
  }

  public TopupInfoRowModel_ valueText(CharSequence valueText) {
    onMutation();
    this.valueText_CharSequence = valueText;
    return this;
  }

  @Override
  public final void bind(TopupInfoRow topupInfoRow) {
    // Every field is pushed, including nulls; the order matches the partial update below.
    topupInfoRow.setIsLightName(isLightName_Boolean);
    topupInfoRow.setValueText(valueText_CharSequence);
    topupInfoRow.setNameText(nameText_CharSequence);
  }

  /**
   * This is a partial rebind. If the old model is another type, every setter runs. Otherwise only
   * fields that differ are set. For example, an old model with false, "Fee", "10" and a new one
   * with false, "Fee", "12" calls only setValueText.
   */
  @Override
  public final void bind(TopupInfoRow topupInfoRow, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof TopupInfoRowModel_)) {
      topupInfoRow.setIsLightName(isLightName_Boolean);
      topupInfoRow.setValueText(valueText_CharSequence);
      topupInfoRow.setNameText(nameText_CharSequence);
      return;
    }

    TopupInfoRowModel_ that = (TopupInfoRowModel_) previousModel;
    if (isLightName_Boolean != that.isLightName_Boolean) {
      topupInfoRow.setIsLightName(isLightName_Boolean);
    }
    // The comparison is null-safe: two nulls count as equal and cause no call, while null against
    // a value does call the setter.
    if ((valueText_CharSequence != null ? !valueText_CharSequence.equals(that.valueText_CharSequence) : that.valueText_CharSequence != null)) {
      topupInfoRow.setValueText(valueText_CharSequence);
    }
    if ((nameText_CharSequence != null ? !nameText_CharSequence.equals(that.nameText_CharSequence) : that.nameText_CharSequence != null)) {
      topupInfoRow.setNameText(nameText_CharSequence);
    }
  }

  @Override
  public final void unbind(TopupInfoRow o) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopupInfoRowModel_)) {
      return false;
    }
    // The super check compares the base model state, such as the id, before this model's own three
    // fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    TopupInfoRowModel_ that = (TopupInfoRowModel_) o;
    if (isLightName_Boolean != that.isLightName_Boolean) {
      return false;
    }
    if ((nameText_CharSequence != null ? !nameText_CharSequence.equals(that.nameText_CharSequence) : that.nameText_CharSequence != null)) {
      return false;
    }
    if ((valueText_CharSequence != null ? !valueText_CharSequence.equals(that.valueText_CharSequence) : that.valueText_CharSequence != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash combines the base hash with the same three fields that equals compares, and a null
    // text adds 0. This keeps equal models at equal hashes.
    int _result = super.hashCode();
    _result = 28629151 * _result + (isLightName_Boolean ? 1 : 0);
    _result = 31 * _result + (nameText_CharSequence != null ? nameText_CharSequence.hashCode() : 0);
    _result = 31 * _result + (valueText_CharSequence != null ? valueText_CharSequence.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "TopupInfoRowModel_{" +
        "isLightName_Boolean=" + isLightName_Boolean +
        ", nameText_CharSequence=" + nameText_CharSequence +
        ", valueText_CharSequence=" + valueText_CharSequence +
        "}" + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    TopupInfoRow v = new TopupInfoRow(parent.getContext());
    // The view fills the parent's width, and its height wraps its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the row take a whole line in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final TopupInfoRowModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final TopupInfoRowModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // No layout resource exists because buildView creates the view in code, so asking for one
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void handlePostBind(TopupInfoRow o, int position) {
    // This throws if a setter changed the model while bind was running at this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation lets the later pre-bind and post-bind checks detect mutation
    // after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TopupInfoRow o, int position) {
    // This throws if the model's state changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

}
