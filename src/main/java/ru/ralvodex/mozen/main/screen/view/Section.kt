/*
 * An EpoxyRecyclerView whose two overrides only forward to the parent. It offers only the
 * three-argument constructor, which SectionModel_.buildView calls with null attributes and style
 * 0.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

open class Section : EpoxyRecyclerView {

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
    }

    override fun setModels(models: List<EpoxyModel<*>>) {
        super.setModels(models)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
