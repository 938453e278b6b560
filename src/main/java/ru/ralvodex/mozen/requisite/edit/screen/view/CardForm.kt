/*
 * A form that enters or shows a bank card requisite: a number and an expiry date on a raised card,
 * with an optional name field and its hint below it. Typing in any field clears that field's
 * error. Once the number reaches six digits, getBankNameByBin receives them, so the owner can
 * answer through setBankIcon. submit reads the three texts and runs them through a validator built
 * at construction, then either passes the fields to onSubmit or shows the errors. In read-only
 * mode the number and date fields are disabled and the number is not validated.
 */
package ru.ralvodex.mozen.requisite.edit.screen.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.LinearLayout
import com.github.brarotia.meowform.validation.core.SpecValidator
import com.github.brarotia.meowform.validation.core.ValidationResult
import com.github.brarotia.meowform.validation.core.ValidationSpec
import com.github.brarotia.meowform.validation.locale.EnglishErrorMessages
import com.github.brarotia.meowform.validation.validator.cardNumber
import com.github.brarotia.meowform.validation.validator.minLength
import com.github.brarotia.meowform.validation.validator.notExpired
import com.github.brarotia.meowform.validation.validator.yearMonth
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setMaxLength
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.monthYearFormatter as UI_YEAR_MONTH_CARD_FORMATTER
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.installMask
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.inflate

class CardForm(
  ctx: Context,
  val readOnly: Boolean
) : LinearLayout(ctx), RequisiteForm {

  /**
   * Built once at construction, so readOnly must not change afterwards. In read-only mode the
   * number gets no rules, since setRequisite fills it with circle characters. The name has no
   * rules at all.
   */
  private val validator = ValidationSpec<Fields, EnglishErrorMessages>(EnglishErrorMessages.INSTANCE).let { spec ->
    spec.apply {
      if (!readOnly) {
        addPropertyValidator(Fields::number) {
          // Sixteen matches the digits that remain after submit strips the mask's spaces. submit
          // shows only the first message in the list.
          replaceErrorMessage(minLength(16), context.getString(R.string.validation_card_required))
          replaceErrorMessage(cardNumber(), context.getString(R.string.validation_card_invalid))
        }
      }
      addPropertyValidator(Fields::date) {
        // Five characters is the full MM/YY shape, e.g. "07/27".
        replaceErrorMessage(minLength(5), context.getString(R.string.validation_card_expire_required))
        replaceErrorMessage(yearMonth(UI_YEAR_MONTH_CARD_FORMATTER), context.getString(R.string.validation_card_check_expired))
        replaceErrorMessage(notExpired(UI_YEAR_MONTH_CARD_FORMATTER), context.getString(R.string.validation_card_expired))
      }
    }
    SpecValidator(spec.constraints, spec.validators)
  }

  val numberLayout = view({ it.inflate<TextInputLayout>(R.layout.text_view_layout_view) }) {
    editText!!.id = View.generateViewId()
    hint = "Номер карты"
    isEnabled = !readOnly
    if (!readOnly) {
      // The callback gets the digits without the mask's spaces. The lookup runs whenever the count
      // becomes exactly six, whether typing forward or deleting back from seven. Below six the
      // bank is removed, and above six nothing is called.
      editText!!.installMask("[0000] [0000] [0000] [0000]") { unmasked, _ ->
        error = null
        when {
          unmasked.length == 6 -> getBankNameByBin?.invoke(unmasked)
          unmasked.length < 6 -> removeBankName?.invoke()
        }
      }
    }
  }

  val expireDateLayout = view({ it.inflate<TextInputLayout>(R.layout.text_view_layout_view) }) {
    editText!!.id = View.generateViewId()
    hint = "ММ/ГГ"
    isEnabled = !readOnly
    editText!!.maxLines = 5
    // The key listener admits digits, slash and space, and the mask shapes them into MM/YY.
    editText!!.installMask("[00]/[00]", DigitsKeyListener.getInstance("0123456789/ ")) { _, _ ->
      error = null
    }
  }

  val nameLayout = view({ it.inflate<TextInputLayout>(R.layout.text_view_layout_view) }) {
    editText!!.id = View.generateViewId()
    hint = "Название"
    editText!!.setMaxLength(20)
    // The name has no validator, so the only error it can show is the one submit sets from the
    // result. Clearing it after each edit matches the masked fields.
    editText!!.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        error = null
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

    })
  }

  private val hint = textView {
    applyStyleOption12()
    setTertiaryTextColor()
    text = "Например, «Основная карта».\nНеобязательно"
  }

  val bankIcon = imageView {
    visibility = View.GONE
    val p = dip(4)
    setPadding(p, p, p, p)
    setBackgroundResource(R.drawable.bg_circle_white)
  }

  /**
   * Set by the owner; while null, the matching event is ignored.
   */
  var getBankNameByBin: ((String) -> Unit)? = null

  var onSubmit: ((Fields) -> Unit)? = null

  var removeBankName: (() -> Unit)? = null

  override fun submit() {
    // Removing whitespace drops the mask's separators, e.g. "1234 5678 9012 3456" becomes 16
    // digits.
    val number = numberLayout.editText!!.text.toString().filter { !it.isWhitespace() }
    val name = nameLayout.editText!!.text.toString()
    val date = expireDateLayout.editText!!.text.toString()
    val fields = Fields(
      number = number,
      card = name,
      date = date
    )
    val result = validator(fields)
    when (result) {
      is ValidationResult.Valid -> {
        // onSubmit is called only when every rule passes.
        onSubmit?.invoke(result.value)
      }
      is ValidationResult.Invalid -> {
        // A field with no errors gets null, which clears whatever error it showed from an earlier
        // submit.
        nameLayout.error = result.getErrorsFor(Fields::card)?.first()
        numberLayout.error = result.getErrorsFor(Fields::number)?.first()
        expireDateLayout.error = result.getErrorsFor(Fields::date)?.first()
      }
    }
  }

  override fun setBankIcon(res: IconRes?) {
    bankIcon.visibility = if (res != null) View.VISIBLE else View.GONE
    if (res != null) {
      bankIcon.setImageResource(res.iconRes)
      // Without a tint resource, both the view tint and the drawable tint are cleared, so a tint
      // from an earlier icon does not carry over.
      val tintList = res.iconTintColorRes?.let { bankIcon.context.getColorStateListCompat(it) }
      bankIcon.imageTintList = tintList
      if (res.iconTintColorRes == null) {
        bankIcon.drawable?.setTintList(null)
      }
    }
  }

  override fun setRequisite(requisite: Requisite) {
    (requisite as? Requisite.Card)?.let { card ->
      val circle = context.getString(R.string.requisite_circle)
      // Keeps the first six and the last four digits, hiding the middle behind six circles
      val pan = card.pan.take(6) + circle.repeat(6) + card.pan.takeLast(4)
      // A space follows every fourth character. With a one-character circle, "123456●●●●●●7890"
      // becomes "1234 56●● ●●●● 7890 ", trailing space included.
      numberLayout.editText!!.setText(
        pan.mapIndexed { idx, ch -> if ((idx + 1) % 4 == 0) "$ch " else ch.toString() }
          .joinToString("")
      )
      nameLayout.editText!!.setText(card.name)
      // A card without an expiry date leaves the field empty.
      expireDateLayout.editText!!.setText(card.expires?.format(UI_YEAR_MONTH_CARD_FORMATTER))
    }
  }


  /**
   * card holds the text of the name field, not the card number.
   */
  data class Fields(
    val number: String,
    val card: String,
    val date: String
  )

  init {
    /**
     * The number spans the card with 16dp insets. The 32dp bank icon sits 12dp inside the number's
     * right edge, centred on it, and the date takes the left half below.
     */
    val cardForm = view(::ContourLayout) {
      numberLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { parent.top() + 16.ydip }
      )
      bankIcon.layoutBy(
        rightTo { numberLayout.right() - 12.xdip }.widthOf { 32.xdip },
        centerVerticallyTo { numberLayout.centerY() }.heightOf { 32.ydip }
      )
      expireDateLayout.layoutBy(
        leftTo { parent.left() + 16.xdip }.rightTo { parent.width() / 2 },
        topTo { numberLayout.bottom() + 16.ydip }
      )
      // The card is never shorter than 216dp. For example, if the date ends at 150dp, the height
      // is max(166, 216) = 216.
      contourHeightOf {
        YInt(max((expireDateLayout.bottom() + 16.ydip).value, 216.ydip.value))
      }
    }

    val cardView = view<MaterialCardView> {
      elevation = dp(8f)
      radius = dp(4f)
      addView(cardForm, lParams(matchParent, wrapContent))
    }

    orientation = VERTICAL

    addView(cardView, lParams(matchParent, wrapContent) {
      topMargin = dip(16)
      leftMargin = dip(16)
      rightMargin = dip(16)
    })

    addView(nameLayout, lParams(matchParent, wrapContent) {
      topMargin = dip(16)
      leftMargin = dip(16)
      rightMargin = dip(16)
    })

    /**
     * The larger side margins indent the hint under the name field's text.
     */
    addView(hint, lParams(matchParent, wrapContent) {
      leftMargin = dip(32)
      rightMargin = dip(32)
      topMargin = dip(4)
    })
  }


}
