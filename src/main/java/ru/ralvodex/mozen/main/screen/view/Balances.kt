/*
 * Hosts balance rows as an Epoxy-driven RecyclerView.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

class Balances(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

  /**
   * Adds no behaviour; it only forwards the models to the parent implementation.
   */
  override fun setModels(models: List<EpoxyModel<*>>) {
    super.setModels(models)
  }
}
