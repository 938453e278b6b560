// Replacement server (stand-in for the app's backend), written from the app's API calls: payout
// requisites (gateway/2/billing/requisites: cards, bank accounts, Tinkoff bindings; add, edit,
// delete), the Tinkoff binding page, saved acquiring cards and the BIN and BIC look-ups.
package ru.ralvodex.mozen.stubserver

import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Base64
import org.json.JSONObject

private val YYYYMM = DateTimeFormatter.ofPattern("yyyyMM")

private fun cardJson(c: Card) = json("id" to c.id, "name" to c.name, "bankNameAlias" to c.bank, "default" to c.isDefault, "pan" to c.pan, "expires" to c.expires?.format(YYYYMM))

private fun accountJson(a: BankAccount) = json(
    "id" to a.id, "name" to a.name, "default" to a.isDefault, "nonResident" to a.nonResident, "ownerFirstName" to a.firstName,
    "ownerLastName" to a.lastName, "ownerMiddleName" to a.middleName, "accountNumber" to a.number, "opf" to "individual",
    "bic" to a.bic, "inn" to a.inn, "bankNameAlias" to a.bank,
)

private fun Call.yearMonth(name: String): YearMonth =
    runCatching { YearMonth.parse(str(name), YYYYMM) }.getOrElse { throw badRequest("$name must be yyyyMM") }

private fun Call.digits(name: String, vararg lengths: Int): String =
    str(name).also { v -> if (v.any { !it.isDigit() } || v.length !in lengths) throw badRequest("$name must have ${lengths.joinToString(" or ")} digits") }

/** Keeps a single default requisite: the new default clears the others; the first one is the default. */
private fun User.setDefault(r: Requisite, isDefault: Boolean) {
    if (isDefault) requisites.forEach { it.isDefault = false }
    r.isDefault = isDefault || requisites.none { it.isDefault && it != r }
}

fun StubServer.requisiteRoutes() {
    route("GET /api/gateway/2/billing/requisites") {
        json(
            "cards" to user.requisites.filterIsInstance<Card>().map(::cardJson),
            "bankAccounts" to user.requisites.filterIsInstance<BankAccount>().map(::accountJson),
            "tinkoffBindings" to user.requisites.filterIsInstance<TinkoffBinding>().map { json("id" to it.id, "pan" to it.pan, "expires" to it.expires.format(YYYYMM)) },
        )
    }

    // The pan arrives RSA-encrypted under the app's key (number:expiry:phone); this server has no
    // private key for it, so it keeps the blob and shows the card masked.
    route("POST /api/gateway/2/billing/requisites/card") {
        if (long("key") != 1L) throw badRequest("Unknown key ${long("key")}")
        val expires = yearMonth("expires")
        if (expires.isBefore(YearMonth.from(state.now()))) throw badRequest("The card has expired")
        val blob = runCatching { Base64.getDecoder().decode(str("pan")) }.getOrNull()
        if (blob == null || blob.size != 256) throw badRequest("pan must be an RSA-2048 ciphertext in base64")
        val card = Card(state.nextId("card"), optStr("name") ?: "Карта", false, "**** **** **** ****", expires, null, str("pan"))
        user.requisites += card
        user.setDefault(card, bool("default"))
        cardJson(card)
    }

    route("PATCH /api/gateway/2/billing/requisites/card/{card_id}") {
        val card = user.requisites.filterIsInstance<Card>().firstOrNull { it.id == param("card_id") } ?: throw notFound("No card ${param("card_id")}")
        card.name = str("name")
        user.setDefault(card, bool("default"))
        cardJson(card)
    }

    fun Call.saveAccount(account: BankAccount?): JSONObject {
        val bic = digits("bic", 9)
        val number = digits("accountNumber", 20)
        val inn = digits("inn", 10, 12)
        val a = account ?: BankAccount(state.nextId("account"), "", false, "", "", null, "", "", "", null).also { user.requisites += it }
        a.name = optStr("name") ?: "Счёт ${number.takeLast(4)}"
        a.firstName = str("ownerFirstName")
        a.lastName = str("ownerLastName")
        a.middleName = optStr("ownerMiddleName")
        a.number = number
        a.bic = bic
        a.inn = inn
        a.bank = state.bics[bic]
        user.setDefault(a, bool("default"))
        return accountJson(a)
    }
    route("POST /api/gateway/2/billing/requisites/account") { saveAccount(null) }
    route("PATCH /api/gateway/2/billing/requisites/account/{account_id}") {
        saveAccount(user.requisites.filterIsInstance<BankAccount>().firstOrNull { it.id == param("account_id") } ?: throw notFound("No account ${param("account_id")}"))
    }

    route("DELETE /api/gateway/1/billing/requisites/{id}") {
        if (!user.requisites.removeIf { it.id == param("id") }) throw notFound("No requisite ${param("id")}")
        null
    }

    route("GET /api/gateway/1/billing/requisites/tinkoff-binding") {
        val id = state.nextId("bind")
        state.bindingRequests[id] = user
        json("successUrl" to "$baseUrl/bind/$id/success", "paymentUrl" to "$baseUrl/bind/$id", "failUrl" to "$baseUrl/bind/$id/fail")
    }

    // The binding page behind paymentUrl: a form for the card; submitting it binds the card and
    // goes on to successUrl.
    route("GET /bind/{id}", auth = false) {
        val id = param("id")
        val owner = state.bindingRequests[id] ?: throw notFound("No binding request $id")
        val pan = query["pan"]?.filter { it.isDigit() }
            ?: return@route Html("<form><p>Card number <input name=pan></p><p>Expires (yyyyMM) <input name=expires></p><button>Bind</button></form>")
        val expires = runCatching { YearMonth.parse(query["expires"], YYYYMM) }.getOrNull()
        if (pan.length !in 16..19 || expires == null || expires.isBefore(YearMonth.from(state.now()))) return@route Redirect("$baseUrl/bind/$id/fail")
        owner.requisites += TinkoffBinding(state.nextId("tinkoff"), pan.take(6) + "******" + pan.takeLast(4), expires)
        state.bindingRequests.remove(id)
        Redirect("$baseUrl/bind/$id/success")
    }
    route("GET /bind/{id}/{result}", auth = false) { Html("<p>${param("result")}</p>") }

    route("GET /api/gateway/1/acquiring/bindings") {
        json("bindings" to user.acquiringBindings.map { json("bankName" to it.bank, "expires" to it.expires.format(YYYYMM), "bindingId" to it.id, "pan" to it.pan) })
    }

    route("DELETE /api/gateway/1/acquiring/binding/{id}") {
        if (!user.acquiringBindings.removeIf { it.id == param("id") }) throw notFound("No binding ${param("id")}")
        null
    }

    route("GET /api/reference/1/card/bin/{bin}") {
        val bin = param("bin").also { if (it.length != 6 || it.any { c -> !c.isDigit() }) throw badRequest("A BIN has 6 digits") }
        json("bankName" to state.bins[bin])
    }

    route("GET /api/reference/1/bank/bic/{bic}") {
        val bic = param("bic").also { if (it.length != 9 || it.any { c -> !c.isDigit() }) throw badRequest("A BIC has 9 digits") }
        json("nameAlias" to state.bics[bic])
    }
}
