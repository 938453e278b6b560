/*
 * Holds the Epoxy model for one NotificationItemView row, carrying a NotificationUM and a
 * mark-read callback. The content takes part in diffing, equality and hashing by value. The
 * callback counts only by whether it is null, so bind re-sets it only when it appears or
 * disappears. Rows are full width and as tall as their content.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM;

public class NotificationItemViewModel_ extends EpoxyModel<NotificationItemView> implements GeneratedModel<NotificationItemView> {
  /**
   * Content has no initializer, so it is null until content() is called, and bind passes that null
   * to the view.
   */
  public NotificationUM content;
  public Function1 markRead_Function1 = null;

  @Override
  public final void handlePostBind(NotificationItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, NotificationItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(NotificationItemView view, EpoxyModel<?> previousModel) {
    // Without a comparable previous model, both properties are set directly, just as the
    // single-argument bind does.
    if (!(previousModel instanceof NotificationItemViewModel_)) {
      view.setContent(content);
      view.setMarkRead(markRead_Function1);
      return;
    }
    NotificationItemViewModel_ that = (NotificationItemViewModel_) previousModel;
    // Content is compared with NotificationUM.equals, so a new but equal instance does not trigger
    // setContent.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      view.setContent(content);
    }
    // Only a change between set and unset reaches the view; swapping one non-null callback for
    // another does not.
    if ((markRead_Function1 == null) != (that.markRead_Function1 == null)) {
      view.setMarkRead(markRead_Function1);
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    NotificationItemView v = new NotificationItemView(parent.getContext());
    // Rows match the parent's width and wrap their content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof NotificationItemViewModel_)) {
      return false;
    }
    // The superclass equality check runs first, covering Epoxy's base state such as the id.
    if (!super.equals(o)) {
      return false;
    }
    NotificationItemViewModel_ that = (NotificationItemViewModel_) o;
    if (content != null ? !content.equals(that.content) : that.content != null) {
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
    int result = super.hashCode() * 28629151 + (content != null ? content.hashCode() : 0);
    // For example, with a superclass hash h, a content hash c and a callback set, the result is
    // (h*28629151 + c)*31 + 1. Int overflow wraps silently.
    result = 31 * result + (markRead_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final void unbind(NotificationItemView object) {
    // Only the callback is cleared on recycle; the content stays until the next bind replaces it.
    object.setMarkRead(null);
  }

  @Override
  public final String toString() {
    return "NotificationItemViewModel_{" +
        "content_NotificationUM=" + content +
        "}" + super.toString();
  }

  @Override
  public final void bind(NotificationItemView view) {
    view.setContent(content);
    view.setMarkRead(markRead_Function1);
  }

  @Override
  public final NotificationItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final NotificationItemViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Each setter calls onMutation before assigning, so editing a model after it has been added to a
   * controller fails instead of silently desyncing the view.
   */
  public NotificationItemViewModel_ content(NotificationUM content) {
    onMutation();
    this.content = content;
    return this;
  }

  public NotificationItemViewModel_ markRead(Function1 markRead) {
    onMutation();
    this.markRead_Function1 = markRead;
    return this;
  }

}
