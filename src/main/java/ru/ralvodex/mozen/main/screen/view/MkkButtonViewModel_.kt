/*
 * Describes one MkkButtonView row for an Epoxy list. It holds the button text, a visibility flag
 * and a click callback, and it builds the view in code with fixed margins. The controller calls
 * addTo, which requires buttonText to have been assigned. Binding then either sets all three
 * properties or, given the previously bound model of this class, only the ones that differ. equals
 * and hashCode cover the same fields, with onClick counted only as present or absent.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class MkkButtonViewModel_ : EpoxyModel<MkkButtonView>(), GeneratedModel<MkkButtonView> {
  /**
   * Bit 0 records that buttonText was assigned, even to null; addTo reads only that bit.
   */
  val requiredFields = BitSet(3)

  var buttonText: String? = null
    set(value) {
      requiredFields.set(0)
      field = value
    }
  var visible: Boolean = false
  var onClick: (() -> Unit)? = null

  /**
   * Compares the model's state with what it held when added to the controller; a change made
   * during bind is reported with this message.
   */
  override fun handlePostBind(view: MkkButtonView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: MkkButtonView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun addTo(modelCollector: EpoxyController) {
    super.addTo(modelCollector)
    addWithDebugValidation(modelCollector)
    // The check runs after super.addTo has already added the model, so a missing buttonText throws
    // even though the model is in the controller.
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for setButtonText")
    }
  }

  override fun bind(view: MkkButtonView, newModel: EpoxyModel<*>) {
    if (newModel !is MkkButtonViewModel_) {
      view.setVisible(visible)
      view.setButtonText(buttonText)
      view.setOnClick(onClick)
      return
    }
    // The argument is treated as the model previously bound to this view, so only the fields that
    // differ from it are pushed.
    val previousModel = newModel
    if (previousModel.visible != visible) {
      view.setVisible(visible)
    }
    if (previousModel.buttonText != buttonText) {
      view.setButtonText(buttonText)
    }
    // Only null-ness is compared, so replacing one non-null lambda with another keeps the listener
    // already set on the view.
    if ((previousModel.onClick == null) != (onClick == null)) {
      view.setOnClick(onClick)
    }
  }

  override fun equals(o: Any?): Boolean {
    if (o === this) {
      return true
    }
    if (o !is MkkButtonViewModel_) {
      return false
    }
    if (!super.equals(o)) {
      return false
    }
    val that = o
    if (buttonText != that.buttonText) {
      return false
    }
    if (visible != that.visible) {
      return false
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false
    }
    return true
  }

  override fun bind(view: MkkButtonView) {
    view.setVisible(visible)
    view.setButtonText(buttonText)
    view.setOnClick(onClick)
  }

  override fun unbind(view: MkkButtonView) {
    // Clears the listener so a recycled view does not keep calling the old callback.
    view.setOnClick(null)
  }

  override fun buildView(parent: ViewGroup): View {
    val view = MkkButtonView(parent.context, null, 0)
    val builtInParams = FrameLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    builtInParams.gravity = -1
    // Margins are density-scaled: at density 2.0 this gives 32 px side margins and a 48 px bottom
    // margin.
    builtInParams.rightMargin = (16 * view.context.resources.displayMetrics.density).toInt()
    builtInParams.leftMargin = (16 * view.context.resources.displayMetrics.density).toInt()
    builtInParams.bottomMargin = (24 * view.context.resources.displayMetrics.density).toInt()
    view.layoutParams = builtInParams
    val defaultParams = ViewGroup.MarginLayoutParams(builtInParams)
    // The copy keeps the width, height and all three margins but drops the gravity set above.
    view.layoutParams = defaultParams
    return view
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result = result + (buttonText?.hashCode() ?: 0)
    result = 31 * result + (if (visible) 1 else 0)
    result = 31 * result + (if (onClick != null) 1 else 0)
    return result
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): EpoxyModel<MkkButtonView> {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "MkkButtonViewModel_{" +
        "buttonText_String=" + (buttonText) +
        ", visible_Boolean=" + (visible) +
        "}" + super.toString()
  }
}
