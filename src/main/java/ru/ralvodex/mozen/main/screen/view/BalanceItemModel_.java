/*
 * Epoxy model that describes one BalanceItem row with an icon, a title, a balance, an optional
 * subtitle and a click callback, and builds that view in code at full width. addTo throws unless
 * bits 0, 1 and 2 of requiredFlags are set, one for each of icon, title and balance. hashCode and
 * equals cover every field, but count onClick only by whether it is null, and Epoxy relies on them
 * both to diff models and to detect changes after adding. The two-argument bind uses the same
 * comparisons to push just the changed fields onto a reused view, and unbind clears the callback.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.mozen.ui.core.entity.IconRes;

public class BalanceItemModel_ extends EpoxyModel<BalanceItem> implements GeneratedModel<BalanceItem> {
   // Bits 0..2 mark that icon, title and balance have been assigned
   public final BitSet requiredFlags = new BitSet(5);
   /**
    * Compared with IconRes.equals, so a new but equal icon value is not pushed to the view again
    * in the diffing bind.
    */
   public IconRes icon;

   /**
    * Stored as StringAttributeData and turned into text with toString(Context), using the view's
    * Context, each time bind runs.
    */
   public final StringAttributeData title = new StringAttributeData();

   public final StringAttributeData balance = new StringAttributeData();

   /**
    * Unlike title and balance, it has no required bit, so addTo accepts a model that never sets
    * it. It is built with a default constructor argument.
    */
   public final StringAttributeData subtitle = new StringAttributeData(0);

   /**
    * hashCode, equals and the diffing bind look only at whether this is null, so replacing one
    * non-null callback with another leaves two models equal.
    */
   public Function1 onClick = null;

   @Override
   public final void addTo(EpoxyController epoxyController) {
      // super.addTo hands the model to the controller, and addWithDebugValidation records its
      // hashCode for the later bind checks. The required checks run after both, in the order icon,
      // title, balance, so the message names the first one missing.
      super.addTo(epoxyController);
      addWithDebugValidation(epoxyController);
      if(!requiredFlags.get(0)) {
         throw new IllegalStateException("A value is required for setIcon");
      } else if(!requiredFlags.get(1)) {
         throw new IllegalStateException("A value is required for setTitle");
      } else if(!requiredFlags.get(2)) {
         throw new IllegalStateException("A value is required for setBalance");
      }
   }

   @Override
   public final View buildView(ViewGroup parent) {
      BalanceItem view = new BalanceItem(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and sizes
      // its own height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public final int getDefaultLayout() {
      // The view comes from buildView, so there is no layout resource to return.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public final int hashCode() {
      // Folds each field into EpoxyModel's own hash with factor 31. For example, with super hash
      // h, field hashes i, t, b and s, and onClick set, the result is
      // ((((31^5·h+i)·31+t)·31+b)·31+s)·31+1, and it wraps on int overflow.
      int result = super.hashCode();
      // 28629151 == 31^5
      result = 28629151 * result + (this.icon != null?this.icon.hashCode():0);
      result = 31 * result + (this.title != null?this.title.hashCode():0);
      result = 31 * result + (this.balance != null?this.balance.hashCode():0);
      result = 31 * result + (this.subtitle != null?this.subtitle.hashCode():0);
      result = 31 * result + (this.onClick != null?1:0);
      return result;
   }

   @Override
   public final boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof BalanceItemModel_)) {
         return false;
      } else if(!super.equals(o)) {
         return false;
      } else {
         BalanceItemModel_ that = (BalanceItemModel_)o;
         if(this.icon != null?!this.icon.equals(that.icon):that.icon != null) {
            return false;
         } else {
            // A null-safe title comparison: breaking out of the label means the titles match, and
            // falling through returns false.
            titleEqual: {
               if(this.title != null) {
                  if(this.title.equals(that.title)) {
                     break titleEqual;
                  }
               } else if(that.title == null) {
                  break titleEqual;
               }

               return false;
            }

            if(this.balance != null) {
               if(!this.balance.equals(that.balance)) {
                  return false;
               }
            } else if(that.balance != null) {
               return false;
            }

            if(this.subtitle != null) {
               if(!this.subtitle.equals(that.subtitle)) {
                  return false;
               }
            } else if(that.subtitle != null) {
               return false;
            }

            // Nullness alone is compared, which matches the 1/0 term in hashCode.
            return (this.onClick == null) == (that.onClick == null);
         }
      }
   }

   @Override
   public final String toString() {
      // onClick does not appear in the text.
      return "BalanceItemModel_{icon_IconRes=" + this.icon + ", title_StringAttributeData=" + this.title + ", balance_StringAttributeData=" + this.balance + ", subtitle_StringAttributeData=" + this.subtitle + "}" + super.toString();
   }

   @Override
   public final BalanceItemModel_ id(long id) {
      // Overridden so the call returns this type and can be chained.
      super.id(id);
      return this;
   }

   @Override
   public final void bind(BalanceItem testView) {
      testView.setIcon(this.icon);
      testView.setTitle(this.title.toString(testView.getContext()));
      testView.setSubtitle(this.subtitle.toString(testView.getContext()));
      testView.setBalance(this.balance.toString(testView.getContext()));
      testView.setOnClick(this.onClick);
   }

   @Override
   public final void handlePostBind(BalanceItem object, int position) {
      // When debug validation is on, Epoxy compares the current hashCode with the one recorded in
      // addTo, so it can see only changes to fields that hashCode includes.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BalanceItem object, int position) {
      // The same check runs before binding, catching edits made between addTo and the first bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void bind(BalanceItem testView, EpoxyModel<?> previousModel) {
      // A previous model of another type, or null, gets a full bind. Otherwise each field is
      // compared with the previous model's and set only when it differs, so a reused view keeps
      // the values that stayed the same.
      if(!(previousModel instanceof BalanceItemModel_)) {
         this.bind(testView);
      } else {
         BalanceItemModel_ that = (BalanceItemModel_)previousModel;
         if(this.icon != null?!this.icon.equals(that.icon):that.icon != null) {
            testView.setIcon(this.icon);
         }

         if(this.title != null?!this.title.equals(that.title):that.title != null) {
            testView.setTitle(this.title.toString(testView.getContext()));
         }

         if(this.subtitle != null?!this.subtitle.equals(that.subtitle):that.subtitle != null) {
            testView.setSubtitle(this.subtitle.toString(testView.getContext()));
         }

         if(this.balance != null?!this.balance.equals(that.balance):that.balance != null) {
            testView.setBalance(this.balance.toString(testView.getContext()));
         }

         // A callback is pushed only when it switches between set and unset, consistent with
         // equals.
         if((this.onClick == null) != (that.onClick == null)) {
            testView.setOnClick(this.onClick);
         }
      }

   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Takes every span, so in a grid the row fills a whole line.
      return totalSpanCount;
   }

   @Override
   public final int getViewType() {
      // Returns 0 rather than a layout id, because this model has no layout resource.
      return 0;
   }

   @Override
   public final void unbind(BalanceItem object) {
      // Clears the callback when the view is recycled, so the view keeps no reference to this
      // model's handler.
      object.setOnClick(null);
   }
}
