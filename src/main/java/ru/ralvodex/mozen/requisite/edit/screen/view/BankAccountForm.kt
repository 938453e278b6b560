/*
 * Builds a bank-account entry form on a ContourLayout, with masked inputs for the BIC, account
 * number and owner INN, plus name fields and an optional label. Typing into any field clears that
 * field's error. A complete BIC is handed to the host through getBankNameByBic, which can answer
 * with setBankIcon. setRequisite fills the form from a saved Requisite.BankAccount. submit gathers
 * the text into Fields, runs the validationSpec, and then either passes the Fields to onSubmit or
 * shows the first error under each failing field.
 */
package ru.ralvodex.mozen.requisite.edit.screen.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.addTextChangedListener
import com.github.brarotia.meowform.validation.core.ValidationResult
import com.github.brarotia.meowform.validation.core.validationSpec
import com.github.brarotia.meowform.validation.validator.letterAndSpaceRegex
import com.github.brarotia.meowform.validation.validator.maxLength
import com.github.brarotia.meowform.validation.validator.minLength
import com.github.brarotia.meowform.validation.validator.notBlank
import com.github.brarotia.meowform.validation.validator.pattern
import com.google.android.material.textfield.TextInputLayout
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setMaxLength
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.installMask
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.inflate
import splitties.views.dsl.core.textView

class BankAccountForm(ctx: Context) : ContourLayout(ctx), RequisiteForm {

  /**
   * Snapshot of the form's raw input as read by submit. bicNumber and accountNumber are already
   * stripped of whitespace, so the length rules count digits only.
   */
  data class Fields(
      val bicNumber: String,
      val accountNumber: String,
      val ownerFirstName: String,
      val ownerLastName: String,
      val ownerMiddleName: String,
      val middleNameIsNotExists: Boolean,
      val ownerInn: String,
      val name: String
  )

  /**
   * Each property is paired with rules, and each rule carries its own resource message; submit
   * reads those messages back through getErrorsFor. The name property has no rule here.
   */
  private val validator = validationSpec<Fields> {
    addPropertyValidator(Fields::bicNumber) {
      replaceErrorMessage(minLength(9), context.getString(R.string.validation_bik_number_required))
    }
    addPropertyValidator(Fields::ownerInn) {
      replaceErrorMessage(minLength(12), context.getString(R.string.validation_inn_number_required))
    }
    /**
     * The account mask has groups of 5+3+1+4+7 = 20 digit slots, separated by four spaces. After
     * submit strips the spaces, a filled field gives exactly 20 characters, so only a partly typed
     * number fails minLength(20).
     */
    addPropertyValidator(Fields::accountNumber) {
      replaceErrorMessage(minLength(20), context.getString(R.string.validation_bank_account_number_required))
    }
    addPropertyValidator(Fields::ownerFirstName) {
      replaceErrorMessage(notBlank(), context.getString(R.string.validation_owner_first_name_required))
      replaceErrorMessage(maxLength(), context.getString(R.string.validation_owner_first_name_max_length))
      replaceErrorMessage(pattern(letterAndSpaceRegex), context.getString(R.string.validation_owner_first_name_specials_chars))
    }
    addPropertyValidator(Fields::ownerLastName) {
      replaceErrorMessage(notBlank(), context.getString(R.string.validation_owner_last_name_required))
      replaceErrorMessage(maxLength(), context.getString(R.string.validation_owner_last_name_max_length))
      replaceErrorMessage(pattern(letterAndSpaceRegex), context.getString(R.string.validation_owner_last_name_specials_chars))
    }
    /**
     * The middle name is checked only while the "no middle name" switch is off; otherwise its
     * rules are skipped entirely.
     */
    validateIf(Fields::ownerMiddleName, { !it.middleNameIsNotExists }) {
        replaceErrorMessage(notBlank(), context.getString(R.string.validation_owner_middle_name_required))
        replaceErrorMessage(maxLength(), context.getString(R.string.validation_owner_middle_name_max_length))
        replaceErrorMessage(pattern(letterAndSpaceRegex), context.getString(R.string.validation_owner_middle_name_specials_chars))
    }
  }

  /**
   * Invoked only from submit, and only with Fields that passed validation.
   */
  var onSubmit: ((Fields) -> Unit)? = null
  /**
   * Called by the BIC mask callback with the 9-character unformatted BIC; removeBankName is called
   * when the BIC becomes shorter than that.
   */
  var getBankNameByBic: ((String) -> Unit)? = null
  var removeBankName: (() -> Unit)? = null

  private val bicNumberLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)
  /**
   * Sits inside the right end of the BIC field and stays hidden until setBankIcon receives a
   * non-null icon.
   */
  val bankIcon: ImageView = imageView {
    visibility = View.GONE

    val padding = dip(4)
    setPadding(padding, padding, padding, padding)
    setBackgroundResource(R.drawable.bg_circle_white)
  }
  private val accountNumberLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)
  private val ownerInnLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)

  private val ownerFirstNameLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)
  private val ownerLastNameLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)
  private val ownerMiddleNameLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)
  /**
   * Checking the switch hides the middle-name field; the field's text is kept, but is neither
   * validated nor saved while Fields.middleNameIsNotExists is set.
   */
  private val noMiddleNameSwitch = SwitchCompat(context).apply {
    id = View.NO_ID
    text = "Нет отчества"
    isChecked = false
    // On a user toggle, only visibility changes here; setRequisite also sets visibility itself for
    // the case where isChecked does not change.
    setOnCheckedChangeListener { _, isChecked ->
      ownerMiddleNameLayout.visibility = if (isChecked) View.GONE else View.VISIBLE
    }
  }

  private val nameLayout = context.inflate<TextInputLayout>(R.layout.text_view_layout_view)

  init {
    // Every field is inflated from the same layout, so each EditText gets a fresh id. Without this
    // the fields would share one id, and their saved instance state would collide.
    bicNumberLayout.editText!!.id = View.generateViewId()
    bicNumberLayout.hint = "БИК"
    // The mask callback clears any shown error first. A value of exactly 9 digits starts a lookup,
    // anything shorter removes the bank name, and a longer value triggers neither.
    bicNumberLayout.editText!!.installMask(
        mask = "[000000000]",
        valueCallback = { unformatted, _ ->
          bicNumberLayout.error = null
          // A complete BIC is looked up, a shortened one clears the bank name
          if (unformatted.length == 9) getBankNameByBic?.invoke(unformatted)
          else if (unformatted.length < 9) removeBankName?.invoke()
        })

    accountNumberLayout.editText!!.id = View.generateViewId()
    accountNumberLayout.hint = "Номер расчетного счета"
    accountNumberLayout.editText!!.installMask(
        mask = "[00000] [000] [0] [0000] [0000000]",
        valueCallback = { _, _ ->
          accountNumberLayout.error = null
        })

    ownerInnLayout.editText!!.id = View.generateViewId()
    ownerInnLayout.hint = "ИНН владельца"
    ownerInnLayout.editText!!.installMask(
        mask = "[000000000000]",
        valueCallback = { _, _ ->
          ownerInnLayout.error = null
        })

    ownerFirstNameLayout.editText!!.id = View.generateViewId()
    ownerFirstNameLayout.hint = "Имя"
    ownerFirstNameLayout.editText!!.addTextChangedListener(
        afterTextChanged = {
          ownerFirstNameLayout.error = null
        })

    ownerLastNameLayout.editText!!.id = View.generateViewId()
    ownerLastNameLayout.hint = "Фамилия владельца"
    ownerLastNameLayout.editText!!.addTextChangedListener(
        afterTextChanged = {
          ownerLastNameLayout.error = null
        })

    ownerMiddleNameLayout.editText!!.id = View.generateViewId()
    ownerMiddleNameLayout.hint = "Отчество, если есть"
    ownerMiddleNameLayout.editText!!.addTextChangedListener(
      afterTextChanged = {
        ownerMiddleNameLayout.error = null
      })

    nameLayout.editText!!.id = View.generateViewId()
    nameLayout.hint = "Название"
    // Limits the optional label to 20 characters at input time, since the validator has no rule
    // for it.
    nameLayout.editText!!.setMaxLength(20)
    nameLayout.editText!!.addTextChangedListener(
        afterTextChanged = {
          nameLayout.error = null
        })

    // A local hint view shown under the label field; it is created and positioned here and is not
    // referenced anywhere else.
    val nameHint = textView {
      applyStyleOption12()
      setTertiaryTextColor()

      text = "Например, «Основной счет»\nНеобязательно"
    }

    // The fields form a single vertical chain, each one 16 dp below the previous and inset 16 dp
    // from each side. The order is BIC, account, INN, last name, first name, middle name, switch,
    // label, and then the hint.
    bicNumberLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { parent.top() })
    // The icon is a 32×32 dp square, right-aligned 12 dp inside the BIC field and centered
    // vertically on it.
    bankIcon.layoutBy(
        rightTo { bicNumberLayout.right() - 12.xdip }.widthOf { 32.xdip },
        centerVerticallyTo { bicNumberLayout.centerY() }.heightOf { 32.ydip })
    accountNumberLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { bicNumberLayout.bottom() + 16.ydip })
    ownerInnLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { accountNumberLayout.bottom() + 16.ydip })
    ownerLastNameLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { ownerInnLayout.bottom() + 16.ydip })
    ownerFirstNameLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { ownerLastNameLayout.bottom() + 16.ydip })
    ownerMiddleNameLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { ownerFirstNameLayout.bottom() + 16.ydip })
    noMiddleNameSwitch.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { ownerMiddleNameLayout.bottom() + 16.ydip })
    nameLayout.layoutBy(
        matchParentX(16.dip, 16.dip),
        topTo { noMiddleNameSwitch.bottom() + 16.ydip })
    nameHint.layoutBy(
        matchParentX(32.dip, 32.dip),
        topTo { nameLayout.bottom() + 4.ydip })
    // The form's height follows its content, so a scrolling parent can measure it.
    contourHeightWrapContent()
  }

  override fun submit() {
    // Mask spaces are removed here so the account value holds 20 digits rather than 24 characters.
    // The INN and name fields are read as typed.
    val bicNumber = bicNumberLayout.editText!!.text.toString().filterNot { it.isWhitespace() }
    val accountNumber = accountNumberLayout.editText!!.text.toString().filterNot { it.isWhitespace() }
    val ownerFirstName = ownerFirstNameLayout.editText!!.text.toString()
    val ownerLastName = ownerLastNameLayout.editText!!.text.toString()
    val ownerMiddleName = ownerMiddleNameLayout.editText!!.text.toString()
    val middleNameIsNotExist = noMiddleNameSwitch.isChecked
    val name = nameLayout.editText!!.text.toString()
    val ownerInn = ownerInnLayout.editText!!.text.toString()

    val fields = Fields(bicNumber, accountNumber, ownerFirstName, ownerLastName, ownerMiddleName, middleNameIsNotExist, ownerInn, name)
    // In the Invalid branch every field's error is reassigned. Fields without errors get null,
    // which clears any message left over from an earlier submit.
    when (val result = validator(fields)) {
      is ValidationResult.Valid -> onSubmit?.invoke(result.value)
      is ValidationResult.Invalid -> {
        bicNumberLayout.error = result.getErrorsFor(Fields::bicNumber)?.firstOrNull()
        accountNumberLayout.error = result.getErrorsFor(Fields::accountNumber)?.firstOrNull()
        ownerFirstNameLayout.error = result.getErrorsFor(Fields::ownerFirstName)?.firstOrNull()
        ownerLastNameLayout.error = result.getErrorsFor(Fields::ownerLastName)?.firstOrNull()
        ownerMiddleNameLayout.error = result.getErrorsFor(Fields::ownerMiddleName)?.firstOrNull()
        ownerInnLayout.error = result.getErrorsFor(Fields::ownerInn)?.firstOrNull()
        nameLayout.error = result.getErrorsFor(Fields::name)?.firstOrNull()
      }
    }
  }

  /**
   * A null icon hides the view but leaves its last image and tint in place; those are replaced on
   * the next non-null call.
   */
  override fun setBankIcon(res: IconRes?) {
    bankIcon.visibility = if (res != null) View.VISIBLE else View.GONE
    if (res != null) {
      bankIcon.setImageResource(res.iconRes)
      // When the icon has no tint resource, imageTintList becomes null. The drawable's own tint
      // list is also reset, because clearing only the view's tint would keep any tint the drawable
      // carries itself.
      val tint = res.iconTintColorRes?.let {
        bankIcon.context.getColorStateListCompat(it)
      }
      bankIcon.imageTintList = tint
      if (res.iconTintColorRes == null) bankIcon.drawable?.setTintList(null)
    }
  }

  override fun setRequisite(requisite: Requisite) {
    // Other Requisite kinds are ignored, so the form keeps whatever it already shows.
    if (requisite !is Requisite.BankAccount) return
    // setText goes through the same text listeners as typing, so the fields' errors are cleared as
    // the values are loaded.
    bicNumberLayout.editText!!.setText(requisite.bic)
    accountNumberLayout.editText!!.setText(requisite.accountNumber)
    ownerFirstNameLayout.editText!!.setText(requisite.ownerFirstName)
    ownerLastNameLayout.editText!!.setText(requisite.ownerLastName)
    ownerMiddleNameLayout.editText!!.setText(requisite.ownerMiddleName)
    ownerInnLayout.editText!!.setText(requisite.ownerInn)
    nameLayout.editText!!.setText(requisite.name)

    // A null or blank saved middle name turns the switch on and hides the field. For example, " "
    // counts as no middle name, so the field is hidden and skipped by validation.
    val middleNameIsEmpty = requisite.ownerMiddleName.isNullOrBlank()
    noMiddleNameSwitch.isChecked = middleNameIsEmpty
    // Set directly because the switch's listener fires only when isChecked actually changes.
    // Reloading a requisite whose state matches the current switch would otherwise leave the
    // visibility untouched.
    ownerMiddleNameLayout.visibility = if (middleNameIsEmpty) View.GONE else View.VISIBLE
  }

}
