/*
 * Builds and shows MozenDialog alerts for the fuel payment flow: a busy dispenser, a failed
 * payment and a changed fuel price. Each function configures a new builder with a title, a
 * subtitle and two buttons, then creates and shows the dialog at once. Every button dismisses the
 * dialog first; where a callback exists, it runs only after that dismissal.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.extensions

import android.content.Context
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog
import ru.ralvodex.mozen.ui.core.util.formatMoney

/**
 * The dispenser number goes before the title text, so "3" gives "3 колонка занята"; the buttons
 * lead to a retry or to choosing another dispenser.
 */
fun showDispenserLockedChangeDialog(
	 context: Context,
	 dispenserNumber: String,
	 onTryAgain: () -> Unit,
	 onChooseAnother: () -> Unit
) {
	val builder = MozenDialog.Builder(context)
	builder.primaryTitle = "$dispenserNumber колонка занята"
	builder.secondaryTitle = "Если вы уже стоите на ней, проверьте, что пистолет на месте. Не снимайте его, пока мы не скажем об этом."
	builder.setPrimaryButton("Попробовать еще раз") { dialog ->
		dialog.dismiss()
		onTryAgain()
	}
	builder.setSecondaryButton("Выбрать другую колонку") { dialog ->
		dialog.dismiss()
		onChooseAnother()
	}
	builder.create().show()
}
/**
 * Same text as the retry dialog, but its primary button only closes the dialog and its secondary
 * button leads to help.
 */
fun showDispenserLockedHelpDialog(
	 context: Context,
	 dispenserNumber: String,
	 showHelp: () -> Unit
) {
	val builder = MozenDialog.Builder(context)
	builder.primaryTitle = "$dispenserNumber колонка занята"
	builder.secondaryTitle = "Если вы уже стоите на ней, проверьте, что пистолет на месте. Не снимайте его, пока мы не скажем об этом."
	builder.setPrimaryButton("Понятно") { dialog ->
		dialog.dismiss()
	}
	builder.setSecondaryButton("Нужна помощь?") { dialog ->
		dialog.dismiss()
		showHelp()
	}
	builder.create().show()
}
/**
 * The caller supplies the failure text, which is shown unchanged as the subtitle.
 */
fun showGasPaymentFailDialog(
	 context: Context,
	 description: String,
	 onHelp: () -> Unit,
	 onOk: () -> Unit
) {
	val builder = MozenDialog.Builder(context)
	builder.primaryTitle = "Не удается оплатить"
	builder.secondaryTitle = description
	builder.setPrimaryButton("Понятно") { dialog ->
		dialog.dismiss()
		onOk()
	}
	builder.setSecondaryButton("Нужна помощь?") { dialog ->
		dialog.dismiss()
		onHelp()
	}
	builder.create().show()
}
fun showGasPriceChangedDialog(
	 context: Context,
	 gasPrice: Money,
	 liters: Money,
	 roubles: Money,
	 onConfirm: () -> Unit,
	 canConfirm: Boolean
) {
	val builder = MozenDialog.Builder(context)
	builder.primaryTitle = "Цена изменилась"
	builder.secondaryTitle = "Новая цена — ${gasPrice.formatMoney()}/л"
	// These names hide the Money parameters behind their formatted strings, which are used only in
	// the primary button label.
	val liters = liters.formatMoney()
	val roubles = roubles.formatMoney()
	builder.setPrimaryButton("Заправить $liters за $roubles") { dialog ->
		dialog.dismiss()
		onConfirm()
	}
	builder.setSecondaryButton("Изменить количество") { dialog ->
		dialog.dismiss()
	}
	// The primary button stays visible but disabled, so the user can only close the dialog to
	// change the amount.
	if (!canConfirm) {
		builder.primaryDisabled = true
	}
	builder.create().show()
}
