package ru.ralvodex.mozen.routing

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.mozen.auth.fingerprint.initialization.screen.AuthFingerprintInitializationKey
import ru.ralvodex.mozen.auth.onboarding.AuthOnboardingKey
import ru.ralvodex.mozen.auth.onboarding.AuthPrivacyPolicyKey
import ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneKey
import ru.ralvodex.mozen.auth.phone.input.screen.AuthPhoneInputKey
import ru.ralvodex.mozen.auth.phone.otp.screen.AuthPhoneOtpKey
import ru.ralvodex.mozen.auth.pincode.initialization.screen.AuthPinCodeInitializationKey
import ru.ralvodex.mozen.auth.pincode.login.screen.AuthPinCodeLoginKey
import ru.ralvodex.mozen.fullscreennotification.screen.FullscreenNotificationKey
import ru.ralvodex.mozen.home.screen.HomeKey
import ru.ralvodex.mozen.individualentr.entrtype.screen.EnterpriseTypeListKey
import ru.ralvodex.mozen.main.screen.MainKey
import ru.ralvodex.mozen.notificationcenter.list.screen.NotificationCenterListKey
import ru.ralvodex.mozen.operationhistory.list.OperationHistoryListKey
import ru.ralvodex.mozen.parkreferral.details.screen.ParkReferralDetailsKey
import ru.ralvodex.mozen.parkreferral.list.screen.ParkReferralListKey
import ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteKey
import ru.ralvodex.mozen.requisite.list.screen.RequisiteListKey
import ru.ralvodex.mozen.settings.auth.fingerprint.screen.SettingsAuthFingerprintKey
import ru.ralvodex.mozen.settings.auth.list.screen.SettingsAuthListKey
import ru.ralvodex.mozen.settings.auth.pincode.screen.SettingsAuthPinCodeKey
import ru.ralvodex.mozen.settings.list.screen.SettingsListKey
import ru.ralvodex.mozen.stories.story.screen.StoriesKey
import ru.ralvodex.mozen.support.faq.screen.SupportFaqKey
import ru.ralvodex.mozen.support.park.screen.SupportParkKey
import ru.ralvodex.mozen.topup.ui.confirmation.TopupConfirmationKey
import ru.ralvodex.mozen.topup.ui.form.ParkTopUpFormKey
import ru.ralvodex.mozen.topup.ui.result.ParkTopUpResultKey
import ru.ralvodex.mozen.ui.acquiring.AcquiringKey
import ru.ralvodex.mozen.ui.core.controller.blockapp.BlockAppKey
import ru.ralvodex.mozen.ui.core.controller.technicalwork.TechnicalWorkKey
import ru.ralvodex.mozen.ui.core.controller.updateapp.UpdateAppKey
import ru.ralvodex.mozen.ui.fuel.payment.cashback.screen.FuelCashbackKey
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorKey
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.FuelPaymentFormKey
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen.FuelSelectorKey
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen.GasConsentsKey
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapKey
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen.FuelPistolWarningKey
import ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen.FuelStationDetailsKey
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.FuelStationSelectorKey
import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusKey
import ru.ralvodex.mozen.ui.gas.topup.balanceselector.GasTopUpBalanceSelectorKey
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.BenzuberTopUpBalanceSelectorKey
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits.AvailableLimitsKey
import ru.ralvodex.mozen.ui.gas.topup.form.GasTopUpFormKey
import ru.ralvodex.mozen.ui.gas.topup.result.GasTopUpResultKey
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.ui.routing.MozenRoute.*
import ru.ralvodex.mozen.ui.webview.WebViewKey
import ru.ralvodex.mozen.ui.withdrawal.balances.WithdrawalBalancesKey
import ru.ralvodex.mozen.ui.withdrawal.confirmation.WithdrawalConfirmationKey
import ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormKey
import ru.ralvodex.mozen.ui.withdrawal.result.WithdrawalResultKey

import timber.log.Timber

/**
 * Maps each navigation route to the screen key that the navigation layer uses to build the screen.
 * It is a plain function type, so it can be passed anywhere a (MozenRoute) -> ScreenKey is
 * expected. Each route's parameters are copied into its key's constructor.
 */
class ScreenKeyFactory : (MozenRoute) -> ScreenKey {

  /**
   * The when is used as an expression, so it must be exhaustive over MozenRoute. Adding a route
   * subtype without a branch here fails to compile unless an else branch is added, and an else
   * branch would hide that omission. Until every screen is in the build, the branches (and
   * imports) of the missing ones are commented out and an else branch fails for their routes.
   * The order of the branches matters only if one checked type is a subtype of another, since the
   * first matching branch wins. Most keys take no arguments; the
   * screens that need data get it from the route's fields. Acquiring always builds a full screen
   * because isDialog is fixed to false, and its successUrl and failUrl are passed on as confirmUrl
   * and cancelUrl. For TopUp.Result, a null amount gives a null amountMinor instead of a
   * conversion. Otherwise the amount is converted to minor units by toMinorUnits, while
   * TopUp.Confirmation passes the amount on unconverted. The AddCard and AddBankAccount branches
   * pass a fixed Add mode, and the Edit branches wrap the route's id, so one EditRequisiteKey
   * serves four routes.
   */
  override fun invoke(route: MozenRoute): ScreenKey {
    // Logs only the route's simple class name, not its fields, so the values carried by WebView,
    // Acquiring or TopUp routes do not reach the log. The tag is fixed, so these lines can be
    // filtered apart from other logs. The simple name can be empty for anonymous classes.
    Timber.tag("ScreenKeyFactory").d("Invoked route: ${route.javaClass.simpleName}")
    // Any route parameter that its key does not take, or that another route's branch forwards, is
    // dropped here without error, so a new field on a route has no effect until it is forwarded.
    return when (route) {
      is WebView -> WebViewKey(
        route.initialUrl,
        route.title,
        route.isAssetUrl,
        route.moduleName,
        route.filePath,
        route.postParams
      )
      is UpdateApp -> UpdateAppKey()
      is TechnicalWork -> TechnicalWorkKey(route.showSupportButton)
      is BlockApp -> BlockAppKey(route.message)
      is Home -> HomeKey()
      is Main -> MainKey()
      is Stories -> StoriesKey(route.storyId)
      is FullscreenNotificationRoute -> FullscreenNotificationKey(route.notification)
      is Support.Park -> SupportParkKey()
      is Support.Faq -> SupportFaqKey()
      is Settings.List -> SettingsListKey()
      is Settings.Auth -> SettingsAuthListKey()
      is Settings.PinCode -> SettingsAuthPinCodeKey()
      is Settings.Fingerprint -> SettingsAuthFingerprintKey()
      is Settings.EnterpriseType -> EnterpriseTypeListKey()
      is AuthRoute.Onboarding -> AuthOnboardingKey()
      is AuthRoute.PrivacyPolicy -> AuthPrivacyPolicyKey()
      is AuthRoute.PhoneInput -> AuthPhoneInputKey()
      is AuthRoute.PhoneOtp -> AuthPhoneOtpKey()
      is AuthRoute.PinCodeInitialization -> AuthPinCodeInitializationKey()
      is AuthRoute.PinCodeLogin -> AuthPinCodeLoginKey()
      is AuthRoute.FingerprintInitialization -> AuthFingerprintInitializationKey(route.pinCode)
      is AuthRoute.ConfirmPhone -> AuthPhoneConfirmPhoneKey()
      is RequisiteRoute.List -> RequisiteListKey()
      is RequisiteRoute.AddCard -> EditRequisiteKey(EditRequisiteKey.Mode.Card.Add)
      is RequisiteRoute.EditCard -> EditRequisiteKey(EditRequisiteKey.Mode.Card.Edit(route.cardId))
      is RequisiteRoute.AddBankAccount ->
        EditRequisiteKey(EditRequisiteKey.Mode.BankAccount.Add)
      is RequisiteRoute.EditBankAccount -> EditRequisiteKey(EditRequisiteKey.Mode.BankAccount.Edit(route.bankAccountId))
      is WithdrawalRoute.Balances -> WithdrawalBalancesKey()
      is WithdrawalRoute.Form -> WithdrawalFormKey(route.balanceId, route.refreshBalance)
      is WithdrawalRoute.Confirmation -> WithdrawalConfirmationKey()
      is WithdrawalRoute.Result -> WithdrawalResultKey()
      is OperationHistoryRoute.List ->  OperationHistoryListKey(route.balanceId, route.balanceType, route.isRoot)
      is FuelPayment.PaymentForm -> FuelPaymentFormKey()
      is FuelPayment.DispenserForm -> FuelDispenserSelectorKey()
      is FuelPayment.FuelTypeSelector -> FuelSelectorKey()
      is FuelPayment.Map -> FuelPaymentMapKey()
      is FuelPayment.StationSelector -> FuelStationSelectorKey(route.gasStationIds)
      is FuelPayment.StationDetails -> FuelStationDetailsKey(route.gasStationId)
      is FuelPayment.PistolWarning -> FuelPistolWarningKey()
      is FuelPayment.PaymentStatus -> FuelPaymentStatusKey(route.orderId)
      is FuelPayment.GasConsents -> GasConsentsKey()
      is FuelPayment.Cashback -> FuelCashbackKey()
      is GasTopUp.BalanceSelector -> GasTopUpBalanceSelectorKey()
      is GasTopUp.BenzuberBalanceSelector -> BenzuberTopUpBalanceSelectorKey(route.asPopup)
      is GasTopUp.BenzuberAvailableLimits -> AvailableLimitsKey()
      is GasTopUp.Form -> GasTopUpFormKey(route.balanceId)
      is GasTopUp.Result -> GasTopUpResultKey()
      is Acquiring -> AcquiringKey(
        formUrl = route.formUrl,
        confirmUrl = route.successUrl,
        cancelUrl = route.failUrl,
        pendingUrl = route.pendingUrl,
        isDialog = false,
      )

      is NotificationCenter.List -> NotificationCenterListKey()
      is ParkReferral.List -> ParkReferralListKey()
      is ParkReferral.Details -> ParkReferralDetailsKey(route.parkReferralId)
      is TopUp.Form -> ParkTopUpFormKey(route.balanceId)
      is TopUp.Confirmation -> TopupConfirmationKey(
        balanceId = route.balanceId,
        balanceName = route.balanceName,
        cardId = route.cardId,
        cardName = route.cardName,
        amount = route.amount,
      )

      is TopUp.Result -> ParkTopUpResultKey(
        result = route.result,
        amount = route.amount?.toMinorUnits(),
        balanceName = route.balanceName
      )
      // Routes whose screens are not in the build yet fail here, loudly. Each commented branch is
      // restored when its screen comes into the build; with all of them back this else goes.
      else -> error("No screen in the build for route ${route.path}")
    }
  }
}
