/*
 * Describes one PopularQuestions view for an Epoxy list, holding a list of questions and a click
 * callback that takes a String. bind pushes both onto the view, and unbind clears the callback.
 * equals and hashCode compare the list by value but the callback only by whether it is set. No
 * field is required, so addTo does no checks of its own.
 */
package ru.ralvodex.mozen.ui.core.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A view model for creating an instance of {@link
 * PopularQuestions}. The view's layout params will be set to {@code MATCH_PARENT} for width, and
 * {@code WRAP_CONTENT} for height.
 */
public class PopularQuestionsModel_ extends EpoxyModel<PopularQuestions>
        implements GeneratedModel<PopularQuestions> {
  /**
   * Untyped list handed to the view as is. It is compared with equals, so two lists with equal
   * elements count as unchanged.
   */
  public List questions;

  /**
   * Called when user click question
   */
  public Function1 onItemClick;

  /**
   * Adds this model to the controller.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Bind all fields.
   */
  @Override
  public final void bind(PopularQuestions object) {
    PopularQuestions view = (PopularQuestions) object;
    view.setOnItemClick(onItemClick);
    view.setQuestions(questions);
  }

  @Override
  public final void handlePostBind(PopularQuestions object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PopularQuestions object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Bind only the fields that changed.
   */
  @Override
  public final void bind(PopularQuestions object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof PopularQuestionsModel_)) {
      bind(object);
      return;
    }
    PopularQuestionsModel_ that = (PopularQuestionsModel_) previousModel;
    PopularQuestions view = (PopularQuestions) object;

    // Only a change between null and non-null reaches the view. A new non-null lambda replacing an
    // old one leaves the view's earlier callback in place.
    if ((onItemClick == null) != (that.onItemClick == null)) {
      view.setOnItemClick(onItemClick);
    }
    // If exactly one side is null, the list is pushed. If both are non-null, it is pushed only
    // when they are unequal. If both are null, nothing is done.
    if ((questions == null) != (that.questions == null)) {
      view.setQuestions(questions);
    } else if (questions != null) {
      if (!questions.equals(that.questions)) {
        view.setQuestions(questions);
      }
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PopularQuestionsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularQuestionsModel_ that = (PopularQuestionsModel_) o;
    if (questions != null ? !questions.equals(that.questions) : that.questions != null) {
      return false;
    }
    // This matches hashCode below, which also reduces the callback to set or unset.
    return (onItemClick == null) == (that.onItemClick == null);
  }

  /**
   * Only the callback is cleared on unbind; the questions stay on the view until the next bind.
   */
  @Override
  public final void unbind(PopularQuestions view) {
    ((PopularQuestions) view).setOnItemClick(null);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (questions != null ? questions.hashCode() : 0);
    // With base hash 0 and null questions, a set callback gives 0 then 1, and an unset one gives 0
    // then 0.
    result = 31 * result + (onItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    PopularQuestions v = new PopularQuestions(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans every column of a grid row.
    return totalSpanCount;
  }

  @Override
  public final PopularQuestionsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PopularQuestionsModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public final PopularQuestionsModel_ questions(List questions) {
    onMutation();
    this.questions = questions;
    return this;
  }

  /**
   * Typed here as taking a String, though the field stores it as a raw Function1.
   */
  public final PopularQuestionsModel_ onItemClick(Function1<String, kotlin.Unit> onItemClick) {
    onMutation();
    this.onItemClick = onItemClick;
    return this;
  }

  @Override
  public final String toString() {
    return "PopularQuestionsModel_{"
        + "questions_List=" + questions
        + "}"
        + super.toString();
  }
}
