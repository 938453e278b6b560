/*
 * Base Conductor controller that builds its view from one layout id and hands it to initViews.
 * Subclasses give only the layout and the view setup. View creation and destruction are final, so
 * every subclass follows this path.
 */
package ru.ralvodex.base.ui.mvi.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bluelinelabs.conductor.Controller

abstract class BaseController : Controller {

    constructor(args: Bundle) : super(args)

    constructor() : super(null)

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    final override fun onDestroyView(view: View) {}
    /**
     * Inflates without attaching to the container, then runs initViews before the view is
     * returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        initViews(view)
        return view
    }

}
