/*
 * Builds a rounded, elevated referral card. It has a title, a description of up to four lines, a
 * row of 24dp aggregator icons with the park name beside it, and car and banner pictures pinned to
 * the right edge. Callers fill the texts through the setters and pick a look with setAggregator.
 * That method switches on the AggregatorType ordinal to set icon visibility, text colors,
 * background color, banner and car images. The ordinal is stored in aggregator and read again by
 * the layout lambdas in init to pick the car offsets, so both switches must match. Any ordinal
 * above 6 throws NoWhenBranchMatchedException in both places.
 */
package ru.ralvodex.mozen.parkreferral.core

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.NoWhenBranchMatchedException
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.charcoalColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.greenColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.lavenderColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.peachColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.purpleColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.slateColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.translucentNavyColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.translucentWhiteColor
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionKt.yellowColor
import ru.ralvodex.mozen.ui.core.style.applyStyleGraphik28Charcoal
import ru.ralvodex.mozen.ui.core.style.applyStyleGraphik48Charcoal
import ru.ralvodex.mozen.ui.core.style.applyStyleGraphik84Navy
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.textView

class ParkReferralDescription(context: Context) : ContourLayout(context) {

    private val title: TextView = textView {
        applyStyleGraphik48Charcoal()
    }

    /**
     * Wraps between the 16dp left inset and the car image's left edge and ends in an ellipsis
     * after four lines, which limits how far it can push the icon row down.
     */
    private val description: TextView = textView {
        applyStyleGraphik28Charcoal()
        maxLines = 4
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Kept to one line with an ellipsis, so a long park name never changes the card height.
     */
    private val parkName: TextView = textView {
        applyStyleGraphik84Navy()
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    private val carImage = imageView()

    private val uberCarImage = imageView()

    /**
     * Read by the click listener set in init only when a click happens, so setOnClick can replace
     * or clear it at any time without setting a new listener.
     */
    private var onClick: (() -> Unit)? = null

    /**
     * Starts as Unknown and is replaced by setAggregator. The topTo lambdas of uberCarImage and
     * carImage read its ordinal at layout time, so their offsets follow the value current at that
     * layout pass.
     */
    private var aggregator: AggregatorType = AggregatorType.Unknown

    /**
     * Every aggregator icon starts GONE. Until setAggregator runs, the icon row has zero width and
     * the park name sits 6dp right of the 16dp inset.
     */
    private val yandexIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_yandex_small_24dp)
    }

    private val uberIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_uber_small_24dp)
    }

    private val cityMobilIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_city_mobil_small_24dp)
    }

    private val driveeIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_drivee_small_24dp)
    }

    private val taxovichkofIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_taxovichkof_small_24dp)
    }

    private val gruzovichkofIcon: ImageView = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_gruzovichkof_small_24dp)
    }

    private val bibiIcon = imageView {
        visibility = View.GONE
        setImageResource(R.drawable.img_bibi_small_24dp)
    }

    private val bannerFigure = imageView {
    }

    /**
     * FIT_XY stretches the picture to the view bounds, which init ties to the full card height.
     */
    private val bannerImage = imageView {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * A LinearLayout is horizontal by default, so visible icons sit side by side at 24dp each and
     * GONE ones take no space. With three visible, as in branch 2, the row is 72dp wide and
     * parkName starts at 16 + 72 + 6 = 94dp.
     */
    private val iconsLayout = linearLayout {
        addView(yandexIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(uberIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(cityMobilIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(taxovichkofIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(gruzovichkofIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(driveeIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
        addView(bibiIcon, LinearLayout.LayoutParams(dip(24), dip(24)))
    }

    init {
        // The outline gives the shadow 16dp rounded corners, and clipToOutline cuts the banner and
        // car pictures at those corners.
        elevation = dp(2)
        outlineProvider = RoundCornersOutlineProvider(dip(16))
        clipToOutline = true

        setOnClickListener { onClick?.invoke() }

        // bannerFigure keeps its drawable's own size in the top-right corner. bannerImage is
        // stretched from top to bottom, so only bannerImage grows with the card height.
        bannerFigure.layoutBy(
            rightTo { parent.right() },
            topTo { parent.top() }
        )

        bannerImage.layoutBy(
            rightTo { parent.right() },
            topTo { parent.top() }.bottomTo { parent.bottom() }
        )

        // Offsets follow the declaration order of AggregatorType
        uberCarImage.layoutBy(
            rightTo { parent.right() },
            topTo {
                // For example, ordinal 6 places the picture 23dp below the top. Ordinals 1 to 5
                // get 0dp, and setAggregator sets this view GONE for them.
                parent.top() + when (aggregator.ordinal) {
                    0 -> 8.ydip
                    1, 2, 3, 4, 5 -> 0.ydip
                    6 -> 23.ydip
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        )

        carImage.layoutBy(
            rightTo { parent.right() },
            topTo {
                // Each ordinal from 0 to 6 has its own top offset, for example 59dp for ordinal 6
                // against 12dp for ordinals 2 and 3.
                parent.top() + when (aggregator.ordinal) {
                    0 -> 45.ydip
                    1 -> 38.ydip
                    2 -> 12.ydip
                    3 -> 12.ydip
                    4 -> 15.ydip
                    5 -> 40.ydip
                    6 -> 59.ydip
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        )

        // The right edge is tied to carImage.left, so the title wraps before it reaches the car
        // picture; description does the same.
        title.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { carImage.left() },
            topTo { parent.top() + 20.ydip }
        )

        description.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { carImage.left() },
            topTo { title.bottom() + 4.ydip }
        )

        // Takes whichever is lower: the description's end plus 20dp, or the car picture's bottom.
        // If the description ends at 90dp and the car at 120dp, the row starts at 120dp. If the
        // description ends at 130dp, the row starts at 150dp.
        iconsLayout.layoutBy(
            leftTo { parent.left() + 16.xdip },
            topTo { YInt(maxOf((description.bottom() + 20.ydip).value, carImage.bottom().value)) }
        )

        // Uses 22dp instead of 20dp, so when the description decides the position, the name sits
        // 2dp below the icon row's top. When the car picture is lower, both start at
        // carImage.bottom.
        parkName.layoutBy(
            leftTo { iconsLayout.right() + 6.xdip },
            topTo { YInt(maxOf((description.bottom() + 22.ydip).value, carImage.bottom().value)) }
        )

        // Adds 12dp below whichever of the icon row and park name ends lower. For example, an icon
        // row starting at 120dp ends at 144dp, giving a 156dp card when the name ends higher.
        contourHeightOf { YInt(maxOf(iconsLayout.bottom().value, parkName.bottom().value)) + 12.ydip }
    }

    fun setAggregator(aggregatorType: AggregatorType?) {
        // A null argument is stored as Unknown, so the when below and the layout lambdas see
        // Unknown's ordinal.
        aggregator = aggregatorType ?: AggregatorType.Unknown
        driveeIcon.visibility = View.GONE
        // Branches follow the declaration order of AggregatorType
        when (aggregator.ordinal) {
            0 -> {
                yandexIcon.visibility = View.VISIBLE
                uberIcon.visibility = View.VISIBLE
                // driveeIcon is hidden before the when; only branch 3 shows it.
                cityMobilIcon.visibility = View.GONE
                taxovichkofIcon.visibility = View.GONE
                gruzovichkofIcon.visibility = View.GONE
                bibiIcon.visibility = View.GONE
                // Branches 0 to 4 use the inverse text colors with translucentWhiteColor for the
                // park name. Branches 5 and 6 use the primary colors with translucentNavyColor.
                title.setPrimaryInverseTextColor()
                description.setPrimaryInverseTextColor()
                parkName.setTextColor(translucentWhiteColor)

                // Banner
                bannerFigure.visibility = View.GONE
                bannerImage.visibility = View.VISIBLE
                bannerImage.setImageResource(R.drawable.img_yandex_banner_figure)

                // Only branches 0 and 6 show uberCarImage. Every other branch sets it GONE,
                // because the view keeps its state from earlier calls.
                uberCarImage.visibility = View.VISIBLE
                uberCarImage.setImageResource(R.drawable.img_car_uber)
                carImage.setImageResource(R.drawable.img_car_yandex)
                setBackgroundColor(charcoalColor)
            }
            1 -> {
                yandexIcon.visibility = View.GONE
                uberIcon.visibility = View.GONE
                cityMobilIcon.visibility = View.VISIBLE
                taxovichkofIcon.visibility = View.GONE
                gruzovichkofIcon.visibility = View.GONE
                bibiIcon.visibility = View.GONE
                title.setPrimaryInverseTextColor()
                description.setPrimaryInverseTextColor()
                parkName.setTextColor(translucentWhiteColor)

                uberCarImage.visibility = View.GONE

                carImage.setImageResource(R.drawable.img_car_city_mobil)
                setBackgroundColor(purpleColor)

                // Banner
                bannerFigure.visibility = View.VISIBLE
                bannerFigure.setImageResource(R.drawable.img_city_mobil_banner_figure)
                // The tint is cleared because an earlier call may have tinted bannerFigure yellow
                // or slate. Without this, that tint would carry over onto this drawable.
                bannerFigure.imageTintList = null
                bannerImage.visibility = View.GONE
            }
            2 -> {
                yandexIcon.visibility = View.GONE
                uberIcon.visibility = View.GONE
                cityMobilIcon.visibility = View.VISIBLE
                taxovichkofIcon.visibility = View.VISIBLE
                gruzovichkofIcon.visibility = View.VISIBLE
                bibiIcon.visibility = View.GONE
                title.setPrimaryInverseTextColor()
                description.setPrimaryInverseTextColor()
                parkName.setTextColor(translucentWhiteColor)

                uberCarImage.visibility = View.GONE

                carImage.setImageResource(R.drawable.img_cars_taxovichkof)
                setBackgroundColor(purpleColor)

                // Banner
                bannerFigure.visibility = View.VISIBLE
                bannerFigure.setImageResource(R.drawable.img_taxovichkof_banner_figure)
                // Branches 2 and 4 share this figure drawable and the yellow tint; branch 3 tints
                // its own figure slate.
                bannerFigure.imageTintList = ColorStateList.valueOf(yellowColor)
                bannerImage.visibility = View.GONE
            }
            3 -> {
                yandexIcon.visibility = View.GONE
                uberIcon.visibility = View.GONE
                cityMobilIcon.visibility = View.GONE
                taxovichkofIcon.visibility = View.GONE
                gruzovichkofIcon.visibility = View.GONE
                driveeIcon.visibility = View.VISIBLE
                bibiIcon.visibility = View.GONE
                title.setPrimaryInverseTextColor()
                description.setPrimaryInverseTextColor()
                parkName.setTextColor(translucentWhiteColor)

                uberCarImage.visibility = View.GONE

                carImage.setImageResource(R.drawable.img_car_drivee)
                setBackgroundColor(slateColor)

                // Banner
                bannerFigure.visibility = View.VISIBLE
                bannerFigure.setImageResource(R.drawable.img_drivee_figure)
                bannerFigure.imageTintList = ColorStateList.valueOf(slateColor)
                bannerImage.visibility = View.GONE
            }
            4 -> {
                yandexIcon.visibility = View.GONE
                uberIcon.visibility = View.GONE
                cityMobilIcon.visibility = View.GONE
                taxovichkofIcon.visibility = View.GONE
                gruzovichkofIcon.visibility = View.VISIBLE
                bibiIcon.visibility = View.GONE
                title.setPrimaryInverseTextColor()
                description.setPrimaryInverseTextColor()
                parkName.setTextColor(translucentWhiteColor)

                uberCarImage.visibility = View.GONE

                carImage.setImageResource(R.drawable.img_car_gruzovichkof)
                setBackgroundColor(greenColor)

                // Banner
                bannerFigure.visibility = View.VISIBLE
                bannerFigure.setImageResource(R.drawable.img_taxovichkof_banner_figure)
                bannerFigure.imageTintList = ColorStateList.valueOf(yellowColor)
                bannerImage.visibility = View.GONE
            }
            // Leaves bannerFigure's last image and tint in place, which does not show because the
            // view is set GONE.
            6 -> {
                yandexIcon.visibility = View.VISIBLE
                uberIcon.visibility = View.VISIBLE
                cityMobilIcon.visibility = View.VISIBLE
                taxovichkofIcon.visibility = View.VISIBLE
                gruzovichkofIcon.visibility = View.VISIBLE
                bibiIcon.visibility = View.VISIBLE

                // Banner
                bannerFigure.visibility = View.GONE
                bannerImage.visibility = View.VISIBLE
                bannerImage.setImageResource(R.drawable.img_unknown_agreggator_banner_figure)

                uberCarImage.visibility = View.VISIBLE
                uberCarImage.setImageResource(R.drawable.img_car_yandex_yellow)

                carImage.setImageResource(R.drawable.img_car_taxovichkof)
                setBackgroundColor(lavenderColor)
                title.setPrimaryTextColor()
                description.setPrimaryTextColor()
                parkName.setTextColor(translucentNavyColor)
            }
            5 -> {
                yandexIcon.visibility = View.GONE
                uberIcon.visibility = View.GONE
                cityMobilIcon.visibility = View.GONE
                taxovichkofIcon.visibility = View.GONE
                gruzovichkofIcon.visibility = View.GONE
                bibiIcon.visibility = View.VISIBLE
                title.setPrimaryTextColor()
                description.setPrimaryTextColor()
                parkName.setTextColor(translucentNavyColor)

                uberCarImage.visibility = View.GONE
                carImage.setImageResource(R.drawable.img_car_bibi)
                setBackgroundColor(peachColor)

                // Banner
                bannerFigure.visibility = View.VISIBLE
                bannerFigure.setImageResource(R.drawable.img_bibi_banner_figure)
                bannerFigure.imageTintList = null
                bannerImage.visibility = View.GONE
            }
            else -> throw NoWhenBranchMatchedException()
        }

    }

    /**
     * Passes the text straight to the TextView; null clears it. The same holds for setTitle and
     * setParkName.
     */
    fun setDescription(text: CharSequence?) {
        description.text = text
    }

    /**
     * Passing null leaves the card clickable, because the listener from init stays set, but a
     * click then does nothing.
     */
    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }

    fun setParkName(text: CharSequence?) {
        parkName.text = text
    }

    /**
     * Converts dp to pixels with the display density and truncates; 10dp at density 2.625 gives
     * 26.25, stored as 26px. The view must already have layout params of a MarginLayoutParams
     * type, or the cast inside updateLayoutParams fails.
     */
    fun setMarginBottomDp(margin: Int) {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = (margin * context.resources.displayMetrics.density).toInt()
        }
    }

    /**
     * Same conversion and precondition as setMarginBottomDp, applied to the top margin.
     */
    fun setMarginTopDp(margin: Int) {
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = (margin * context.resources.displayMetrics.density).toInt()
        }
    }
}
