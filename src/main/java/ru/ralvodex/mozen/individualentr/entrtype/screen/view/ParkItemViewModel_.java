/*
 * Epoxy model that describes one ParkItemView row by two text attributes, name and type, and
 * pushes them onto the view when Epoxy binds it. Setters record a mutation so Epoxy can flag
 * changes made after the model was added. equals and hashCode cover both attributes plus the base
 * model state, which is what Epoxy diffs on. The two-argument bind uses that to update only the
 * attributes that changed. The view is built in code at full span width, and its click listener is
 * cleared on full bind and on unbind.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ParkItemViewModel_ extends EpoxyModel<ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView> implements GeneratedModel<ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView> {
  /**
   * Holds the name as a CharSequence until bind resolves it to text against the view's Context.
   */
  public StringAttributeData nameData = new StringAttributeData();
  public StringAttributeData typeData = new StringAttributeData();

  public ParkItemViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView object, int position) {
    // This check runs before binding and again after it in handlePostBind. A setter called between
    // adding and binding, or during bind, is therefore reported with the matching message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the base addTo, this registers the model for Epoxy's debug check that detects later
    // mutation.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView object, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every attribute
    // is set as in a full bind.
    if (!(previousModel instanceof ParkItemViewModel_)) {
      Context context = object.getContext();
      object.setName(nameData.toString(context));
      object.setClickListener(null);
      object.setType(typeData.toString(object.getContext()));
      return;
    }
    ParkItemViewModel_ that = (ParkItemViewModel_) previousModel;
    // Each attribute is pushed only when it differs from the previous model's. For example,
    // previous name "A" and type "X" against current name "A" and type "Y" gives one setType call
    // and no setName call. The click listener is not touched on this path.
    if ((nameData != null ? !nameData.equals(that.nameData) : that.nameData != null)) {
      object.setName(this.nameData.toString(object.getContext()));
    }
    if ((typeData != null ? !typeData.equals(that.typeData) : that.typeData != null)) {
      object.setType(this.typeData.toString(object.getContext()));
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ParkItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    ParkItemViewModel_ that = (ParkItemViewModel_) o;
    if ((nameData != null ? !nameData.equals(that.nameData) : that.nameData != null)) return false;
    if ((typeData != null ? !typeData.equals(that.typeData) : that.typeData != null)) return false;
    return true;
  }

  @Override
  public final void bind(ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView object) {
    Context context = object.getContext();
    object.setName(nameData.toString(context));
    // A full bind always resets the click listener to null, whatever the view held before.
    object.setClickListener(null);
    object.setType(typeData.toString(object.getContext()));
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView view = new ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView(parent.getContext());
    // Wrap-content margin params are attached here because the view is created in code rather than
    // inflated from a layout.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // Throwing here blocks any layout-resource path; buildView supplies the view instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Each step multiplies by 31 in int arithmetic, so large values wrap. For example, a base hash
    // of 1 gives 28629151; with a name hash of 2 that becomes 887503743; with a type hash of 3 the
    // result is 1742812350 after wrapping.
    result = (result + (nameData != null ? nameData.hashCode() : 0)) * 31;
    return (result + (typeData != null ? typeData.hashCode() : 0)) * 31;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row take the whole width in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ParkItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final ParkItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public ParkItemViewModel_ name(CharSequence name) {
    // onMutation runs before the change so Epoxy can flag edits made after the model was added.
    // Both setters return this, so calls can be chained.
    onMutation();
    nameData.setValue(name);
    return this;
  }

  public ParkItemViewModel_ type(CharSequence type) {
    onMutation();
    typeData.setValue(type);
    return this;
  }

  @Override
  public final void unbind(ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemView object) {
    object.setClickListener(null);
  }

  @Override
  public final String toString() {
    return "ParkItemViewModel_{" +
        "name_StringAttributeData=" + nameData +
        ", type_StringAttributeData=" + typeData +
        "}" + super.toString();
  }
}
