/*
 * Holds the Epoxy model for a full-screen NotificationCenterListPageView. Chained setters record
 * the page content, the empty-state icon and message, and three callbacks, and each setter calls
 * onMutation first. Bind pushes these values into the view, and when a previous model of the same
 * type is given it only pushes what differs. Content, icon and message take part in equality and
 * hashing by value, but the callbacks count only by whether they are null. Epoxy uses those checks
 * both to diff models and to detect changes made after a model was added.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class NotificationCenterListPageViewModel_ extends EpoxyModel<NotificationCenterListPageView> implements GeneratedModel<NotificationCenterListPageView> {
  /**
   * These fields stay null until their setters run, and bind forwards the null to the view
   * unchanged.
   */
  public Pair content_Pair = null;
  public Integer emptyStateIconRes_Integer = null;
  /**
   * The message is held as StringAttributeData and turned into text only at bind time, using the
   * view's Context.
   */
  public final StringAttributeData emptyStateMessage_StringAttributeData = new StringAttributeData(0);
  public Function0 loadNextContent_Function0 = null;
  public Function0 reloadContent_Function0 = null;
  public Function1 markRead_Function1 = null;

  @Override
  public final void handlePostBind(NotificationCenterListPageView object, int position) {
    // This compares the hash recorded when the model was added against the current one, so
    // changing a field inside a bind call throws here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, NotificationCenterListPageView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // addWithDebugValidation records the model's state when the controller validates, which gives
    // the pre-bind and post-bind checks a baseline to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(NotificationCenterListPageView view, EpoxyModel<?> previousModel) {
    // Without a comparable previous model there is nothing to diff, so the full bind sets every
    // property.
    if (!(previousModel instanceof NotificationCenterListPageViewModel_)) {
      bind(view);
      return;
    }
    NotificationCenterListPageViewModel_ that = (NotificationCenterListPageViewModel_) previousModel;
    // Each value field is pushed only when it differs from the previous model. For example, if
    // only the icon changed, only setEmptyStateIconRes runs.
    if (emptyStateMessage_StringAttributeData != null ? !emptyStateMessage_StringAttributeData.equals(that.emptyStateMessage_StringAttributeData) : that.emptyStateMessage_StringAttributeData != null) {
      Context context = view.getContext();
      view.setEmptyStateMessage(emptyStateMessage_StringAttributeData.toString(context));
    }
    if (content_Pair != null ? !content_Pair.equals(that.content_Pair) : that.content_Pair != null) {
      view.setContent(content_Pair);
    }
    if (emptyStateIconRes_Integer != null ? !emptyStateIconRes_Integer.equals(that.emptyStateIconRes_Integer) : that.emptyStateIconRes_Integer != null) {
      view.setEmptyStateIconRes(emptyStateIconRes_Integer);
    }
    // Callbacks are compared only by nullness, so replacing one non-null lambda with another
    // non-null lambda does not call the setter here.
    if ((reloadContent_Function0 == null) != (that.reloadContent_Function0 == null)) {
      view.setReloadContent(reloadContent_Function0);
    }
    if ((markRead_Function1 == null) != (that.markRead_Function1 == null)) {
      view.setMarkRead(markRead_Function1);
    }
    if ((loadNextContent_Function0 == null) != (that.loadNextContent_Function0 == null)) {
      view.setLoadNextContent(loadNextContent_Function0);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    NotificationCenterListPageView v = new NotificationCenterListPageView(parent.getContext());
    // The page fills its parent in both directions.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is always built in code by buildView, so asking for a layout resource is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NotificationCenterListPageViewModel_)) {
      return false;
    }
    // The superclass check covers Epoxy's own model state, such as the id, before the fields here
    // are compared.
    if (!super.equals(o)) {
      return false;
    }
    NotificationCenterListPageViewModel_ that = (NotificationCenterListPageViewModel_) o;
    if (content_Pair != null ? !content_Pair.equals(that.content_Pair) : that.content_Pair != null) {
      return false;
    }
    if (emptyStateIconRes_Integer != null ? !emptyStateIconRes_Integer.equals(that.emptyStateIconRes_Integer) : that.emptyStateIconRes_Integer != null) {
      return false;
    }
    if ((emptyStateMessage_StringAttributeData != null ? !emptyStateMessage_StringAttributeData.equals(that.emptyStateMessage_StringAttributeData) : that.emptyStateMessage_StringAttributeData != null)) {
      return false;
    }
    if ((loadNextContent_Function0 == null) != (that.loadNextContent_Function0 == null)) {
      return false;
    }
    if ((reloadContent_Function0 == null) != (that.reloadContent_Function0 == null)) {
      return false;
    }
    if ((markRead_Function1 == null) != (that.markRead_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (content_Pair != null ? content_Pair.hashCode() : 0);
    result = 31 * result + (emptyStateIconRes_Integer != null ? emptyStateIconRes_Integer.hashCode() : 0);
    result = 31 * result + (emptyStateMessage_StringAttributeData != null ? emptyStateMessage_StringAttributeData.hashCode() : 0);
    // A callback adds 1 if set and 0 if not. Two models that differ only in which lambda they hold
    // therefore hash the same, which keeps hashCode consistent with equals.
    result = 31 * result + (loadNextContent_Function0 != null ? 1 : 0);
    result = 31 * result + (reloadContent_Function0 != null ? 1 : 0);
    result = 31 * result + (markRead_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The page always takes the full span count, for example 3 out of 3 in a grid.
    return totalSpanCount;
  }

  @Override
  public final void unbind(NotificationCenterListPageView view) {
    // Clearing the callbacks on recycle stops the view from keeping the old lambdas. Content and
    // empty-state values stay until the next bind overwrites them.
    view.setLoadNextContent(null);
    view.setReloadContent(null);
    view.setMarkRead(null);
  }

  @Override
  public final String toString() {
    // Only the value fields are printed; the callbacks are left out.
    return "NotificationCenterListPageViewModel_{" +
        "content_Pair=" + content_Pair +
        ", emptyStateIconRes_Integer=" + emptyStateIconRes_Integer +
        ", emptyStateMessage_StringAttributeData=" + emptyStateMessage_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public final void bind(NotificationCenterListPageView object) {
    // The message is resolved first because it needs the Context; after that every property is
    // set, including nulls.
    Context context = object.getContext();
    object.setEmptyStateMessage(emptyStateMessage_StringAttributeData.toString(context));
    object.setContent(content_Pair);
    object.setEmptyStateIconRes(emptyStateIconRes_Integer);
    object.setReloadContent(reloadContent_Function0);
    object.setMarkRead(markRead_Function1);
    object.setLoadNextContent(loadNextContent_Function0);
  }

  @Override
  public final NotificationCenterListPageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final NotificationCenterListPageViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public NotificationCenterListPageViewModel_ content(Pair content) {
    // onMutation runs before each assignment so that changing a model already added to a
    // controller is rejected.
    onMutation();
    this.content_Pair = content;
    return this;
  }

  public NotificationCenterListPageViewModel_ emptyStateIconRes(Integer iconRes) {
    onMutation();
    this.emptyStateIconRes_Integer = iconRes;
    return this;
  }

  public NotificationCenterListPageViewModel_ emptyStateMessage(CharSequence message) {
    onMutation();
    emptyStateMessage_StringAttributeData.setValue(message);
    return this;
  }

  public NotificationCenterListPageViewModel_ loadNextContent(Function0 loadNextContent) {
    onMutation();
    this.loadNextContent_Function0 = loadNextContent;
    return this;
  }

  public NotificationCenterListPageViewModel_ reloadContent(Function0 reloadContent) {
    onMutation();
    this.reloadContent_Function0 = reloadContent;
    return this;
  }

  public NotificationCenterListPageViewModel_ markRead(Function1 markRead) {
    onMutation();
    this.markRead_Function1 = markRead;
    return this;
  }

}
