// Replacement server (stand-in for the app's backend), written from the app's API calls: the
// state its answers come from (users, OTP attempts, sessions and tokens, parks, balances and their
// ledgers, requisites, fuel catalogue and orders, notifications), with the seed set up at start.
package ru.ralvodex.mozen.stubserver

import java.security.SecureRandom
import java.time.Duration
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.Base64

class Park(
    val id: String,
    val name: String,
    val inn: String,
    val aggregatorType: String,
    val idAggregator: String,
    val employmentType: String?,
    val fuelChannels: List<String>,
    val withdrawRequisiteType: String,
    val hasContract: Boolean,
    val sbpAvailable: Boolean,
    val minBalance: Long,
    val minWithdraw: Long,
    val maxWithdraw: Long,
    val minTopup: Long,
    val fuelTopupAllowed: Boolean,
    val fuelTopupMin: Long,
    val fuelTopupMax: Long,
    val parkFuelLimit: Long,
    val driverFuelDailyLimit: Long,
    val supportPhone: String,
)

enum class Kind(val wire: String) { PARK("billing"), BONUS("bonus"), FUEL("fuel") }

class Op(
    val id: String,
    val at: OffsetDateTime,
    val title: String,
    val status: String,
    val amount: Long,
    val currency: String,
    val positive: Boolean,
    val icon: String?,
    val color: String?,
)

class Balance(val id: String, val kind: Kind, var amount: Long, val park: Park? = null) {
    val currency get() = if (kind == Kind.BONUS) "MOZ" else "RUR"
    /** Newest first. */
    val ops = mutableListOf<Op>()
    var currentOrderId: String? = null
}

interface Requisite {
    val id: String
    val kind: String
    var isDefault: Boolean
}

class Card(override val id: String, var name: String, override var isDefault: Boolean, val pan: String, val expires: YearMonth, val bank: String?, val encryptedPan: String) : Requisite {
    override val kind get() = "card"
}

class BankAccount(
    override val id: String,
    var name: String,
    override var isDefault: Boolean,
    var firstName: String,
    var lastName: String,
    var middleName: String?,
    var number: String,
    var bic: String,
    var inn: String,
    var bank: String?,
) : Requisite {
    override val kind get() = "bank_account"
}

class TinkoffBinding(override val id: String, val pan: String, val expires: YearMonth) : Requisite {
    override val kind get() = "tinkoff_binding"
    override var isDefault = false
}

class AcquiringBinding(val id: String, val pan: String, val expires: YearMonth, val bank: String?)

class Notification(val id: String, val at: OffsetDateTime, val title: String?, val body: String, val source: String, val aggregator: String?, var isRead: Boolean = false)

class User(val id: String, val phone: String, var name: String?, val refId: String?) {
    val rid = "R" + id.filter { it.isDigit() }.padStart(6, '0')
    var validTo: OffsetDateTime? = null
    var adsSubscribe = false
    var adsUpdatedAt: OffsetDateTime? = null
    var pushToken: String? = null
    val deviceMeta = mutableMapOf<String, Map<String, String>>()
    val parks = mutableListOf<Park>()
    val balances = mutableListOf<Balance>()
    val requisites = mutableListOf<Requisite>()
    val acquiringBindings = mutableListOf<AcquiringBinding>()
    val repaymentCards = mutableMapOf<String, MutableList<Pair<String, String>>>()
    /** Newest first. */
    val notifications = mutableListOf<Notification>()
    var fullscreenShown = false

    fun balance(id: String, kind: Kind? = null): Balance =
        balances.firstOrNull { it.id == id && (kind == null || it.kind == kind) } ?: throw notFound("No balance $id")
    fun fuelBalance(): Balance? = balances.firstOrNull { it.kind == Kind.FUEL }
    fun bonusBalance(): Balance? = balances.firstOrNull { it.kind == Kind.BONUS }
}

class OtpAttempt(val id: String, val phone: String, val code: String, val expiresAt: OffsetDateTime, var triesLeft: Int)

class Session(val id: String, val user: User, val deviceId: String?)
class AccessToken(val session: Session, val expiresAt: OffsetDateTime)
class RefreshToken(val session: Session, val expiresAt: OffsetDateTime)

class Product(val id: String, val name: String)
class Column(val id: String, val number: Int, val productIds: List<String>, var locked: Boolean = false)
class Station(val id: String, val name: String, val address: String, val lat: Double, val lon: Double, val provider: String, val prices: MutableMap<String, Long>, val columns: List<Column>)

class FuelOrder(
    val id: String,
    val user: User,
    val station: Station,
    val column: Column,
    val product: Product,
    val price: Long,
    val amount: Long,
    val volume: Long,
    val balance: Balance,
    val channel: String,
    val at: OffsetDateTime,
) {
    var state = "processing"
    var message: String? = null
    var fueledAt: OffsetDateTime? = null
    val active get() = state in listOf("processing", "insert_nozzle", "fueling_started")
}

/** A card payment the server hands out as formUrl; [onPaid] credits the money and returns the bonus given. */
class Payment(val id: String, val user: User, val amount: Long, val returnUrl: String, val failUrl: String, val onPaid: () -> Long) {
    var paid = false
    var bonus = 0L
}

class SbpWithdrawal(val id: String, val balance: Balance, val phone: String, val memberId: String, val amount: Long, val fee: Long, val expiresAt: OffsetDateTime) {
    var done = false
}

class State {
    val zone: ZoneId = ZoneId.of("Europe/Moscow")
    fun now(): OffsetDateTime = OffsetDateTime.now(zone).withNano(0)

    private val random = SecureRandom()
    private var counter = 0
    fun nextId(prefix: String) = "$prefix-${++counter}"
    fun randomToken(bytes: Int = 24): String = ByteArray(bytes).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
    fun otpCode(): String = (random.nextInt(10000)).toString().padStart(4, '0')

    val users = mutableListOf<User>()
    val attempts = linkedMapOf<String, OtpAttempt>()
    val accessTokens = mutableMapOf<String, AccessToken>()
    val refreshTokens = mutableMapOf<String, RefreshToken>()
    val products = mutableListOf<Product>()
    val stations = mutableListOf<Station>()
    val fuelOrders = mutableMapOf<String, FuelOrder>()
    val payments = mutableMapOf<String, Payment>()
    val sbpWithdrawals = mutableMapOf<String, SbpWithdrawal>()
    val stories = mutableListOf<Story>()
    /** Parse config read by the app at start: a blocked app shows inactiveMessage. */
    var appBlocked = false
    var inactiveMessage = ""
    /** Tinkoff binding page id to the user who asked for it. */
    val bindingRequests = mutableMapOf<String, User>()

    /** SBP member id to (latin name, Russian name). */
    val sbpMembers = linkedMapOf(
        "100000000111" to ("Sberbank" to "Сбербанк"),
        "100000000004" to ("Tinkoff Bank" to "Тинькофф Банк"),
        "100000000005" to ("VTB" to "ВТБ"),
        "100000000008" to ("Alfa-Bank" to "Альфа-Банк"),
    )
    /** Card BIN and bank BIC to the bank aliases the app knows (BankName). */
    val bins = mapOf("427600" to "sberbank", "220220" to "sberbank", "553691" to "tinkoff", "521324" to "tinkoff", "418868" to "vtb", "415428" to "alfa", "510621" to "raiffeisen")
    val bics = mapOf("044525225" to "sberbank", "044525974" to "tinkoff", "044525187" to "vtb", "044525593" to "alfa", "044525700" to "raiffeisen")

    fun userByPhone(phone: String) = users.firstOrNull { it.phone == phone }

    /** Issues a fresh token pair for [session]; the access token is a JWT whose payload carries sub and sid. */
    fun issueTokens(session: Session, accessTtl: Duration): Pair<String, String> {
        val exp = now().plus(accessTtl)
        val enc = Base64.getEncoder()
        val header = enc.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString(json("sub" to session.user.id, "sid" to session.id, "exp" to exp.toEpochSecond()).toString().toByteArray())
        val access = "$header.$payload.${randomToken(16)}"
        val refresh = randomToken()
        accessTokens[access] = AccessToken(session, exp)
        refreshTokens[refresh] = RefreshToken(session, now().plusDays(30))
        return access to refresh
    }

    /** Drops every token of [session]. */
    fun revoke(session: Session) {
        accessTokens.values.removeIf { it.session == session }
        refreshTokens.values.removeIf { it.session == session }
    }

    fun post(balance: Balance, title: String, amount: Long, positive: Boolean, icon: String? = null, at: OffsetDateTime = now()) {
        balance.amount += if (positive) amount else -amount
        balance.ops.add(0, Op(nextId("op"), at, title, "Выполнено", amount, balance.currency, positive, icon, if (positive) "green" else null))
    }

    fun notify(user: User, title: String, body: String, source: String = "system", aggregator: String? = null) {
        user.notifications.add(0, Notification(nextId("n"), now(), title, body, source, aggregator))
    }

    init { seed() }

    /** One park with its driver (balances, requisites, history), a fuel catalogue and stations. */
    private fun seed() {
        val park = Park(
            id = "park-1", name = "Парк Центральный", inn = "7701234567", aggregatorType = "yandex",
            idAggregator = "ya-park-1", employmentType = "self_employed", fuelChannels = listOf("benzuber"),
            withdrawRequisiteType = "card", hasContract = true, sbpAvailable = true, minBalance = 10000,
            minWithdraw = 10000, maxWithdraw = 15000000, minTopup = 10000, fuelTopupAllowed = true, fuelTopupMin = 10000, fuelTopupMax = 3000000,
            parkFuelLimit = 500000, driverFuelDailyLimit = 300000, supportPhone = "+74950000001",
        )
        val driver = User("user-1", SEED_PHONE, "Иван Петров", null)
        driver.parks += park
        val parkBalance = Balance("balance-park-1", Kind.PARK, 0, park)
        val bonus = Balance("balance-bonus-1", Kind.BONUS, 0)
        val fuel = Balance("balance-fuel-1", Kind.FUEL, 0)
        driver.balances += listOf(parkBalance, bonus, fuel)
        post(parkBalance, "Поступление от парка", 800000, true, "bank", now().minusDays(5))
        post(parkBalance, "Поступление от парка", 900000, true, "bank", now().minusDays(2))
        post(parkBalance, "Вывод на карту 1234", 200000, false, "bank", now().minusDays(1))
        post(bonus, "Бонус за регистрацию", 5000, true, at = now().minusDays(5))
        post(fuel, "Пополнение топливного счёта", 250000, true, "bank", now().minusDays(3))
        driver.requisites += Card("card-1", "Зарплатная", true, "427600******1234", YearMonth.of(2030, 12), "sberbank", "")
        driver.requisites += BankAccount("account-1", "Счёт в Тинькофф", false, "Иван", "Петров", "Сергеевич", "40817810000000000001", "044525974", "770112345678", "tinkoff")
        driver.acquiringBindings += AcquiringBinding("binding-1", "553691******4321", YearMonth.of(2029, 6), "tinkoff")
        driver.repaymentCards["tinkoff"] = mutableListOf("rcard-1" to "553691******4321")
        notify(driver, "Добро пожаловать", "Ваш аккаунт подключён к парку ${park.name}", "park", park.aggregatorType)
        users += driver

        products += listOf(Product("ai92", "АИ-92"), Product("ai95", "АИ-95"), Product("dt", "ДТ"), Product("propane", "Пропан"))
        stations += Station(
            "station-1", "АЗС №1", "Москва, Ленинградский пр-т, 1", 55.7800, 37.5700, "gazpromneft",
            mutableMapOf("ai92" to 5200, "ai95" to 5650, "dt" to 6100),
            listOf(Column("col-1", 1, listOf("ai92", "ai95")), Column("col-2", 2, listOf("dt")), Column("col-3", 3, listOf("ai95"), locked = true)),
        )
        stations += Station(
            "station-2", "АЗС №2", "Москва, Варшавское ш., 10", 55.6900, 37.6200, "gazpromneft",
            mutableMapOf("ai92" to 5180, "ai95" to 5600),
            listOf(Column("col-4", 1, listOf("ai92", "ai95"))),
        )
        stations += Station(
            "station-3", "Бензубер Юг", "Москва, Каширское ш., 5", 55.6600, 37.6400, "benzuber",
            mutableMapOf("ai95" to 5590, "propane" to 2800),
            listOf(Column("col-5", 1, listOf("ai95")), Column("col-6", 2, listOf("propane"))),
        )
        stories += Story("story-1", true, 20, listOf(
            StoryPage("page-1", "Вывод по СБП", "Выводите деньги по номеру телефона в любой банк", "mozen://open?target=notification-center", "Подробнее", 5, true, 20),
            StoryPage("page-2", "Без комиссии на счёт", "Вывод на банковский счёт — без комиссии", null, null, 7, true, 10),
        ))
        stories += Story("story-2", true, 10, listOf(
            StoryPage("page-3", "Топливо в кредит у парка", "Заправляйтесь за счёт баланса парка в Бензубер", "mozen://open?target=fuel-map", "На карту АЗС", 5, true, 10),
            StoryPage("page-4", "Черновик", "Ещё не опубликовано", null, null, 5, false, 5),
        ))
        stories += Story("story-3", false, 30, listOf(StoryPage("page-5", "Скоро", "Не опубликовано", null, null, 5, true, 1)))
    }

    companion object {
        const val SEED_PHONE = "79990000001"
    }
}

/** Digits of a Russian mobile number as 7XXXXXXXXXX, or a BadRequest error. */
fun normalizePhone(phone: String): String {
    var digits = phone.filter { it.isDigit() }
    if (digits.length == 10) digits = "7$digits"
    if (digits.length == 11 && digits.startsWith("8")) digits = "7" + digits.drop(1)
    if (digits.length != 11 || !digits.startsWith("7")) throw badRequest("Invalid phone number")
    return digits
}
