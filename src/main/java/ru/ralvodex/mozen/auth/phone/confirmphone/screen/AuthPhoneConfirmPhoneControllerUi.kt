/*
 * Builds the phone-confirmation screen as a view tree and keeps it in sync with the state of
 * AuthPhoneConfirmPhoneViewModel. Two layers share one ContourLayout root: the normal content
 * under the navigation toolbar, and the error content under the error toolbar. Both toolbars are
 * pinned to the parent top, so visibility alone decides which layer shows. Taps call back into the
 * view model through confirmPhone() and onBackPressed(), and results return through stateFlow. In
 * init, separate blocks update the phone text, the button's loading and failure display, and the
 * switch to the error layer.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneViewModel.State
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyActionTextStyle
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyDescriptionTextStyle
import ru.ralvodex.mozen.ui.core.style.applyHeadlineTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * Every view is built in a property initializer, and these run in declaration order before init.
 * So all views exist by the time init hides the error layer and subscribes to the state flow.
 */
class AuthPhoneConfirmPhoneControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    private val viewModel: AuthPhoneConfirmPhoneViewModel
) : Ui {

    /**
     * Unlike navigationToolbar, no back handler is set on this toolbar here. It is only made
     * visible together with errorContent.
     */
    private val errorToolbar = view(::MozenToolbar)
    /**
     * Back from the normal toolbar calls onBackPressed() on the view model instead of leaving the
     * screen.
     */
    private val navigationToolbar =
        view(::MozenToolbar) { setOnBackClick { viewModel.onBackPressed() } }
    /**
     * Its text is set only in init, from State.phoneNumber.
     */
    private val phoneNumberText = textView {
        applyBodyTextStyle()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER_HORIZONTAL
    }
    private val phoneIcon = imageView {
        setImageResource(R.drawable.ic_phone_call_164)
        imageTintList = context.getColorStateListCompat(R.color.white)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    /**
     * A tap calls confirmPhone(). The button's loading flag and any failure come back through
     * State.submitState in init, not from this listener.
     */
    private val requestCodeButton: MozenButton = view(::MozenButton) {
        text = "Запросить код"
        setOnClickListener { viewModel.confirmPhone() }
    }
    private val errorTitle = textView {
        setText(R.string.otp_error_title)
        gravity = Gravity.CENTER_HORIZONTAL
        applyHeadlineTextStyle()
        setPrimaryTextColor()
    }
    private val errorDescription = textView {
        setText(R.string.otp_error_description)
        gravity = Gravity.CENTER_HORIZONTAL
        applyDescriptionTextStyle()
        setPrimaryTextColor()
    }
    private val errorIcon = imageView {
        setImageResource(R.drawable.ic_error_59x62)
        imageTintList = context.getColorStateListCompat(R.color.ui_technical)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private val understoodButton = textView {
        setText(R.string.action_understood)
        gravity = Gravity.CENTER
        applyActionTextStyle()
        setAccentTextColor()
        setSelectableBackground()
        // The acknowledge action also calls onBackPressed(), the same entry point used by the back
        // button.
        setOnClickListener { viewModel.onBackPressed() }
    }

    /**
     * Horizontal padding becomes 16dp while the existing top and bottom padding are kept. The
     * fixed top margins (16, 8, 82 and 256 dp) stack title, number, icon and button. The
     * NestedScrollView with isFillViewport lets the column scroll when space is short and fill the
     * viewport when it is not.
     */
    private val content = verticalLayout {
        setPadding(dip(16), paddingTop, dip(16), paddingBottom)
        add(textView {
            applyTitleTextStyle()
            setPrimaryInverseTextColor()
            setText(R.string.confirm_phone_title)
            gravity = Gravity.CENTER_HORIZONTAL
        }, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(16)
        })
        add(phoneNumberText, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(8)
        })
        add(phoneIcon, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(82)
        })
        add(requestCodeButton, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(256)
        })
    }.wrapInNestedScrollView { isFillViewport = true }

    /**
     * Built with the same padding and scroll wrapping as content. It has its own white background
     * and its own top margins (112, 8, 12 and 24 dp).
     */
    private val errorContent = verticalLayout {
        setBackgroundResource(R.drawable.bg_white)
        setPadding(dip(16), paddingTop, dip(16), paddingBottom)
        add(errorIcon, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(112)
        })
        add(errorTitle, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(8)
        })
        add(errorDescription, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(12)
        })
        add(understoodButton, lParams(width = matchParent, height = wrapContent) {
            topMargin = dip(24)
        })
    }.wrapInNestedScrollView { isFillViewport = true }

    /**
     * Each body's top is tied to its own toolbar's bottom, and its bottom to the parent bottom.
     * The normal body therefore sits under navigationToolbar, and the error body under
     * errorToolbar.
     */
    override val root = view(::ContourLayout) {
        errorToolbar.layoutBy(
            x = matchParentX(),
            y = topTo { parent.top() }
        )
        navigationToolbar.layoutBy(
            x = matchParentX(),
            y = topTo { parent.top() }
        )
        content.layoutBy(
            x = matchParentX(),
            y = topTo { navigationToolbar.bottom() }.bottomTo { parent.bottom() }
        )
        errorContent.layoutBy(
            x = matchParentX(),
            y = topTo { errorToolbar.bottom() }.bottomTo { parent.bottom() }
        )
    }

    /**
     * The error layer starts hidden, so only the normal toolbar and content show before the first
     * state is handled.
     */
    init {
        errorContent.visibility = View.GONE
        errorToolbar.visibility = View.GONE

        viewModel.stateFlow
            .observe(root) {
                // The raw number goes through the mask: {+7} is a fixed prefix and each [000] or
                // [00] group takes digits. With autocomplete on, input 9123456789 becomes +7 912
                // 345 67 89. That formatted string is set between the two fixed sentence
                // fragments.
                diff(State::phoneNumber) { state ->
                    phoneNumberText.text = SpannableStringBuilder().apply {
                        append("Для подтверждения")
                        append(' ')
                        append(
                            SpannableString(
                                Mask("{+7} [000] [000] [00] [00]").apply(CaretString(state.phoneNumber, 0), true).formattedText.string
                            ).apply {
                                // The bold span covers the whole formatted number, from 0 to its
                                // length. The surrounding text stays regular.
                                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        )
                        append(' ')
                        append("необходимо ввести код")
                    }
                }
                diff(State::submitState) { state ->
                    requestCodeButton.loading = state.submitState.isLoading()
                    if (state.submitState.isFail()) {
                        root.showAsyncFailure(state.submitState as Async.Fail<*>)
                    }
                }
                // The switch only goes one way. When errorContentAvailable is false, nothing here
                // shows the normal layer again or hides the error layer.
                diff(State::errorContentAvailable) { state ->
                    if (state.errorContentAvailable) {
                        content.visibility = View.GONE
                        navigationToolbar.visibility = View.GONE
                        errorContent.visibility = View.VISIBLE
                        errorToolbar.visibility = View.VISIBLE
                    }
                }
            }
    }
}
