/*
 * Epoxy model that creates an OnboardingItemView in code and feeds it an image value and a text
 * value. The image and text setters call onMutation before changing state so Epoxy can refuse
 * edits to a model already added to a controller. The equals and hashCode methods cover both
 * values plus the base model state, which is what Epoxy's diffing compares. When a previous model
 * of the same class is supplied, bind pushes only the values that changed; otherwise it sets both.
 */
package ru.ralvodex.mozen.auth.onboarding.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class OnboardingItemViewModel_ extends EpoxyModel<OnboardingItemView> implements GeneratedModel<OnboardingItemView> {
    /**
     * Nullable boxed image value; the full bind passes null through to setImage unchanged.
     */
    public Integer image_Integer;
    /**
     * Created eagerly so text() can store a value in it without a null check.
     */
    public StringAttributeData text_StringAttributeData = new StringAttributeData();

    /**
     * Chainable setter; onMutation runs before the field is written, so a change to a model
     * already added to a controller is caught first.
     */
    public OnboardingItemViewModel_ image(Integer image) {
        onMutation();
        this.image_Integer = image;
        return this;
    }

    /**
     * Stores the text inside the existing StringAttributeData rather than replacing the object, so
     * equals and hashCode see it through that holder.
     */
    public OnboardingItemViewModel_ text(CharSequence text) {
        onMutation();
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    @Override
    public final void handlePostBind(OnboardingItemView onboardingItemView, int i) {
        // Runs after binding: validateStateHasNotChangedSinceAdded compares the model's current
        // state with the state recorded when it was added, and reports position i on a mismatch.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OnboardingItemView onboardingItemView, int i) {
        // Runs the same check before binding, catching changes made between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Overridden only to return this type, so id() can chain with image() and text().
     */
    @Override
    public final OnboardingItemViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // super.addTo runs first, then addWithDebugValidation, which gives the later pre-bind and
        // post-bind checks a recorded state to compare against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(OnboardingItemView onboardingItemView, EpoxyModel<?> epoxyModel) {
        // With no previous model of this class there is nothing to compare, so every value is set
        // through the one-argument bind.
        if (!(epoxyModel instanceof OnboardingItemViewModel_)) {
            bind(onboardingItemView);
            return;
        }
        OnboardingItemViewModel_ onboardingItemViewModel_ = (OnboardingItemViewModel_) epoxyModel;
        Integer image = this.image_Integer;
        // Null-safe inequality check: the image is pushed only when it differs from the previous
        // model's. For example, previous 5 and now 7 calls setImage(7), both 5 skips the call, and
        // both null also skips it.
        if (image != null ? !image.equals(onboardingItemViewModel_.image_Integer) : onboardingItemViewModel_.image_Integer != null) {
            onboardingItemView.setImage(this.image_Integer);
        }
        StringAttributeData text = this.text_StringAttributeData;
        StringAttributeData otherText = onboardingItemViewModel_.text_StringAttributeData;
        // Text gets the same check, and a changed value is resolved against the view's context
        // before setText.
        if (text != null ? !text.equals(otherText) : otherText != null) {
            onboardingItemView.setText(text.toString(onboardingItemView.getContext()));
        }
    }

    /**
     * Full bind with no diffing, so both values are always written.
     */
    @Override
    public final void bind(OnboardingItemView onboardingItemView) {
        onboardingItemView.setImage(this.image_Integer);
        onboardingItemView.setText(this.text_StringAttributeData.toString(onboardingItemView.getContext()));
    }

    /**
     * There is no layout resource, so Epoxy has to build the view through buildView instead.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        OnboardingItemView onboardingItemView = new OnboardingItemView(viewGroup.getContext());
        // -1 is MATCH_PARENT, so the item fills its parent in both width and height.
        onboardingItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return onboardingItemView;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id because this view has no layout resource.
        return 0;
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it is given, so in a grid the item takes a whole row.
        return i;
    }

    /**
     * Nothing is held per view, so there is nothing to release on unbind.
     */
    @Override
    public final void unbind(OnboardingItemView onboardingItemView) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardingItemViewModel_)) {
            return false;
        }
        // Base model fields such as the id must match before the two attributes are compared.
        if (!super.equals(obj)) {
            return false;
        }
        OnboardingItemViewModel_ onboardingItemViewModel_ = (OnboardingItemViewModel_) obj;
        Integer image = this.image_Integer;
        if (image != null ? !image.equals(onboardingItemViewModel_.image_Integer) : onboardingItemViewModel_.image_Integer != null) {
            return false;
        }
        StringAttributeData otherText = onboardingItemViewModel_.text_StringAttributeData;
        StringAttributeData text = this.text_StringAttributeData;
        if (text != null ? !text.equals(otherText) : otherText != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash with the two attribute hashes. For example, a base hash of 0, a null
        // image and a text hash h give (0 + 0) * 31 + h = h.
        int result = super.hashCode() * 28629151;
        Integer image = this.image_Integer;
        result = (result + (image != null ? image.hashCode() : 0)) * 31;
        StringAttributeData text = this.text_StringAttributeData;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Lists both attributes, then appends the base model's own toString.
        return "OnboardingItemViewModel_{image_Integer=" + image_Integer + ", text_StringAttributeData=" + text_StringAttributeData + "}"
                + super.toString();
    }
}
