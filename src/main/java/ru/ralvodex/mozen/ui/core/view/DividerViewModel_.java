/*
 * Describes one DividerView row for an Epoxy list. Setters record type and color, bind pushes them
 * onto the view, and equals and hashCode let Epoxy tell whether a row changed. A type must be set
 * before addTo, which is checked through a bit in a BitSet. Padding is not stored and is always
 * bound as 0. The diffing bind reapplies only the color or the type, and only when it differs from
 * the previous model.
 */
package ru.ralvodex.mozen.ui.core.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * A view model for creating an instance of {@link DividerView}. The
 * view's layout params will be set to {@code MATCH_PARENT} for width, and {@code WRAP_CONTENT}
 * for height.
 */
public class DividerViewModel_ extends EpoxyModel<DividerView>
        implements GeneratedModel<DividerView> {
  public DividerView.Type type;

  /**
   * Bit 0 records whether setType was called, and addTo checks it; the other bits are unused in the
   * code shown.
   */
  public final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  /**
   * Defaults to 0 when color is never called, and bind passes that 0 to setColor.
   */
  public int color_Int = 0;

  /**
   * Adds this model to the controller; a type must have been set.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    // The required-type check runs after the model has already been handed to the controller, so a
    // missing type throws only once adding is under way.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setType");
    }
  }

  /**
   * Bind all fields.
   */
  @Override
  public final void bind(DividerView object) {
    DividerView view = (DividerView) object;
    view.setColor(color_Int);
    // Padding has no setter in this model. Both sides are always reset to 0 dp, which also
    // replaces any padding left on a recycled view.
    view.setPaddingStartDp(0);
    view.setPaddingEndDp(0);
    view.setType(type);
  }

  @Override
  public final void handlePostBind(DividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, DividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Bind only the fields that changed.
   */
  @Override
  public final void bind(DividerView object, EpoxyModel<?> previousModel) {
    // A null or different previous model gives nothing to compare against, so every field is
    // bound.
    if (!(previousModel instanceof DividerViewModel_)) {
      bind(object);
      return;
    }
    DividerViewModel_ that = (DividerViewModel_) previousModel;
    DividerView view = (DividerView) object;

    if (color_Int != that.color_Int) {
      view.setColor(color_Int);
    }
    // Null-safe comparison: a null type on both models counts as unchanged.
    if (type != null ? !type.equals(that.type) : that.type != null) {
      view.setType(type);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DividerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DividerViewModel_ that = (DividerViewModel_) o;
    if (type != null ? !type.equals(that.type) : that.type != null) {
      return false;
    }
    return color_Int == that.color_Int;
  }

  @Override
  public final void unbind(DividerView view) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int hashCode() {
    // Mixes the base hash with type, color and two fixed zeros for the paddings. With base hash 0,
    // a null type and color 5, the steps give 0, 0, 5, 155, then 4805.
    int result = super.hashCode() * 28629151;
    result = result + (type != null ? type.hashCode() : 0);
    result = 31 * result + color_Int;
    result = 31 * result + 0;
    result = 31 * result + 0;
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    DividerView v = new DividerView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row: in a 3-span grid this returns 3.
    return totalSpanCount;
  }

  @Override
  public final DividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final DividerViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final DividerViewModel_ type(DividerView.Type type) {
    // The bit is set even for a null type, so type(null) still passes the addTo check. onMutation
    // lets Epoxy flag changes made to a model already added.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.type = type;
    return this;
  }

  public final DividerViewModel_ color(int color) {
    onMutation();
    this.color_Int = color;
    return this;
  }

  @Override
  public final String toString() {
    return "DividerViewModel_{"
        + "type_Type=" + type
        + ", color_Int=" + color_Int
        + ", paddingStartDp_Int=" + 0
        + ", paddingEndDp_Int=" + 0
        + "}"
        + super.toString();
  }
}
