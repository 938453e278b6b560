/*
 * Epoxy model for a StoryCard that carries an image URL and a no-argument click callback, and
 * builds the view in code so it wraps its content. The imageUrl setter sets bit 0 of
 * requiredFlags, and addTo throws unless that bit is set, so imageUrl must be called before the
 * model is added. hashCode and equals cover the URL and whether the callback is present. The
 * diffing bind reuses those comparisons, and unbind clears the callback from a recycled view.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

public class StoryCardModel_ extends EpoxyModel<StoryCard> implements GeneratedModel<StoryCard> {
   // Bit 0 marks that imageUrl has been assigned
   public final BitSet requiredFlags = new BitSet(2);
   /**
    * May be null: the required bit records that the setter ran, and equals and bind both handle a
    * null URL.
    */
   public String imageUrl;

   /**
    * Counted in hashCode and equals only by whether it is null.
    */
   public Function0 onStoryClick = null;

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      addWithDebugValidation(epoxyController);
      // The check comes after super.addTo, so the model has already been handed to the controller
      // when this throws.
      if(!requiredFlags.get(0)) {
         throw new IllegalStateException("A value is required for setImageUrl");
      }
   }

   @Override
   public final View buildView(ViewGroup parent) {
      StoryCard view = new StoryCard(parent.getContext());
      // WRAP_CONTENT in both directions, so the card takes its own size.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int hashCode() {
      // For example, with super hash h, URL hash u and the callback set, the result is
      // (31^5·h+u)·31+1, wrapping on int overflow. A null URL adds 0.
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (this.imageUrl != null?this.imageUrl.hashCode():0);
      result = 31 * result + (this.onStoryClick != null?1:0);
      return result;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof StoryCardModel_)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         StoryCardModel_ that = (StoryCardModel_)o;
         if(this.imageUrl != null?!this.imageUrl.equals(that.imageUrl):that.imageUrl != null) {
            return false;
         } else {
            // Nullness alone is compared, matching the 1/0 term in hashCode.
            return (this.onStoryClick == null) == (that.onStoryClick == null);
         }
      }
   }

   @Override
   public final String toString() {
      // onStoryClick does not appear in the text.
      return "StoryCardModel_{imageUrl_String=" + this.imageUrl + "}" + super.toString();
   }

   @Override
   public final StoryCardModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final void bind(StoryCard testView) {
      // Full bind: the URL and the callback are set as they are, including null.
      testView.setImageUrl(this.imageUrl);
      testView.setOnStoryClick(this.onStoryClick);
   }

   @Override
   public final void handlePostBind(StoryCard object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryCard object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(StoryCard testView, EpoxyModel<?> previousModel) {
      // A previous model of another type gets both setters. A previous StoryCardModel_ gets just
      // the setters whose values differ.
      if(!(previousModel instanceof StoryCardModel_)) {
         testView.setImageUrl(this.imageUrl);
         testView.setOnStoryClick(this.onStoryClick);
      } else {
         StoryCardModel_ that = (StoryCardModel_)previousModel;
         if(this.imageUrl != null?!this.imageUrl.equals(that.imageUrl):that.imageUrl != null) {
            testView.setImageUrl(this.imageUrl);
         }

         // A callback is pushed only when it switches between set and unset.
         if((this.onStoryClick == null) != (that.onStoryClick == null)) {
            testView.setOnStoryClick(this.onStoryClick);
         }

      }
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Full span, although the card wraps its own width.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      return 0;
   }

   @Override
   public final void unbind(StoryCard object) {
      // Clears the callback when the view is recycled, so the view keeps no handler from this
      // model.
      object.setOnStoryClick(null);
   }

   // Setters written from their caller, StoriesBar.
   public StoryCardModel_ id(CharSequence id) {
      super.id(id);
      return this;
   }

   public StoryCardModel_ imageUrl(String imageUrl) {
      // The bit is set before onMutation and whatever the value is, so imageUrl(null) still
      // satisfies addTo.
      requiredFlags.set(0);
      onMutation();
      this.imageUrl = imageUrl;
      return this;
   }

   public StoryCardModel_ onStoryClick(Function0 onStoryClick) {
      // onMutation runs before the write, so Epoxy can refuse a change to a model that has already
      // been added.
      onMutation();
      this.onStoryClick = onStoryClick;
      return this;
   }
}
