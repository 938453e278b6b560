/*
 * Epoxy model for a ParkBalanceStateItemView row with an int icon, an int bottom margin and two
 * text attributes set from CharSequence values. Setters call onMutation and return the model for
 * chaining. Nothing is required at addTo, so an unset int stays 0. Binding pushes all four
 * attributes or, against a previous model of this type, only those that differ. unbind changes
 * nothing on the view, and equals and hashCode cover the same four fields.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ParkBalanceStateItemViewModel_ extends EpoxyModel<ParkBalanceStateItemView> implements GeneratedModel<ParkBalanceStateItemView> {
  /**
   * The int fields default to 0 and compare with !=, so a never-set icon or margin reaches the
   * view as 0.
   */
  public int icon;
  public int marginBottomDp;
  /**
   * title and description may stay null; bind calls toString on them, so binding with either unset
   * throws a NullPointerException.
   */
  public StringAttributeData title;
  public StringAttributeData description;


  @Override
  public final void handlePostBind(ParkBalanceStateItemView obj, int i) {
    ParkBalanceStateItemView view = (ParkBalanceStateItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ParkBalanceStateItemView obj, int i) {
    ParkBalanceStateItemView view = (ParkBalanceStateItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final ParkBalanceStateItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final ParkBalanceStateItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    // Returns the total span count Epoxy passes first, so the row takes the full width.
    return i;
  }

  @Override
  public final void bind(ParkBalanceStateItemView o, EpoxyModel<?> other) {
    ParkBalanceStateItemView view = (ParkBalanceStateItemView)o;
    if (!(other instanceof ParkBalanceStateItemViewModel_)) {
      bind(view);
      return;
    }
    ParkBalanceStateItemViewModel_ that = (ParkBalanceStateItemViewModel_) other;
    // Plain int comparison: icon 3 after icon 3 skips setIcon, and any other value re-sets it; the
    // margin check below works the same way.
    if (icon != that.icon) {
      view.setIcon(icon);
    }
    if (marginBottomDp != that.marginBottomDp) {
      view.setMarginBottomDp(marginBottomDp);
    }
    // Texts compare by StringAttributeData.equals, so an equal value in a new wrapper skips
    // setTitle and setDescription.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      view.setTitle(title.toString(view.getContext()));
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      view.setDescription(description.toString(view.getContext()));
    }
  }

  @Override
  public final void bind(ParkBalanceStateItemView item) {
    // Sets every attribute even when unchanged; this path runs on a first bind or when the
    // previous model is another type.
    item.setIcon(icon);
    item.setMarginBottomDp(marginBottomDp);
    item.setTitle(title.toString(item.getContext()));
    item.setDescription(description.toString(item.getContext()));
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ParkBalanceStateItemView view = new ParkBalanceStateItemView(parent.getContext());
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
    int result = super.hashCode() * 28629151 + icon;
    // icon is added straight after super.hashCode times 31^5. For example, super hash h, icon 2,
    // margin 8 and no texts give ((h*28629151 + 2)*31 + 8)*31*31, wrapping on int overflow.
    result = 31 * result + marginBottomDp;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ParkBalanceStateItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    ParkBalanceStateItemViewModel_ that = (ParkBalanceStateItemViewModel_) o;
    if (icon != that.icon) {
      return false;
    }
    if (marginBottomDp != that.marginBottomDp) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    return "ParkBalanceStateItemViewModel_{" +
        "icon_Int=" + icon +
        ", marginBottomDp_Int=" + marginBottomDp +
        ", title_StringAttributeData=" + title +
        ", description_StringAttributeData=" + description +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returning 0 lets Epoxy derive the view type from the model class instead of a layout id.
    return 0;
  }

  @Override
  public final void unbind(ParkBalanceStateItemView o) {
    // The model holds no listeners, so nothing needs clearing when the view is recycled.
    ParkBalanceStateItemView view = (ParkBalanceStateItemView)o;
  }

  public final ParkBalanceStateItemViewModel_ icon(int icon) {
    // onMutation precedes each change, so Epoxy can reject edits to a model already added to a
    // controller.
    onMutation();
    this.icon = icon;
    return this;
  }

  public final ParkBalanceStateItemViewModel_ marginBottomDp(int marginBottomDp) {
    onMutation();
    this.marginBottomDp = marginBottomDp;
    return this;
  }

  public final ParkBalanceStateItemViewModel_ title(CharSequence title) {
    onMutation();
    // Each call wraps the text in a fresh StringAttributeData, so the earlier object is replaced
    // rather than mutated.
    this.title = new StringAttributeData();
    this.title.setValue(title);
    return this;
  }

  public final ParkBalanceStateItemViewModel_ description(CharSequence description) {
    onMutation();
    this.description = new StringAttributeData();
    this.description.setValue(description);
    return this;
  }
}
