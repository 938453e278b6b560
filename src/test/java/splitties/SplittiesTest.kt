/*
 * Checks the Splitties view DSL and its theme-colour helpers under Robolectric. SampleUi builds a
 * small vertical layout, and the first test reads back each view's id, text and layout params in
 * pixels. The second test reads colours from the app theme, then checks that an attribute missing
 * from a platform theme throws.
 */
package splitties

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.mozen.R
import splitties.dimensions.dip
import splitties.resources.styledColor
import splitties.resources.styledColorSL
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view

/**
 * The xhdpi qualifier sets density to 2, so each dip value below is twice its number in pixels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class SplittiesTest {

    /**
     * Themed with AppTheme so styledColor can resolve the app's colour attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class SampleUi(override val ctx: Context) : Ui {
        val title = view(::TextView, id = 7) { text = "Title" }
        override val root = verticalLayout {
            // lParams with only a width leaves the height at WRAP_CONTENT; dip(16) gives a 32 px
            // top margin at xhdpi.
            add(title, lParams(width = matchParent) { topMargin = dip(16) })
            // Height 0 with weight 1 makes the frame take the height left below the title.
            add(frameLayout {
                // dip(24) is 48 px at xhdpi, and END gravity pins the image to the frame's end
                // edge.
                add(view<ImageView>(), lParams(dip(24), dip(24), gravity = Gravity.END))
            }, lParams(matchParent, 0, weight = 1f))
        }
    }

    @Test
    fun dslBuildsViewsWithIdsAndLayoutParamsInDips() {
        val root = SampleUi(context).root as LinearLayout
        assertEquals(LinearLayout.VERTICAL, root.orientation)

        val title = root.getChildAt(0) as TextView
        val titleParams = title.layoutParams as LinearLayout.LayoutParams
        assertEquals(listOf(7, "Title"), listOf(title.id, title.text.toString()))
        // Expects MATCH_PARENT width, WRAP_CONTENT height and the 32 px margin.
        assertEquals(listOf(MATCH_PARENT, WRAP_CONTENT, 32), listOf(titleParams.width, titleParams.height, titleParams.topMargin))

        val frame = root.getChildAt(1) as FrameLayout
        assertEquals(1f, (frame.layoutParams as LinearLayout.LayoutParams).weight)
        val imageParams = (frame.getChildAt(0) as ImageView).layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(48, 48, Gravity.END), listOf(imageParams.width, imageParams.height, imageParams.gravity))
    }

    @Test
    fun styledColorIsReadFromTheThemeAndAMissingAttributeThrows() {
        val primary = context.getColor(ru.ralvodex.mozen.R.color.accent)
        // AppTheme's colorPrimary must resolve to the accent colour, read both as a plain colour
        // and as a ColorStateList's default.
        assertEquals(primary, context.styledColor(R.attr.colorPrimary))
        assertEquals(primary, context.styledColorSL(R.attr.colorPrimary).defaultColor)

        val platformThemed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme)
        // The platform Theme does not define this attribute, so styledColor throws
        // IllegalArgumentException instead of returning a colour.
        assertThrows(IllegalArgumentException::class.java) { platformThemed.styledColor(R.attr.colorSecondary) }
    }
}
