/*
 * Describes one TextItem for an Epoxy controller. Fluent setters fill nullable fields, addTo
 * registers the model and requires that a style and some text were given, and bind pushes every
 * value onto a TextItem built in code. On a rebind from a previous model of the same class, only
 * attributes whose values differ are pushed again. equals and hashCode cover the same attributes
 * but compare the click listener only by presence, so Epoxy's diffing sees two models whose
 * listeners are different but both non-null as equal. Text can be a CharSequence or a string
 * resource and is resolved against the view's context when bound.
 */
package ru.ralvodex.mozen.ui.core.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.mozen.R;
import ru.ralvodex.mozen.ui.core.style.TextStyle;
import ru.ralvodex.mozen.ui.core.util.TextViewExtensionsKt;

/**
 * Epoxy model for {@link TextItem}
 */
public class TextItemModel_ extends EpoxyModel<TextItem>
        implements
        GeneratedModel<TextItem> {
    /**
     * Tracks which required attributes were supplied. Within this class, only bit 8 (style) and
     * bit 12 (text) are ever set or read, both in addTo.
     */
    public final BitSet requiredFlags = new BitSet(14);

    /**
     * These boxed fields start as null, meaning unset. bind still forwards the null to the view,
     * so the TextItem setters decide what an unset value does.
     */
    public Integer leftIcon = null;
    public Integer leftIconTint = null;
    public Integer rightIconTint = null;
    public Integer rightIcon = null;
    public Integer marginBottom = null;
    public Integer marginHorizontal = null;
    public Integer backgroundColor = null;
    public Integer color = null;
    /**
     * Click listener of the item.
     */
    public Function0<Unit> onClick = null;

    /**
     * Required: addTo throws unless style() was called, but style() itself does not reject null.
     */
    public TextStyle style;
    public Integer height = null;
    public Integer gravity = null;
    public Boolean singleLine = null;
    /**
     * The field is final and mutated in place by text and textRes, so whichever of the two is
     * called last wins.
     */
    public final StringAttributeData text = new StringAttributeData();

    /**
     * Each setter calls onMutation before writing, so a change made after the model was added to a
     * controller is reported rather than slipping through.
     */
    public TextItemModel_ color(Integer color) {
        onMutation();
        this.color = color;
        return this;
    }

    /**
     * Sets a fixed color resource as the tint and overwrites any earlier value. No setter here
     * accepts an arbitrary right tint.
     */
    public TextItemModel_ rightIconTintTechnical() {
        Integer technical = R.color.ui_technical;
        onMutation();
        this.rightIconTint = technical;
        return this;
    }

    /**
     * Like the right-tint setter, this writes one fixed color resource with no argument.
     */
    public TextItemModel_ leftIconTintAccent() {
        Integer accent = R.color.accent;
        onMutation();
        this.leftIconTint = accent;
        return this;
    }

    public TextItemModel_ leftIcon(Integer leftIcon) {
        onMutation();
        this.leftIcon = leftIcon;

        return this;
    }

      public TextItemModel_ rightIcon(Integer rightIcon) {
        onMutation();
        this.rightIcon = rightIcon;

        return this;
    }

      public TextItemModel_ gravity(Integer gravity) {
        onMutation();
        this.gravity = gravity;

        return this;
    }

      public TextItemModel_ height(Integer height) {
        onMutation();
        this.height = height;

        return this;
    }

    public TextItemModel_ onClick(Function0<Unit> onClick) {
        onMutation();
        this.onClick = onClick;

        return this;
    }

    public TextItemModel_ style(TextStyle style) {
        // The required flag is set even when style is null, so addTo accepts a null style.
        this.requiredFlags.set(8);
        onMutation();
        this.style = style;

        return this;
    }

      public TextItemModel_ text(CharSequence text) {
        onMutation();
        this.requiredFlags.set(12);
        // Null text is rejected. Use textRes for resource text instead.
        if (text == null) {
          throw new IllegalArgumentException("text cannot be null");
        }
        // Stores the CharSequence and replaces any resource id set earlier through textRes.
        this.text.setValue(text);

        return this;
    }

      /**
       * Sets the same required flag as text, so either call satisfies the text requirement.
       */
      public TextItemModel_ textRes(int textRes) {
        onMutation();
        this.requiredFlags.set(12);
        // Stores a resource id with no format arguments. The string is only looked up at bind
        // time, through toString with the view's context.
        this.text.setValue(textRes, null);

        return this;
    }

    public TextItemModel_ backgroundColor(Integer backgroundColor) {
        onMutation();
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TextItemModel_ singleLine(Boolean singleLine) {
        onMutation();
        this.singleLine = singleLine;
        return this;
    }

    public TextItemModel_ marginHorizontal(Integer marginHorizontal) {
        onMutation();
        this.marginHorizontal = marginHorizontal;
        return this;
    }

      public TextItemModel_ marginBottom(Integer marginBottom) {
        onMutation();
        this.marginBottom = marginBottom;

        return this;
    }

  @Override
  public void bind(TextItem dataBindingHolder) {
      // Applies every attribute in a fixed order, whether or not it changed. The text goes last
      // because it must first be resolved against the view's context.
      dataBindingHolder.setBackgroundColor(this.backgroundColor);
    dataBindingHolder.setMarginBottom(this.marginBottom);
    dataBindingHolder.setRightIcon(this.rightIcon);
    dataBindingHolder.setRightIconTint(this.rightIconTint);
    dataBindingHolder.setSingleLine(this.singleLine);
    dataBindingHolder.setMarginHorizontal(this.marginHorizontal);
    dataBindingHolder.setHeight(this.height);
    dataBindingHolder.setOnClick(this.onClick);
    dataBindingHolder.setColor(this.color);
    dataBindingHolder.setLeftIconTint( this.leftIconTint);
    dataBindingHolder.setLeftIcon( this.leftIcon);
    dataBindingHolder.setStyle(this.style);
    dataBindingHolder.setGravity(this.gravity);
    // Resolving here, not in the setter, means resource text follows the context of the view being
    // bound.
    dataBindingHolder.setText( this.text.toString(dataBindingHolder.getContext()));

  }

  @Override
  public View buildView(ViewGroup parent) {
    TextItem v =  new TextItem(parent.getContext());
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
  public void unbind(TextItem object) {
    TextItem item = (TextItem) object;
    // Clearing the listener keeps a recycled view from calling back into a model it no longer
    // shows.
    item.setOnClick(null);
  }

  @Override
  public void handlePostBind(TextItem dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      TextItem textItem = ((TextItem) dataBindingHolder);
      // Runs after every setter, so icons set during bind already exist when their tints are
      // applied. The tints are read from the view's own fields, not from this model.
      TextViewExtensionsKt.setLeftDrawableTint(textItem.textView, textItem.leftIconTint);

      TextViewExtensionsKt.setRightDrawableTint(textItem.textView, textItem.rightIconTint);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TextItem dataBindingHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run after the model has already been added. For example, a model given text but
    // no style fails here with "A value is required for style".
    if (!requiredFlags.get(8)) {
      throw new IllegalStateException("A value is required for style");
    }
    if (!requiredFlags.get(12)) {
      throw new IllegalStateException("A value is required for text");
    }
  }

  @Override
  public void bind(TextItem dataBindingHolder, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class carries no comparable state, so the view gets a full bind.
    if (!(previouslyBoundModel instanceof TextItemModel_)) {
      bind((TextItem) dataBindingHolder);
    } else {
      TextItemModel_ that = (TextItemModel_) previouslyBoundModel;

      if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
        ((TextItem) dataBindingHolder).setBackgroundColor(backgroundColor);
      }
      if (marginBottom != null ? !marginBottom.equals(that.marginBottom) : that.marginBottom != null) {
        ((TextItem) dataBindingHolder).setMarginBottom(marginBottom);
      }
      if (rightIcon != null ? !rightIcon.equals(that.rightIcon) : that.rightIcon != null) {
        ((TextItem) dataBindingHolder).setRightIcon(rightIcon);
      }
      if (rightIconTint != null ? !rightIconTint.equals(that.rightIconTint) : that.rightIconTint != null) {
        ((TextItem) dataBindingHolder).setRightIconTint(rightIconTint);
      }
      if (singleLine != null ? !singleLine.equals(that.singleLine) : that.singleLine != null) {
        ((TextItem) dataBindingHolder).setSingleLine(singleLine);
      }
      if (marginHorizontal != null ? !marginHorizontal.equals(that.marginHorizontal) : that.marginHorizontal != null) {
        ((TextItem) dataBindingHolder).setMarginHorizontal(marginHorizontal);
      }
      if (height != null ? !height.equals(that.height) : that.height != null) {
        ((TextItem) dataBindingHolder).setHeight(height);
      }
      // Listeners are compared by presence only: swapping one non-null listener for another does
      // not call setOnClick here, which matches equals.
      if ((onClick == null) != (that.onClick == null)) {
        ((TextItem) dataBindingHolder).setOnClick(onClick);
      }
      if (color != null ? !color.equals(that.color) : that.color != null) {
        ((TextItem) dataBindingHolder).setColor(color);
      }
      if (leftIconTint != null ? !leftIconTint.equals(that.leftIconTint) : that.leftIconTint != null) {
        ((TextItem) dataBindingHolder).setLeftIconTint( leftIconTint);
      }
      if (leftIcon != null ? !leftIcon.equals(that.leftIcon) : that.leftIcon != null) {
        ((TextItem) dataBindingHolder).setLeftIcon( leftIcon);
      }
      if (style != null ? !style.equals(that.style) : that.style != null) {
        ((TextItem) dataBindingHolder).setStyle(style);
      }
      if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
        ((TextItem) dataBindingHolder).setGravity(gravity);
      }
      // Text is compared as stored data, a CharSequence or a resource id, and is only resolved
      // when it differs.
      if (text != null ? !text.equals(that.text) : that.text != null) {
        ((TextItem) dataBindingHolder).setText( text.toString(((TextItem) dataBindingHolder).getContext()));
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if ((!(o instanceof TextItemModel_))) return false;
    if (!super.equals(o)) return false;
    TextItemModel_ that = (TextItemModel_) o;
    // Null-safe comparisons: two unset values count as equal, while an unset and a set value do
    // not.
    if (leftIcon != null ? !leftIcon.equals(that.leftIcon) : that.leftIcon != null) return false;
    if (leftIconTint != null ? !leftIconTint.equals(that.leftIconTint) : that.leftIconTint != null) return false;
    if (rightIconTint != null ? !rightIconTint.equals(that.rightIconTint) : that.rightIconTint != null) return false;
    if (rightIcon != null ? !rightIcon.equals(that.rightIcon) : that.rightIcon != null) return false;
    if (marginBottom != null ? !marginBottom.equals(that.marginBottom) : that.marginBottom != null) return false;
    if (marginHorizontal != null ? !marginHorizontal.equals(that.marginHorizontal) : that.marginHorizontal != null) return false;
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) return false;
    if (color != null ? !color.equals(that.color) : that.color != null) return false;
    if (style != null ? !style.equals(that.style) : that.style != null) return false;
    if (height != null ? !height.equals(that.height) : that.height != null) return false;
    if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) return false;
    if (singleLine != null ? !singleLine.equals(that.singleLine) : that.singleLine != null) return false;
    {
      StringAttributeData _that = that.text;
      if (text != null ? !text.equals(_that) : _that != null) return false;
    }
    // Two models that both have listeners compare equal even when the listeners differ.
    return (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    // 31^5: the always-zero terms folded into one factor
    int result = super.hashCode() * 28629151;
    // No extra factor of 31 is needed for leftIcon, because the folded factor covers it. With
    // every attribute null the result is super.hashCode() times 31^18 after the thirteen later
    // steps, wrapping on int overflow.
    result = result + (leftIcon != null ? leftIcon.hashCode() : 0);
    result = 31 * result + (leftIconTint != null ? leftIconTint.hashCode() : 0);
    result = 31 * result + (rightIconTint != null ? rightIconTint.hashCode() : 0);
    result = 31 * result + (rightIcon != null ? rightIcon.hashCode() : 0);
    result = 31 * result + (marginBottom != null ? marginBottom.hashCode() : 0);
    result = 31 * result + (marginHorizontal != null ? marginHorizontal.hashCode() : 0);
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    result = 31 * result + (color != null ? color.hashCode() : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
    result = 31 * result + (singleLine != null ? singleLine.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    // The listener adds only 1 or 0, in line with equals comparing it by presence.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TextItemModel_{" +
            "leftIcon_Integer=" + leftIcon +
            ", leftIconTint_Integer=" + leftIconTint +
            ", rightIconTint_Integer=" + rightIconTint +
            ", rightIcon_Integer=" + rightIcon +
            ", marginBottom_Integer=" + marginBottom +
            ", marginHorizontal_Integer=" + marginHorizontal +
            ", backgroundColor_Integer=" + backgroundColor +
            ", color_Integer=" + color +
            ", style_TextStyle=" + style +
            ", height_Integer=" + height +
            ", gravity_Integer=" + gravity +
            ", singleLine_Boolean=" + singleLine +
            ", text_StringAttributeData=" + text +
            "}" + super.toString();
  }

  @Override
  public TextItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * A callback set here takes precedence over getSpanSize when Epoxy asks for the span size.
   * Returning this keeps the setter chain typed as this model.
   */
  @Override
  public TextItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Without an override callback, the item fills the full row: with 3 spans per row this returns
    // 3.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    // Returning 0 keeps Epoxy's default view-type lookup from calling getDefaultLayout, which
    // throws.
    return 0;
  }
}
