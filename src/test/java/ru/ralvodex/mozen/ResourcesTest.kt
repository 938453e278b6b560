/*
 * Checks, under Robolectric with a plain Application instead of the app's own, that the app's
 * string resources resolve through the generated R class.
 */
package ru.ralvodex.mozen

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun appResourceIsReadThroughR() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Mozen", context.getString(R.string.app_name))
    }
}
