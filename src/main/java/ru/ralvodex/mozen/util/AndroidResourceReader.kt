/*
 * Implements ResourceReader by passing each call to the Android Resources taken once from the
 * given context when the object is built, so lookups follow that context's configuration.
 */
package ru.ralvodex.mozen.util

import android.content.Context
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

class AndroidResourceReader(
    context: Context
) : ResourceReader {

    private val resources = context.resources

    override fun getString(resId: Int) = resources.getString(resId)

    override fun getFormattedString(resId: Int, vararg formatArgs: Any): String =
        resources.getString(resId, *formatArgs)

    /**
     * quantity picks the plural form, and formatArgs fill the placeholders of the chosen string.
     */
    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String =
        resources.getQuantityString(resId, quantity, *formatArgs)

    override fun getText(resId: Int): CharSequence = resources.getText(resId)
}
