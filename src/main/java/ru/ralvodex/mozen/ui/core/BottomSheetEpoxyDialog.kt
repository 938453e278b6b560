package ru.ralvodex.mozen.ui.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

/**
 * A bottom sheet listing the models of one controller, written from its callers: a Builder takes
 * the controller, build() gives the dialog, show() opens it, and the controller's rows close it
 * with dismissBottomSheetDialog().
 */
class BottomSheetEpoxyDialog(private val context: Context, private val controller: DialogEpoxyController) {

    fun show() {
        BottomSheetViewWrapper.Builder(context).apply {
            contentFactory = { wrapper ->
                controller.wrapper = wrapper
                EpoxyRecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    setControllerAndBuildModels(controller)
                }
            }
        }.show()
    }

    abstract class DialogEpoxyController : EpoxyController() {
        internal var wrapper: BottomSheetViewWrapper? = null

        fun dismissBottomSheetDialog() {
            wrapper?.dismiss()
        }
    }

    class Builder(private val context: Context) {
        @set:JvmName("controller")
        var controller: DialogEpoxyController? = null

        fun setController(controller: DialogEpoxyController) = apply { this.controller = controller }

        fun build() = BottomSheetEpoxyDialog(context, requireNotNull(controller))
    }
}
