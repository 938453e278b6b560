/*
 * Epoxy model for a ScreenTitle view that is built in code instead of inflated from a layout. Its
 * one attribute, text, is set through text(), compared in equals and hashCode for diffing, and
 * written to the view in bind. The pre-bind and post-bind hooks fail if the model changed after it
 * was added to a controller.
 */
package ru.ralvodex.mozen.ui.withdrawal.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ScreenTitleModel_ extends EpoxyModel<ScreenTitle>
    implements GeneratedModel<ScreenTitle> {

  /**
   * Null until text() is called. Both bind overloads call toString on it with no null check, so
   * text must be set before binding.
   */
  public StringAttributeData text;

  /**
   * Returned directly, so the view type is never derived from getDefaultLayout, which throws.
   */
  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(ScreenTitle o, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ScreenTitle o, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(ScreenTitle o, EpoxyModel<?> previouslyBoundModel) {
    ScreenTitle view = (ScreenTitle) o;
    // With no comparable previous model, for example on first bind or after another model type
    // used this view, the text is always set.
    if (!(previouslyBoundModel instanceof ScreenTitleModel_)) {
      Context context = view.getContext();
      view.setText(text.toString(context));
      return;
    }

    ScreenTitleModel_ that = (ScreenTitleModel_) previouslyBoundModel;
    // Only a changed text is pushed: "Fuel" replacing "Fuel" is skipped, "Fuel" replacing "Cash"
    // is applied, and two null texts count as equal.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      view.setText(text.toString(view.getContext()));
    }
  }

  @Override
  public final void bind(ScreenTitle o) {
    ScreenTitle view = (ScreenTitle) o;
    Context context = view.getContext();
    view.setText(text.toString(context));
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returning the full width makes the title fill a whole row in a grid.
   */
  @Override
  public final int getSpanSize(int width, int position, int itemCount) {
    return width;
  }

  @Override
  public final void unbind(ScreenTitle o) {
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ScreenTitle v = new ScreenTitle(parent.getContext());
    // The view takes the parent's full width and wraps its height to the text.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final ScreenTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final ScreenTitleModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final ScreenTitleModel_ text(CharSequence text) {
    // Runs before the change so Epoxy can reject mutation of a model already added to a
    // controller.
    onMutation();
    this.text = new StringAttributeData();
    this.text.setValue(text);
    return this;
  }

      @Override
      public final boolean equals(Object o) {
          if (o == this) return true;
          if (!(o instanceof ScreenTitleModel_)) return false;
          if (!super.equals(o)) return false;
          ScreenTitleModel_ that = (ScreenTitleModel_) o;
          if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
              return false;
          }
          return true;
      }

      @Override
      public final int hashCode() {
          // result is super.hashCode() times the constant, plus text.hashCode(), or plus 0 when
          // text is null.
          int result = super.hashCode() * 28629151;
          result = result + (text != null ? text.hashCode() : 0);
          return result;
      }

  @Override
  public final String toString() {
    return "ScreenTitleModel_{" +
        "text_StringAttributeData=" + text +
        "}" + super.toString();
  }
}
