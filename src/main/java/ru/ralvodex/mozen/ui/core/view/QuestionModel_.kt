/*
 * Epoxy model that builds Question views in code and binds a title and a click listener to them.
 * When a view already holds a previous QuestionModel_, it rebinds only the parts that differ.
 * equals and hashCode compare the text and only whether a listener is present, so two models that
 * differ only in a non-null lambda count as equal and are not rebound.
 */
package ru.ralvodex.mozen.ui.core.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData

class QuestionModel_ : EpoxyModel<Question>(), GeneratedModel<Question> {

    /**
     * bind and text dereference this with !!, so it must stay non-null; text() writes into the
     * holder and never replaces it.
     */
    var textData: StringAttributeData? = StringAttributeData(0)
    var clickListener: ((android.view.View) -> Unit)? = null

    override fun  addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun  bind(view: Question) {
        view.setOnClick(this.clickListener)
        view.setText(this.textData!!.toString(view.getContext()))
    }

    /**
     * Partial rebind: if the earlier model was another type, everything is bound. Otherwise the
     * listener is reset only when its presence changes.
     */
    override fun  bind(view: Question, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is QuestionModel_) {
            this.bind(view)
            return
        }
        val that = previouslyBoundModel as QuestionModel_
        if (((this.clickListener == null) != (that.clickListener == null))) {
            view.setOnClick(this.clickListener)
        }
        // The text is reset when the holders differ, including when exactly one of them is null.
        if (if ((this.textData != null)) (this.textData != that.textData) else (that.textData != null)) {
            view.setText(this.textData!!.toString(view.getContext()))
        }
    }

    /**
     * Clears the click lambda so a recycled card does not keep firing for the url it showed
     * before.
     */
    override fun  unbind(view: Question) {
        super.unbind(view)
        view.setOnClick(null)
    }

    /**
     * Views are always made in buildView, so Epoxy never asks for a layout resource.
     */
    protected override fun  getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun  buildView(parent: ViewGroup): View {
        val view: Question = Question(parent.getContext())
        // -2 is WRAP_CONTENT for both dimensions; handlePostBind later fixes the width.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(-2, -2))
        return view
    }

    /**
     * Takes a full row when placed in a grid layout.
     */
    override fun  getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * After each bind the width is forced to 240dp (480 px at density 2); the height stays
     * wrap-content.
     */
    override fun  handlePostBind(view: Question, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val margin: ViewGroup.MarginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        margin.width = view.context.run { (240 * resources.displayMetrics.density).toInt() }
        view.setLayoutParams(margin)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: Question, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Every QuestionModel_ shares view type 0, so their Question views can be recycled into one
     * another.
     */
    protected override fun  getViewType(): Int {
        return 0
    }

    override fun  equals(other: Any?): Boolean {
        if ((other === this)) {
            return true
        }
        if ((other !is QuestionModel_)) {
            return false
        }
        // super.equals covers the base model fields, such as the id, before the fields specific to
        // this model are compared.
        if (!super.equals(other)) {
            return false
        }
        val that: QuestionModel_ = other as QuestionModel_
        if ((this.textData != null)) {
            if ((this.textData != that.textData)) {
                return false
            }
        }
         else if ((that.textData != null)) {
            return false
        }
        return !(((this.clickListener == null) != (that.clickListener == null)))
    }

    override fun  hashCode(): Int {
        var result: Int = super.hashCode()
        // 28629151 = 31^5
        result = (28629151 * result + (if ((this.textData != null)) this.textData.hashCode() else 0))
        result = (31 * result + (if ((this.clickListener != null)) 1 else 0))
        return result
    }

    override fun  toString(): String {
        return StringBuilder().append("QuestionModel_{").append("text_StringAttributeData=").append(textData).append("}").append(super.toString()).toString()
    }

    override fun  id(id: Long): QuestionModel_ {
        super.id(id)
        return this
    }

    fun text(text: CharSequence?): QuestionModel_ {
        // onMutation comes before each change so Epoxy can detect edits made after the model was
        // added to a controller.
        onMutation()
        textData!!.setValue(text)
        return this
    }

    fun onClick(onClick: ((View) -> Unit)?): QuestionModel_ {
        onMutation()
        clickListener = onClick
        return this
    }

}
