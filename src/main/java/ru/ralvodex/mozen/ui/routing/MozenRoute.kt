/*
 * A sealed hierarchy of navigation destinations in which each MozenRoute carries a path string.
 * Nested sealed groups add a fixed prefix to the path their leaf classes pass up, so Support.Faq
 * ends with the path "/support/faq". Routes without arguments expose one shared INSTANCE from a
 * companion object and do not override equals, so they compare by identity. Routes with arguments
 * override equals, hashCode and toString over their constructor arguments only, never over path.
 * So two separately built routes with the same arguments are equal even where the path is fixed
 * and ignores those arguments.
 */
package ru.ralvodex.mozen.ui.routing

import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Дерево экранов.
 **/

sealed class MozenRoute(val path: String) : Route {
    /**
     * The constructor is public, but equality here is by reference, so only the same object,
     * normally INSTANCE, compares equal to INSTANCE; a second Main("/main") would not.
     */
    class Main(path: String) : MozenRoute(path) {
        companion object {
            val INSTANCE = Main("/main")
        }
    }

    class Home(path: String) : MozenRoute(path) {
        companion object {
            val INSTANCE = Home("/home")
        }
    }

    /**
     * The group prefix is prepended in the superclass call, so each leaf passes only its own tail
     * and the full path is "/support" plus that tail.
     */
    sealed class Support(path: String) : MozenRoute("/support" + path) {
        class Park(path: String) : Support(path) {
            companion object {
                val INSTANCE: Park = Park("/park")
            }
        }

        class Faq(path: String) : Support(path) {
            companion object {
                val INSTANCE: Faq = Faq("/faq")
            }
        }
    }

    /**
     * The path stays "/stories" for every storyId, so two Stories routes share a path and are told
     * apart only by the storyId-based equals and hashCode below.
     */
    class Stories(val storyId: String) : MozenRoute("/stories") {
        override fun toString(): String = "Stories(storyId=$storyId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stories) return false

            if (storyId != other.storyId) return false

            return true
        }

        override fun hashCode(): Int {
            return storyId.hashCode()
        }
    }

    /**
     * Unlike the other groups, this one adds no prefix, so its leaves must pass the full path
     * themselves.
     */
    sealed class OperationHistoryRoute(path: String) : MozenRoute(path) {
        /**
         * Both balance fields may be null, so a List can be built with no balance selected.
         */
        class List(
            val balanceId: String?,
            val balanceType: BalanceType?,
            val isRoot: Boolean
        ) : OperationHistoryRoute("/operation-history/list") {
            override fun toString(): String =
                "List(balanceId=$balanceId, balanceType=$balanceType, isRoot=$isRoot)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is List) return false

                if (balanceId != other.balanceId) return false
                if (balanceType != other.balanceType) return false
                if (isRoot != other.isRoot) return false

                return true
            }

            override fun hashCode(): Int {
                // A null field contributes 0, and each later field is mixed in by multiplying the
                // running value by 31. For List(null, null, true) this gives 0, then 0, then
                // true.hashCode(), which is 1231 on the JVM.
                var result = balanceId?.hashCode() ?: 0
                result = 31 * result + (balanceType?.hashCode() ?: 0)
                result = 31 * result + isRoot.hashCode()
                return result
            }
        }
    }

    /**
     * As with OperationHistoryRoute, there is no group prefix, so the leaf below carries the whole
     * "/notification-center/list" path.
     */
    sealed class NotificationCenter(path: String) : MozenRoute(path) {
        class List(path: String) : NotificationCenter(path) {
            companion object {
                val INSTANCE: List = List("/notification-center/list")
            }
        }
    }

    /**
     * Every leaf of this group gets "/gas/top-up" in front of its own path. For example, Result
     * becomes "/gas/top-up/result", which keeps it distinct from the other Result routes.
     */
    sealed class GasTopUp(path: String) : MozenRoute("/gas/top-up" + path) {
        class BalanceSelector(path: String) : GasTopUp(path) {
            companion object {
                val INSTANCE = BalanceSelector("/balance-selector")
            }
        }

        /**
         * The balance id is embedded in the path, so Form("7") gets "/gas/top-up/form/7". Equality
         * still compares only balanceId.
         */
        class Form(val balanceId: String) : GasTopUp("/form/$balanceId") {
            override fun toString(): String = "Form(balanceId=$balanceId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Form) return false

                if (balanceId != other.balanceId) return false

                return true
            }

            override fun hashCode(): Int {
                return balanceId.hashCode()
            }
        }

        /**
         * The path is the same whichever asPopup is given. Because hashCode is the Boolean's own
         * hash, every instance falls into one of only two hash values.
         */
        class BenzuberBalanceSelector(val asPopup: Boolean) : GasTopUp("/benzuber-balance-selector") {
            override fun hashCode(): Int = asPopup.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BenzuberBalanceSelector) return false

                return asPopup == other.asPopup
            }

            override fun toString(): String {
                return "BenzuberBalanceSelector(asPopup=$asPopup)"
            }
        }

        class BenzuberAvailableLimits(path: String) : GasTopUp(path) {
            companion object {
                val INSTANCE = BenzuberAvailableLimits("/benzuber-available-limits")
            }
        }

        class Result(path: String) : GasTopUp(path) {
            companion object {
                val INSTANCE = Result("/result")
            }
        }

    }

    /**
     * Leaves here get the "/gas/payment" prefix, so PaymentStatus("x") ends up at
     * "/gas/payment/result/x".
     */
    sealed class FuelPayment(path: String) : MozenRoute("/gas/payment" + path) {
        /**
         * The path does not include the station ids. Equality and hashing delegate to the Set,
         * which compares contents regardless of order, so two selectors built from empty sets are
         * equal.
         */
        class StationSelector(val gasStationIds: Set<String>) : FuelPayment("/station-selector") {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StationSelector) return false

                if (gasStationIds != other.gasStationIds) return false

                return true
            }

            override fun hashCode(): Int {
                return gasStationIds.hashCode()
            }

            override fun toString(): String = "StationSelector(gasStationIds=$gasStationIds)"
        }

        /**
         * The station id becomes part of the path, for example "/gas/payment/station-details/12".
         */
        class StationDetails(val gasStationId: String) : FuelPayment("/station-details/$gasStationId") {
            override fun toString(): String = "StationDetails(gasStationId=$gasStationId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StationDetails) return false

                if (gasStationId != other.gasStationId) return false

                return true
            }

            override fun hashCode(): Int {
                return gasStationId.hashCode()
            }
        }

        class FuelTypeSelector(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = FuelTypeSelector("/gas-selector")
            }
        }

        class PistolWarning(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = PistolWarning("/pistol-warning")
            }
        }

        class Cashback(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = Cashback("/cashback")
            }
        }

        class Map(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = Map("/map")
            }
        }

        class PaymentForm(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = PaymentForm("/payment-form")
            }
        }

        class DispenserForm(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = DispenserForm("/dispenser-form")
            }
        }

        class GasConsents(path: String) : FuelPayment(path) {
            companion object {
                val INSTANCE = GasConsents("/gas-consents")
            }
        }

        /**
         * The order id is appended after "/result", giving "/gas/payment/result/<orderId>". Equals
         * and hashCode use only orderId.
         */
        class PaymentStatus(val orderId: String) : FuelPayment("/result/$orderId") {
            override fun toString(): String = "PaymentStatus(orderId=$orderId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PaymentStatus) return false

                if (orderId != other.orderId) return false

                return true
            }

            override fun hashCode(): Int {
                return orderId.hashCode()
            }
        }
    }

    /**
     * The path holds the Int hash of initialUrl, not the URL itself, so it can be negative, as in
     * "/webview/-123". Two different URLs with an equal String hash would share a path, while
     * equals still separates them by initialUrl.
     */
    class WebView(val initialUrl: String) : MozenRoute("/webview/" + initialUrl.hashCode()) {
        /**
         * These properties are set in the class body rather than by the constructor, so every
         * instance holds the same values. In equals and hashCode they therefore never make two
         * instances with equal initialUrl differ.
         */
        val title: String? = null
        val isAssetUrl: Boolean = false
        val moduleName: String? = null
        val filePath: String? = null
        val postParams: Map<String, String>? = null

        override fun toString(): String {
            return "WebView(initialUrl=$initialUrl, title=$title, isAssetUrl=$isAssetUrl, moduleName=$moduleName, filePath=$filePath, postParams=$postParams)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebView) return false

            if (initialUrl != other.initialUrl) return false
            if (title != other.title) return false
            if (isAssetUrl != other.isAssetUrl) return false
            if (moduleName != other.moduleName) return false
            if (filePath != other.filePath) return false
            if (postParams != other.postParams) return false

            return true
        }

        /**
         * The fields are combined in the same order equals checks them, and each null field
         * contributes 0, keeping hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            var result = initialUrl.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + isAssetUrl.hashCode()
            result = 31 * result + (moduleName?.hashCode() ?: 0)
            result = 31 * result + (filePath?.hashCode() ?: 0)
            result = 31 * result + (postParams?.hashCode() ?: 0)
            return result
        }
    }

    class UpdateApp(path: String) : MozenRoute(path) {
        companion object {
            val INSTANCE = UpdateApp("/update-app")
        }
    }

    /**
     * Leaves are reached under "/settings", for example PinCode at "/settings/pin-code".
     */
    sealed class Settings(path: String) : MozenRoute("/settings" + path) {
        class List(path: String) : Settings(path) {
            companion object {
                val INSTANCE = List("/list")
            }
        }

        class Auth(path: String) : Settings(path) {
            companion object {
                val INSTANCE = Auth("/auth")
            }
        }

        class PinCode(path: String) : Settings(path) {
            companion object {
                val INSTANCE = PinCode("/pin-code")
            }
        }

        class Fingerprint(path: String) : Settings(path) {
            companion object {
                val INSTANCE = Fingerprint("/fingerprint")
            }
        }

        class EnterpriseType(path: String) : Settings(path) {
            companion object {
                val INSTANCE = EnterpriseType("/enterprise-type")
            }
        }
    }

    /**
     * A single fixed path serves both button variants, so equality rests entirely on
     * showSupportButton.
     */
    class TechnicalWork(val showSupportButton: Boolean) : MozenRoute("/technical-work") {
        override fun toString(): String = "TechnicalWork(showSupportButton=$showSupportButton)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TechnicalWork) return false

            if (showSupportButton != other.showSupportButton) return false

            return true
        }

        override fun hashCode(): Int {
            return showSupportButton.hashCode()
        }
    }

    /**
     * message may be null. A null message hashes to 0, and two BlockApp(null) routes compare
     * equal.
     */
    class BlockApp(val message: String?) : MozenRoute("/block-app") {
        override fun toString(): String = "BlockApp(message=$message)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockApp) return false

            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            return message?.hashCode() ?: 0
        }
    }

    /**
     * The path sits under "/home" as text, but the class extends MozenRoute directly, not Home, so
     * an is-Home check does not match it.
     */
    class FullscreenNotificationRoute(
        val notification: FullscreenNotification
    ) : MozenRoute("/home/fullscreen-notification") {

        /**
         * Equality and hashing defer to the FullscreenNotification's own equals and hashCode, so
         * what counts as the same route depends on that type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FullscreenNotificationRoute) return false

            if (notification != other.notification) return false

            return true
        }
        override fun hashCode(): Int = notification.hashCode()
        override fun toString(): String = "FullscreenNotificationRoute(notification=$notification)"
    }

    /**
     * The group prefix here is "/parkreferral", joined without a separator to each leaf's path,
     * which begins with a slash.
     */
    sealed class ParkReferral(path: String): MozenRoute("/parkreferral" + path) {
        class List(path: String) : ParkReferral(path) {
            companion object {
                val INSTANCE = List("/list")
            }
        }

        /**
         * The referral id is embedded in the path, for example "/parkreferral/details/5". Equality
         * uses the id alone.
         */
        class Details(val parkReferralId: String) : ParkReferral("/details/$parkReferralId") {
            override fun toString(): String = "Details(parkReferralId=$parkReferralId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Details) return false

                if (parkReferralId != other.parkReferralId) return false

                return true
            }

            override fun hashCode(): Int {
                return parkReferralId.hashCode()
            }
        }

    }

    /**
     * Leaves of this group live under "/withdrawal".
     */
    sealed class WithdrawalRoute(path: String) : MozenRoute("/withdrawal" + path) {
        class Balances(path: String) : WithdrawalRoute(path) {
            companion object {
                val INSTANCE = Balances("/balances")
            }
        }

        /**
         * The path is "/withdrawal/form" for every balance, so the two arguments are carried only
         * as fields and matched in equals. For balanceId "a", hashCode is 97 * 31 + 1231 = 4238.
         */
        class Form(val balanceId: String, val refreshBalance: Boolean) : WithdrawalRoute("/form") {
            override fun hashCode(): Int = balanceId.hashCode() * 31 + refreshBalance.hashCode()

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                // The is check also smart-casts other, which lets the field comparisons that
                // follow read other.balanceId directly.
                return (other is Form) && (balanceId == other.balanceId && refreshBalance == other.refreshBalance)
            }

            override fun toString(): String = "Form(balanceId=$balanceId, refreshBalance=$refreshBalance)"
        }

        class Confirmation(path: String) : WithdrawalRoute(path) {
            companion object {
                val INSTANCE = Confirmation("/confirmation")
            }
        }

        class Result(path: String) : WithdrawalRoute(path) {
            companion object {
                val INSTANCE = Result("/result")
            }
        }
    }

    /**
     * Leaves of this group live under "/top-up", which keeps them apart from the "/gas/top-up"
     * routes.
     */
    sealed class TopUp(path: String) : MozenRoute("/top-up" + path) {
        /**
         * Inside this class, Form resolves to TopUp.Form, so a GasTopUp.Form with the same
         * balanceId is never equal to it even though the argument matches; their paths differ as
         * well ("/top-up/form/.." versus "/gas/top-up/form/..").
         */
        class Form(val balanceId: String) : TopUp("/form/$balanceId") {
            override fun toString(): String = "Form(balanceId=$balanceId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Form) return false

                if (balanceId != other.balanceId) return false

                return true
            }

            override fun hashCode(): Int {
                return balanceId.hashCode()
            }
        }

        /**
         * Every confirmation shares the path "/top-up/confirmation". The card fields are nullable,
         * and amount is a Long carried as given.
         */
        class Confirmation(
            val balanceId: String,
            val balanceName: String,
            val cardId: String?,
            val cardName: String?,
            val amount: Long
        ) : TopUp("/confirmation") {
            /**
             * The hash is built over all five fields in declaration order, with null card fields
             * contributing 0, matching the fields compared in equals.
             */
            override fun hashCode(): Int {
                var result = balanceId.hashCode()
                result = 31 * result + balanceName.hashCode()
                result = 31 * result + (cardId?.hashCode() ?: 0)
                result = 31 * result + (cardName?.hashCode() ?: 0)
                result = 31 * result + amount.hashCode()
                return result
            }

            override fun toString(): String {
                return "Confirmation(balanceId=$balanceId, balanceName=$balanceName, cardId=$cardId, " +
                        "cardName=$cardName, amount=$amount)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                return (other is Confirmation) && (
                    balanceId == other.balanceId
                        && balanceName == other.balanceName
                        && cardId == other.cardId
                        && cardName == other.cardName
                        && amount == other.amount)
            }
        }

        /**
         * The outcome of the top-up is passed in as a WebViewResult. The balance name and amount
         * may be absent.
         */
        class Result(
            val balanceName: String?,
            val amount: Money?,
            val result: WebViewResult
        ) : TopUp("/result") {

            /**
             * The local variable is named result1 so that it does not shadow the property result.
             * Fields are mixed in the order result, amount, balanceName, which differs from the
             * constructor order but covers the same fields equals compares.
             */
            override fun hashCode(): Int {
                var result1 = result.hashCode()
                result1 = 31 * result1 + (amount?.hashCode() ?: 0)
                result1 = 31 * result1 + (balanceName?.hashCode() ?: 0)
                return result1
            }

            override fun toString(): String {
                return "Result(result=$result, amount=$amount, balanceName=$balanceName)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                return (other is Result) && (
                    result == other.result
                        && amount == other.amount
                        && balanceName == other.balanceName)
            }
        }

        /**
         * These three values are the outcomes a TopUp.Result can carry.
         */
        enum class WebViewResult {
            SUCCESS, FAIL, PENDING
        }
    }

    /**
     * Leaves of this group live under "/requisite".
     */
    sealed class RequisiteRoute(path: String) : MozenRoute("/requisite" + path) {
        class AddCard(path: String) : RequisiteRoute(path) {
            companion object {
                val INSTANCE = AddCard("/create/card")
            }
        }

        class List(path: String) : RequisiteRoute(path) {
            companion object {
                val INSTANCE = List("/list")
            }
        }

        /**
         * The card id is appended, giving "/requisite/edit/card/<cardId>".
         */
        class EditCard(val cardId: String) : RequisiteRoute("/edit/card/$cardId") {
            override fun toString(): String = "EditCard(cardId=$cardId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EditCard) return false

                if (cardId != other.cardId) return false

                return true
            }

            override fun hashCode(): Int {
                return cardId.hashCode()
            }
        }

        /**
         * The path is "/requisite/edit/bank-account/<id>". It shares its stem with AddBankAccount,
         * which uses the same stem without an id.
         */
        class EditBankAccount(val bankAccountId: String) : RequisiteRoute("/edit/bank-account/$bankAccountId") {
            override fun toString(): String = "EditBankAccount(bankAccountId=$bankAccountId)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EditBankAccount) return false

                if (bankAccountId != other.bankAccountId) return false

                return true
            }

            override fun hashCode(): Int {
                return bankAccountId.hashCode()
            }
        }

        /**
         * The path "/requisite/edit/bank-account" reuses the edit stem but carries no id, which is
         * what separates it from EditBankAccount paths.
         */
        class AddBankAccount(path: String) : RequisiteRoute(path) {
            companion object {
                val INSTANCE = AddBankAccount("/edit/bank-account")
            }
        }
    }

    /**
     * Leaves of this group live under "/auth", for example PhoneOtp at "/auth/phone-otp".
     */
    sealed class AuthRoute(path: String) : MozenRoute("/auth" + path) {
        class Onboarding(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE = Onboarding("/onboarding")
            }
        }

        class PrivacyPolicy(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE: PrivacyPolicy = PrivacyPolicy("/privacy-policy")
            }
        }

        class PhoneInput(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE: PhoneInput = PhoneInput("/phone-input")
            }
        }

        class PhoneOtp(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE = PhoneOtp("/phone-otp")
            }
        }

        class PinCodeInitialization(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE = PinCodeInitialization("/pin-code-initialization")
            }
        }

        class PinCodeLogin(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE = PinCodeLogin("/pin-code-login")
            }
        }

        /**
         * The pin code entered earlier is carried as the route argument. The path stays fixed, and
         * equality and hashing use only pinCode.
         */
        class FingerprintInitialization(val pinCode: String) : AuthRoute("/fingerprint-initialization") {
            override fun toString(): String = "FingerprintInitialization(pinCode=$pinCode)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FingerprintInitialization) return false

                if (pinCode != other.pinCode) return false

                return true
            }

            override fun hashCode(): Int {
                return pinCode.hashCode()
            }
        }

        /**
         * The path tail here is "/phone-confirmphone", giving "/auth/phone-confirmphone".
         */
        class ConfirmPhone(path: String) : AuthRoute(path) {
            companion object {
                val INSTANCE = ConfirmPhone("/phone-confirmphone")
            }
        }
    }

    /**
     * All four URLs travel as route arguments under the single path "/acquiring". Only pendingUrl
     * may be null.
     */
    class Acquiring(
        val formUrl: String,
        val successUrl: String,
        val failUrl: String,
        val pendingUrl: String?
    ) : MozenRoute("/acquiring") {
        override fun toString(): String =
            "Acquiring(formUrl=$formUrl, successUrl=$successUrl, failUrl=$failUrl, pendingUrl=$pendingUrl)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Acquiring) return false

            if (formUrl != other.formUrl) return false
            if (successUrl != other.successUrl) return false
            if (failUrl != other.failUrl) return false
            if (pendingUrl != other.pendingUrl) return false

            return true
        }

        /**
         * The three required URLs are hashed directly, and a missing pendingUrl contributes 0.
         * This follows the same field order as equals.
         */
        override fun hashCode(): Int {
            var result = formUrl.hashCode()
            result = 31 * result + successUrl.hashCode()
            result = 31 * result + failUrl.hashCode()
            result = 31 * result + (pendingUrl?.hashCode() ?: 0)
            return result
        }
    }
}
