/*
 * Describes one Faq row for Epoxy: it holds an icon value, title and description text and a click
 * callback, and pushes them onto a Faq view built in code. Setters call onMutation before writing
 * a field and return the model for chaining, and the pre- and post-bind hooks check that state is
 * unchanged since the model was added to a controller. The two-argument bind diffs against the
 * previously bound model and resets only the attributes that differ, while equals and hashCode
 * compare the same fields for Epoxy's diffing.
 */
package ru.ralvodex.mozen.support.faq.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.jvm.functions.Function0;

public class FaqModel_ extends EpoxyModel<Faq> implements GeneratedModel<Faq> {
  public int icon;
  /**
   * Kept as StringAttributeData so the text becomes a string only at bind time, using the view's
   * context.
   */
  public StringAttributeData title;
  public StringAttributeData description;
  /**
   * Only whether the callback is null counts toward equals, hashCode and the diffed bind, so two
   * models with different non-null lambdas compare equal.
   */
  public Function0 onClick;

  public FaqModel_ icon(int icon) {
    onMutation();
    this.icon = icon;
    return this;
  }

  public FaqModel_ title(CharSequence title) {
    onMutation();
    this.title = new StringAttributeData(title);
    return this;
  }

  public FaqModel_ description(CharSequence description) {
    onMutation();
    this.description = new StringAttributeData(description);
    return this;
  }

  public FaqModel_ onClick(Function0 onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  // Validates that the model was not changed while binding.
  @Override
  public final void handlePostBind(Faq object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Validates that the model was not changed before binding.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Faq object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // Registers this model with the controller before the debug validation runs, so the controller already tracks it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, which is why getDefaultLayout throws.
    Faq v = new Faq(parent.getContext());
    // Full width and content height; MarginLayoutParams lets the parent apply margins.
    v.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  // Binds all attributes to the view.
  @Override
  public final void bind(Faq object) {
    FaqModel_ that = this;
    object.setIcon(that.icon);
    // Title and description are dereferenced without a null check, so both setters must run before
    // the model is bound.
    object.setTitle(that.title.toString(object.getContext()));
    object.setDescription(that.description.toString(object.getContext()));
    object.setOnClick(that.onClick);
  }

  // Binds only the attributes that differ from the previously bound model.
  @Override
  public final void bind(Faq object, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so every attribute is bound.
    if (!(previousModel instanceof FaqModel_)) {
      bind(object);
      return;
    }
    FaqModel_ that = this;
    FaqModel_ that2 = (FaqModel_) previousModel;
    // Example: previous icon 3 and new icon 5 leads to setIcon(5), while equal values skip the
    // call.
    if (that.icon != that2.icon) {
      object.setIcon(that.icon);
    }
    // Null-safe check: rebinds when exactly one side is null, or when both are non-null and not
    // equal.
    if (that.title != null ? !that.title.equals(that2.title) : that2.title != null) {
      object.setTitle(that.title.toString(object.getContext()));
    }
    if (that.description != null ? !that.description.equals(that2.description) : that2.description != null) {
      object.setDescription(that.description.toString(object.getContext()));
    }
    if ((that.onClick == null) != (that2.onClick == null)) {
      object.setOnClick(that.onClick);
    }
  }

  // Releases the click listener when the view is unbound.
  @Override
  public final void unbind(Faq object) {
    object.setOnClick(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each row span the whole width of a grid.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FaqModel_)) {
      return false;
    }
    // The base model's own state is compared first, before the fields declared here.
    if (!super.equals(o)) {
      return false;
    }
    FaqModel_ that = (FaqModel_) o;
    if ((icon != that.icon)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + icon;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    // Mirrors equals: the callback adds 1 or 0 by nullness alone, so equal models hash the same.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The click callback is left out of the string.
    return "FaqModel_{"
        + "icon_Int=" + icon
        + ", title_StringAttributeData=" + title
        + ", description_StringAttributeData=" + description
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // There is no layout resource to return, because buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final FaqModel_ id(long id) {
    // Overridden only to return FaqModel_, so chained setter calls keep the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public final FaqModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }
}
