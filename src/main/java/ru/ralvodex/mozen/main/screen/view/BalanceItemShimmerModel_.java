/*
 * Epoxy model for a BalanceItemShimmer placeholder row whose one piece of state is whether the
 * subtitle placeholder shows. It builds the view in code at full width and full span and binds
 * that single flag. Apart from EpoxyModel's own comparison, hashCode and equals depend on the flag
 * alone. As a result, two placeholders with the same flag compare equal, and the diffing bind
 * skips the setter when the flag has not flipped.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public class BalanceItemShimmerModel_ extends EpoxyModel<BalanceItemShimmer> implements GeneratedModel<BalanceItemShimmer> {
   /**
    * A public field set directly. It has no required bit, so a model that never sets it binds the
    * default false.
    */
   public boolean showSubtitle_Boolean;

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      // Nothing is required, so addTo just registers the model and records its hashCode for the
      // pre- and post-bind checks.
      addWithDebugValidation(epoxyController);
   }

   @Override
   public final View buildView(ViewGroup parent) {
      BalanceItemShimmer view = new BalanceItemShimmer(parent.getContext());
      // MATCH_PARENT width and WRAP_CONTENT height, the same as the real balance row.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int hashCode() {
      // For example, with super hash h, the flag on gives 31^5·h+1 and the flag off gives 31^5·h,
      // wrapping on int overflow.
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (this.showSubtitle_Boolean?1:0);
      return result;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof BalanceItemShimmerModel_)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         BalanceItemShimmerModel_ that = (BalanceItemShimmerModel_)o;
         // Must stay in step with hashCode: both look only at the flag after EpoxyModel's own
         // state.
         return this.showSubtitle_Boolean == that.showSubtitle_Boolean;
      }
   }

   @Override
   public final String toString() {
      return "BalanceItemShimmerModel_{showSubtitle_Boolean=" + this.showSubtitle_Boolean + "}" + super.toString();
   }

   @Override
   public final BalanceItemShimmerModel_ id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public final void bind(BalanceItemShimmer object) {
      // The setter receives the flag unchanged.
      object.setShowSubtitle(this.showSubtitle_Boolean);
   }

   @Override
   public final void handlePostBind(BalanceItemShimmer object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BalanceItemShimmer object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(BalanceItemShimmer testView, EpoxyModel<?> previousModel) {
      // A previous model of another type gets the flag set outright, with no comparison.
      if(!(previousModel instanceof BalanceItemShimmerModel_)) {
         testView.setShowSubtitle(this.showSubtitle_Boolean);
      } else {
         BalanceItemShimmerModel_ that = (BalanceItemShimmerModel_)previousModel;
         // A previous placeholder leads to a call only when the flag flipped.
         if(this.showSubtitle_Boolean != that.showSubtitle_Boolean) {
            testView.setShowSubtitle(this.showSubtitle_Boolean);
         }

      }
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Full span, so the placeholder fills a grid line just like the row it stands in for.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // 0 instead of a layout id, because the view is built in code.
      return 0;
   }

   /**
    * Nothing to release: this model sets no callback on the view.
    */
   @Override
   public final void unbind(BalanceItemShimmer object) {
   }
}
