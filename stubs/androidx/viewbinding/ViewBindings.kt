// Replacement for androidx.viewbinding's ViewBindings, written from this app's callers: finds a
// view by id among the children of a root view (the root itself is not a candidate).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
