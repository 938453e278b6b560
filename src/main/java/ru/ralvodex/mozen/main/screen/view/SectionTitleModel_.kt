/*
 * Describes a section heading row: a SectionTitle, styled in buildView, showing text resolved from
 * a StringAttributeData against the view's context. addTo rejects a model whose text was never
 * given a value. A full bind resets the top and bottom margins to 0 and sets the text. A bind
 * against a previous model of this class only resets the text, and only when it differs. After
 * every bind, handlePostBind applies 16 dp left and right margins, and equality and hashing depend
 * on the text alone.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import java.util.BitSet
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor

open class SectionTitleModel_ : EpoxyModel<SectionTitle>(), GeneratedModel<SectionTitle> {
  val requiredFields = BitSet(3)

  /**
   * Holds the text as data that is resolved only at bind time, through toString(context).
   */
  val text = StringAttributeData()

  override fun handlePostBind(view: SectionTitle, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
      leftMargin = (16 * view.context.resources.displayMetrics.density).toInt()
      rightMargin = (16 * view.context.resources.displayMetrics.density).toInt()
      view.layoutParams = this
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: SectionTitle, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun addTo(modelCollector: EpoxyController) {
    super.addTo(modelCollector)
    addWithDebugValidation(modelCollector)
    // The model counts as missing its text while text still equals a freshly built
    // StringAttributeData.
    if (!requiredFields.get(2) && text == StringAttributeData()) {
      throw IllegalStateException("A value is required for text")
    }
  }

  override fun bind(view: SectionTitle, newModel: EpoxyModel<*>) {
    if (newModel !is SectionTitleModel_) {
      view.setTopMargin(null)
      view.setBottomMargin(null)
      view.setText(text.toString(view.context))
      return
    }
    val previousModel = newModel
    // The margins are not touched here, so the values left by the last full bind remain.
    if (text != previousModel.text) {
      view.setText(text.toString(view.context))
    }
  }

  override fun equals(o: Any?): Boolean {
    if (o === this) {
      return true
    }
    if (o !is SectionTitleModel_) {
      return false
    }
    if (!super.equals(o)) {
      return false
    }
    val that = o
    if (text != that.text) {
      return false
    }
    return true
  }

  override fun bind(view: SectionTitle) {
    view.setTopMargin(null)
    view.setBottomMargin(null)
    view.setText(text.toString(view.context))
  }

  override fun unbind(view: SectionTitle) {
  }

  override fun buildView(parent: ViewGroup): View {
    val view = SectionTitle(parent.context, null)
    view.applyStyleOption5()
    view.setPrimaryTextColor()
    // MarginLayoutParams are required because setTopMargin, setBottomMargin and handlePostBind all
    // cast to that type.
    val defaultParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.layoutParams = defaultParams
    return view
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 1742810335 == 31^7 (mod 2^32)
    var result = super.hashCode() * 1742810335
    result = result + text.hashCode()
    return result
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): EpoxyModel<SectionTitle> {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "SectionTitleModel_{" +
        "topMargin_Integer=" + (null) +
        ", bottomMargin_Integer=" + (null) +
        ", text_StringAttributeData=" + (text) +
        "}" + super.toString()
  }
}
