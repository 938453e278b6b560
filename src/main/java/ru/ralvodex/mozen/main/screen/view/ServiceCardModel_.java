/*
 * Epoxy model for a ServiceCard that holds an icon int, a caption and a click callback, with
 * chainable setters that call onMutation before writing each field. The card is built in code to
 * wrap its content in both directions, yet it still claims the full span count. No field is
 * required, so addTo just registers the model and records its hash for the bind checks. hashCode
 * and equals cover the icon, the caption and whether onClick is set. The diffing bind uses the
 * same tests to update just the changed fields, and unbind clears the callback.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

public class ServiceCardModel_ extends EpoxyModel<ServiceCard> implements GeneratedModel<ServiceCard> {
   /**
    * Defaults to 0 when icon() is never called. It is passed unchanged to setIcon and added to
    * hashCode as its raw value.
    */
   public int icon_Int = 0;

   /**
    * Compared with CharSequence.equals, so matching depends on the concrete class: a String and a
    * StringBuilder holding the same text are not equal.
    */
   public CharSequence caption_CharSequence = null;

   public Function1 onClick = null;

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      // No required-field check follows, unlike the models that keep requiredFlags.
      addWithDebugValidation(epoxyController);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      ServiceCard view = new ServiceCard(parent.getContext());
      // -2 in both directions is WRAP_CONTENT, so the card sizes to its content even though
      // getSpanSize gives it the full span.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int hashCode() {
      // For example, with super hash h, icon 5, a null caption and onClick set, the result is
      // ((31^5·h+5)·31+0)·31+1, wrapping on int overflow.
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + this.icon_Int;
      result = 31 * result + (this.caption_CharSequence != null?this.caption_CharSequence.hashCode():0);
      result = 31 * result + (this.onClick != null?1:0);
      return result;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof ServiceCardModel_)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         ServiceCardModel_ that = (ServiceCardModel_)o;
         if(this.icon_Int != that.icon_Int) {
            return false;
         } else {
            // A null-safe caption comparison: breaking out of the label means a match, and falling
            // through returns false.
            captionEqual: {
               if(this.caption_CharSequence != null) {
                  if(this.caption_CharSequence.equals(that.caption_CharSequence)) {
                     break captionEqual;
                  }
               } else if(that.caption_CharSequence == null) {
                  break captionEqual;
               }

               return false;
            }

            // Nullness alone counts for onClick, matching the 1/0 term in hashCode.
            return (this.onClick == null) == (that.onClick == null);
         }
      }
   }

   @Override
   public final String toString() {
      // onClick does not appear in the text.
      return "ServiceCardModel_{icon_Int=" + this.icon_Int + ", caption_CharSequence=" + this.caption_CharSequence + "}" + super.toString();
   }

   @Override
   public final ServiceCardModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final void bind(ServiceCard object) {
      // Full bind: all three fields are pushed without any comparison.
      object.setIcon(this.icon_Int);
      object.setCaption(this.caption_CharSequence);
      object.setOnClick(this.onClick);
   }

   @Override
   public final void handlePostBind(ServiceCard object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ServiceCard object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(ServiceCard object, EpoxyModel<?> previousModel) {
      // A previous model of another type gets the same three calls as the full bind. A previous
      // ServiceCardModel_ leads to calls just for the fields that differ.
      if(!(previousModel instanceof ServiceCardModel_)) {
         object.setIcon(this.icon_Int);
         object.setCaption(this.caption_CharSequence);
         object.setOnClick(this.onClick);
      } else {
         ServiceCardModel_ that = (ServiceCardModel_)previousModel;
         if(this.icon_Int != that.icon_Int) {
            object.setIcon(this.icon_Int);
         }

         if(this.caption_CharSequence != null?!this.caption_CharSequence.equals(that.caption_CharSequence):that.caption_CharSequence != null) {
            object.setCaption(this.caption_CharSequence);
         }

         // A callback is pushed only when it switches between set and unset.
         if((this.onClick == null) != (that.onClick == null)) {
            object.setOnClick(this.onClick);
         }
      }

   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Full span, although the view itself wraps its width.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final void unbind(ServiceCard object) {
      // Clears the callback when the view is recycled.
      object.setOnClick(null);
   }

   // Setters written from their caller, ServicesCarousel.
   public ServiceCardModel_ id(CharSequence id) {
      super.id(id);
      return this;
   }

   public ServiceCardModel_ icon(int icon) {
      // onMutation runs before the write, so Epoxy can refuse a change to a model that has already
      // been added, before the field is touched.
      onMutation();
      this.icon_Int = icon;
      return this;
   }

   public ServiceCardModel_ caption(CharSequence caption) {
      onMutation();
      // Stored as given, with null allowed, and compared with equals in hashCode, equals and the
      // diffing bind.
      this.caption_CharSequence = caption;
      return this;
   }

   public ServiceCardModel_ onClick(Function1 onClick) {
      onMutation();
      // Only whether this is null affects equality, so replacing one non-null callback with
      // another does not change the model's hash.
      this.onClick = onClick;
      return this;
   }
}
