// Replacement server (stand-in for the app's backend), written from the app's API calls: the
// state its answers come from (users, OTP attempts, sessions and tokens, parks, balances and their
// ledgers, requisites, fuel catalogue and orders, notifications), loaded from seed.json at start.
package ru.ralvodex.mozen.stubserver

import java.security.SecureRandom
import java.time.Duration
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

data class Park(
    val id: String,
    val name: String,
    val inn: String,
    val aggregatorType: String,
    val idAggregator: String,
    val employmentType: String?,
    var fuelChannels: List<String>,
    var withdrawRequisiteType: String,
    var hasContract: Boolean,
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
) {
    /** Whether the contract is signed online: the refusal for a missing contract then links its page. */
    var contractOnline = true
    /** Another refusal of payouts from this park's balances (type, text), e.g. a blocked account. */
    var withdrawalRestriction: Pair<String, String>? = null
}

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

class Card(override val id: String, var name: String, override var isDefault: Boolean, val pan: String, var expires: YearMonth?, val bank: String?, val encryptedPan: String) : Requisite {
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
    /** Opened in a bank abroad: parks that don't pay non-residents refuse payouts to it. */
    var nonResident = false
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
    /** Parse config: Home offers the news-push consent when set. */
    var adsEnabled = false
    /** Tinkoff binding page id to the user who asked for it. */
    val bindingRequests = mutableMapOf<String, User>()

    /** SBP member id to (latin name, Russian name). */
    val sbpMembers = linkedMapOf<String, Pair<String, String>>()
    /** Card BIN and bank BIC to the bank aliases the app knows (BankName). */
    val bins = mutableMapOf<String, String>()
    val bics = mutableMapOf<String, String>()
    /** Support questions with their answers (the CDN's questions and FAQ). */
    val help = mutableListOf<Pair<String, String>>()
    /** Advertisement and main-screen notice by placement: title, text, image (a file name), buttonText, url. */
    val advertisements = mutableMapOf<String, JSONObject>()
    val fullscreen = mutableMapOf<String, JSONObject>()
    val supportContacts = mutableListOf<JSONObject>()
    /** During technical work every API call fails; the value says whether the app offers the support chats. */
    var technicalWork: Boolean? = null
    /** The lowest app version (X-App-Version) the API serves; older ones are asked to update. */
    var minAppVersion: String? = null

    fun userByPhone(phone: String) = users.firstOrNull { it.phone == phone }

    /** Issues a fresh token pair for [session]; the access token is a JWT whose payload carries sub and sid. */
    fun issueTokens(session: Session, accessTtl: Duration): Pair<String, String> {
        val exp = now().plus(accessTtl)
        val enc = Base64.getUrlEncoder().withoutPadding()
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

    init { seed(JSONObject(State::class.java.getResourceAsStream("seed.json")?.reader()?.readText() ?: error("seed.json is not on the class path"))) }

    /** The run's data from seed.json: parks, their drivers (balances with their history, requisites, notifications), fuel, stories and reference data. */
    private fun seed(data: JSONObject) {
        val parks = data.getJSONArray("parks").objects().map { p ->
            Park(
                p.getString("id"), p.getString("name"), p.getString("inn"), p.getString("aggregatorType"), p.getString("idAggregator"),
                p.str("employmentType"), p.getJSONArray("fuelChannels").strings(), p.getString("withdrawRequisiteType"), p.getBoolean("hasContract"),
                p.getBoolean("sbpAvailable"), p.getLong("minBalance"), p.getLong("minWithdraw"), p.getLong("maxWithdraw"), p.getLong("minTopup"),
                p.getBoolean("fuelTopupAllowed"), p.getLong("fuelTopupMin"), p.getLong("fuelTopupMax"), p.getLong("parkFuelLimit"),
                p.getLong("driverFuelDailyLimit"), p.getString("supportPhone"),
            )
        }
        fun park(id: String) = parks.first { it.id == id }
        for (u in data.getJSONArray("users").objects()) {
            val user = User(u.getString("id"), u.getString("phone"), u.str("name"), u.str("refId"))
            user.parks += u.getJSONArray("parks").strings().map(::park)
            for (b in u.getJSONArray("balances").objects()) {
                val balance = Balance(b.getString("id"), Kind.valueOf(b.getString("kind").uppercase()), 0, b.str("park")?.let(::park))
                user.balances += balance
                // Oldest first: each operation moves the balance as a live one does.
                for (o in b.getJSONArray("ops").objects()) {
                    post(balance, o.getString("title"), o.getLong("amount"), o.getBoolean("positive"), o.str("icon"), now().minusDays(o.getLong("daysAgo")))
                }
            }
            for (c in u.getJSONArray("cards").objects()) {
                user.requisites += Card(c.getString("id"), c.getString("name"), c.getBoolean("default"), c.getString("pan"), YearMonth.parse(c.getString("expires")), c.str("bank"), "")
            }
            for (a in u.getJSONArray("bankAccounts").objects()) {
                user.requisites += BankAccount(
                    a.getString("id"), a.getString("name"), a.getBoolean("default"), a.getString("firstName"), a.getString("lastName"),
                    a.str("middleName"), a.getString("number"), a.getString("bic"), a.getString("inn"), a.str("bank"),
                )
            }
            for (b in u.getJSONArray("acquiringBindings").objects()) {
                user.acquiringBindings += AcquiringBinding(b.getString("id"), b.getString("pan"), YearMonth.parse(b.getString("expires")), b.str("bank"))
            }
            val repayment = u.getJSONObject("repaymentCards")
            for (bank in repayment.keys()) user.repaymentCards[bank] = repayment.getJSONArray(bank).objects().map { it.getString("id") to it.getString("pan") }.toMutableList()
            for (n in u.getJSONArray("notifications").objects()) notify(user, n.getString("title"), n.getString("body"), n.getString("source"), n.str("aggregator"))
            users += user
        }

        products += data.getJSONArray("products").objects().map { Product(it.getString("id"), it.getString("name")) }
        for (s in data.getJSONArray("stations").objects()) {
            val prices = s.getJSONObject("prices").let { p -> p.keys().asSequence().associateWith { p.getLong(it) }.toMutableMap() }
            val columns = s.getJSONArray("columns").objects().map { Column(it.getString("id"), it.getInt("number"), it.getJSONArray("products").strings(), it.optBoolean("locked")) }
            stations += Station(s.getString("id"), s.getString("name"), s.getString("address"), s.getDouble("lat"), s.getDouble("lon"), s.getString("provider"), prices, columns)
        }
        for (s in data.getJSONArray("stories").objects()) {
            val pages = s.getJSONArray("pages").objects().map {
                StoryPage(it.getString("id"), it.getString("title"), it.getString("description"), it.str("actionUrl"), it.str("actionName"), it.getInt("timingSec"), it.getBoolean("published"), it.getInt("sortWeight"))
            }
            stories += Story(s.getString("id"), s.getBoolean("published"), s.getInt("sortWeight"), pages)
        }
        for (m in data.getJSONArray("sbpMembers").objects()) sbpMembers[m.getString("memberId")] = m.getString("name") to m.getString("nameRus")
        data.getJSONObject("bins").let { o -> o.keys().forEach { bins[it] = o.getString(it) } }
        data.getJSONObject("bics").let { o -> o.keys().forEach { bics[it] = o.getString(it) } }
        help += data.getJSONArray("help").objects().map { it.getString("title") to it.getString("answer") }
        data.getJSONObject("advertisements").let { o -> o.keys().forEach { advertisements[it] = o.getJSONObject(it) } }
        data.getJSONObject("fullscreen").let { o -> o.keys().forEach { fullscreen[it] = o.getJSONObject(it) } }
        supportContacts += data.getJSONArray("supportContacts").objects()
        data.getJSONObject("config").let {
            appBlocked = it.getBoolean("isAppBlocked")
            inactiveMessage = it.getString("inactiveMessage")
        }
    }
}

private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
private fun JSONArray.strings(): List<String> = (0 until length()).map { getString(it) }
/** A string field, or null when it is absent or null. */
private fun JSONObject.str(name: String): String? = if (isNull(name)) null else getString(name)

/** Digits of a Russian mobile number as 7XXXXXXXXXX, or a BadRequest error. */
fun normalizePhone(phone: String): String {
    var digits = phone.filter { it.isDigit() }
    if (digits.length == 10) digits = "7$digits"
    if (digits.length == 11 && digits.startsWith("8")) digits = "7" + digits.drop(1)
    if (digits.length != 11 || !digits.startsWith("7")) throw badRequest("Invalid phone number")
    return digits
}
