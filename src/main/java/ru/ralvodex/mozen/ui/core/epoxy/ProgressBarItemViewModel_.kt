package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.ui.core.MozenProgressBar

/**
 * This model has no attributes. The only state it compares is whether an on-bound listener is set.
 */
open class ProgressBarItemViewModel_ : EpoxyModel<ProgressBarItemView>(), GeneratedModel<ProgressBarItemView> {
  @JvmField
  var onBoundListener_epoxyGeneratedModel: OnModelBoundListener<ProgressBarItemViewModel_, ProgressBarItemView>? = null

  final override fun h(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * The view is built in code: a progress bar fills the container's width, and the container gets
   * 32dp of padding above and below. Left and right padding keep whatever the view already has.
   */
  final override fun g(parent: ViewGroup): View {
    val context: Context = parent.getContext()
    val progressBarView: ProgressBarItemView = ProgressBarItemView(context, null, 0)
    val progressBar: MozenProgressBar = MozenProgressBar(context)
    progressBarView.addView(progressBar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    val padding: Int = dpToPx(context, 32)
    progressBarView.setPadding(progressBarView.getPaddingLeft(), padding,
            progressBarView.getPaddingRight(), padding)
    progressBarView.setLayoutParams(ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    return progressBarView
  }

  /**
   * Bind is a no-op because nothing is configured per model. When the previous model had the same
   * type, e() has nothing to update either.
   */
  final override fun f(`object`: ProgressBarItemView) {
  }

  final override fun e(previousModel: EpoxyModel<*>, view: ProgressBarItemView) {
    if (previousModel !is ProgressBarItemViewModel_) {
      f(view)
      return
    }
  }

  /**
   * The on-bound listener runs before the mutation check, so a listener that changes this model
   * triggers that check.
   */
  final override fun a(position: Int, view: ProgressBarItemView) {
    val listener = onBoundListener_epoxyGeneratedModel
    if (listener != null) {
      listener.a(this, view)
    }
    q(position, "The model was changed during the bind call.")
  }

  final override fun b(position: Int, view: ProgressBarItemView) {
    q(position, "The model was changed between being added to the controller and being bound.")
  }

  final override fun c(controller: EpoxyController) {
    controller.addInternal(this)
    d(controller)
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ProgressBarItemViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if ((onBoundListener_epoxyGeneratedModel == null) !=
        (other.onBoundListener_epoxyGeneratedModel == null)) {
      return false
    }
    return true
  }

  /**
   * The extra multiply by 29791 (31³) has no effect on equality. It only has to stay identical
   * wherever the hash is compared.
   */
  final override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onBoundListener_epoxyGeneratedModel != null) 1 else 0)
    return result * 29791
  }

  final override fun toString(): String {
    return "ProgressBarItemViewModel_{}" + super.toString()
  }

  final override fun p(`object`: ProgressBarItemView) {
  }

  final override fun k(id: Long): EpoxyModel<ProgressBarItemView> {
    super.k(id)
    return this
  }

  final override fun j(): Int = 0

  final override fun i(totalSpanCount: Int): Int = totalSpanCount
}
