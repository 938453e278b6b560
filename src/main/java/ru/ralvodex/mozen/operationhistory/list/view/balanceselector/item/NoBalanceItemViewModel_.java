/*
 * Epoxy model for a NoBalanceItemView row built from an optional icon and button icon, three
 * string attributes given as resource ids, and an optional click listener. Each setter calls
 * onMutation, stores the value and returns the model for chaining. Binding resolves the string
 * attributes against the view's Context. The diff bind touches only changed attributes, and unbind
 * drops the click listener. equals and hashCode span all six attributes, so Epoxy can detect a
 * changed row.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.jvm.functions.Function0;

public class NoBalanceItemViewModel_ extends EpoxyModel<NoBalanceItemView> implements GeneratedModel<NoBalanceItemView> {
  /**
   * All attributes are optional; addTo performs no required-field check.
   */
  public Integer icon = null;
  /**
   * icon and buttonIcon are boxed and default to null, which is handed to the view as is when they
   * are never set.
   */
  public Integer buttonIcon = null;
  /**
   * Each string attribute starts as StringAttributeData(0) and is filled by the int setters below,
   * which store a resource id; toString(Context) turns it into text during bind.
   */
  public final StringAttributeData title = new StringAttributeData(0);
  public final StringAttributeData description = new StringAttributeData(0);
  public final StringAttributeData buttonText = new StringAttributeData(0);
  /**
   * Only null versus non-null counts in equals, hashCode and the diff bind. A new non-null lambda
   * is therefore not pushed to a view whose previous model also had a listener.
   */
  public Function0 clickListener = null;


  @Override
  public final void handlePostBind(NoBalanceItemView obj, int i) {
    NoBalanceItemView view = (NoBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, NoBalanceItemView obj, int i) {
    NoBalanceItemView view = (NoBalanceItemView)obj;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final NoBalanceItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final NoBalanceItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    // Epoxy passes the total span count first, so the row takes the full width.
    return i;
  }

  /**
   * Only attributes that differ from the previous model are pushed to the view; a different model
   * type triggers a full bind through bind.
   */
  @Override
  public final void bind(NoBalanceItemView o, EpoxyModel<?> other) {
    NoBalanceItemView view = (NoBalanceItemView)o;
    if (!(other instanceof NoBalanceItemViewModel_)) {
      bind(view);
      return;
    }
    NoBalanceItemViewModel_ that = (NoBalanceItemViewModel_) other;
    // Boxed integers compare with equals. For example, icon 5 after icon 5 skips setIcon, while
    // icon null after icon 5 calls setIcon(null).
    if (this.icon != null ? !this.icon.equals(that.icon) : that.icon != null) {
      view.setIcon(this.icon);
    }
    if (this.buttonText != null ? !this.buttonText.equals(that.buttonText) : that.buttonText != null) {
      // The resource id is resolved to text only when the attribute changed, which avoids a lookup
      // for unchanged rows.
      view.setButtonText(this.buttonText.toString(view.getContext()));
    }
    if (this.buttonIcon != null ? !this.buttonIcon.equals(that.buttonIcon) : that.buttonIcon != null) {
      view.setButtonIcon(this.buttonIcon);
    }
    if ((this.clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(this.clickListener);
    }
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      view.setTitle(this.title.toString(view.getContext()));
    }
    if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
      view.setDescription(this.description.toString(view.getContext()));
    }
  }

  @Override
  public final void bind(NoBalanceItemView item) {
    // Unlike the diff bind, every attribute is set here, including null icons and an absent
    // listener, so a reused view keeps nothing from its previous model.
    item.setIcon(icon);
    item.setButtonText(buttonText.toString(item.getContext()));
    item.setButtonIcon(buttonIcon);
    item.setClickListener(clickListener);
    item.setTitle(title.toString(item.getContext()));
    item.setDescription(description.toString(item.getContext()));
  }

  @Override
  public final View buildView(ViewGroup parent) {
    NoBalanceItemView view = new NoBalanceItemView(parent.getContext());
    // Unlike the other balance rows in this package, this view fills its parent in both width and
    // height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
    // Fields fold in declaration order after super.hashCode times 31^5. For example, super hash h,
    // icon 7, no button icon or listener, and string hashes t, d and b give (((((h*28629151 +
    // 7)*31)*31 + t)*31 + d)*31 + b)*31, wrapping on int overflow.
    result = result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (buttonIcon != null ? buttonIcon.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NoBalanceItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    NoBalanceItemViewModel_ that = (NoBalanceItemViewModel_) o;
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      return false;
    }
    if ((buttonIcon != null ? !buttonIcon.equals(that.buttonIcon) : that.buttonIcon != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    return "NoBalanceItemViewModel_{" +
        "icon_Integer=" + icon +
        ", buttonIcon_Integer=" + buttonIcon +
        ", title_StringAttributeData=" + title +
        ", description_StringAttributeData=" + description +
        ", buttonText_StringAttributeData=" + buttonText +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void unbind(NoBalanceItemView o) {
    NoBalanceItemView view = (NoBalanceItemView)o;
    // Only the listener is cleared; icons and text stay on the view until the next bind overwrites
    // them.
    view.setClickListener(null);
  }

  public final NoBalanceItemViewModel_ icon(Integer icon) {
    // onMutation comes first, so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.icon = icon;
    return this;
  }

  public final NoBalanceItemViewModel_ buttonIcon(Integer buttonIcon) {
    onMutation();
    this.buttonIcon = buttonIcon;
    return this;
  }

  public final NoBalanceItemViewModel_ title(int title) {
    onMutation();
    // Stores a string resource id, which is turned into text only when the model is bound.
    this.title.setValue(title);
    return this;
  }

  public final NoBalanceItemViewModel_ description(int description) {
    onMutation();
    this.description.setValue(description);
    return this;
  }

  public final NoBalanceItemViewModel_ buttonText(int buttonText) {
    onMutation();
    this.buttonText.setValue(buttonText);
    return this;
  }

  public final NoBalanceItemViewModel_ clickListener(Function0 clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
}
