// Replacement server (stand-in for the app's backend), written from the app's API calls:
// withdrawal to a requisite (gateway/1/billing/withdraw/fee, proceed), by phone through SBP
// (repayments/sbp/members, withdraw/sbp_init, sbp_proceed), and the park balance top-up by card
// (billing/commission, billing/topup/taximeter, repayments/cards) with its payment page.
package ru.ralvodex.mozen.stubserver

/** Commission tariffs of the park top-up: id to percent of the amount. */
private val TARIFFS = mapOf("taximeter-2.5" to 2.5)
private const val SBP_FEE_PERMILLE = 7

fun withdrawalFee(requisite: Requisite, amount: Long): Long = when (requisite) {
    is Card -> maxOf(amount / 100, 3000)
    is TinkoffBinding -> amount / 200
    else -> 0
}

private fun requisiteTitle(r: Requisite) = when (r) {
    is Card -> "Вывод на карту ${r.pan.takeLast(4)}"
    is TinkoffBinding -> "Вывод на карту ${r.pan.takeLast(4)}"
    is BankAccount -> "Вывод на счёт ${r.number.takeLast(4)}"
    else -> "Вывод"
}

/** The park's rules for a payout of [amount] plus [fee] from [balance]; throws the app's withdrawal errors. */
private fun checkWithdrawal(balance: Balance, amount: Long, fee: Long) {
    val park = balance.park!!
    if (!park.hasContract) throw ApiError(400, "NoContract", "Подпишите договор с парком")
    park.withdrawalRestriction?.let { (type, text) -> throw ApiError(400, type, text) }
    if (amount < park.minWithdraw) throw ApiError(400, "TooLowWithdraw", "Минимальная сумма вывода ${park.minWithdraw / 100} ₽")
    if (amount > park.maxWithdraw) throw ApiError(400, "TooBigWithdraw", "Максимальная сумма вывода ${park.maxWithdraw / 100} ₽")
    if (amount + fee > balance.available()) throw ApiError(400, "NotEnoughMoneyError", "Недостаточно средств")
}

private fun Call.withdrawalRequest(): Triple<Balance, Requisite, Long> {
    val balance = user.balance(str("fromAccountId"), Kind.PARK)
    val requisite = user.requisites.firstOrNull { it.id == str("toAccountId") } ?: throw notFound("No requisite ${str("toAccountId")}")
    return Triple(balance, requisite, rub("value"))
}

fun StubServer.moneyRoutes() {
    route("POST /api/gateway/1/billing/withdraw/fee") {
        // A payout by phone is asked for with the requisite id "sbp"
        if (str("toAccountId") == "sbp") return@route json("fee" to money(rub("value") * SBP_FEE_PERMILLE / 1000))
        val (_, requisite, amount) = withdrawalRequest()
        json("fee" to money(withdrawalFee(requisite, amount)))
    }

    route("POST /api/gateway/1/billing/withdraw/proceed") {
        val (balance, requisite, amount) = withdrawalRequest()
        if (requisite.kind != balance.park!!.withdrawRequisiteType) throw badRequest("The park pays out to ${balance.park.withdrawRequisiteType} only")
        val fee = withdrawalFee(requisite, amount)
        checkWithdrawal(balance, amount, fee)
        state.post(balance, requisiteTitle(requisite), amount, false, "bank")
        if (fee > 0) state.post(balance, "Комиссия за вывод", fee, false)
        state.notify(user, "Вывод выполнен", "${amount / 100} ₽ отправлены: ${requisiteTitle(requisite)}")
        null
    }

    route("GET /api/gateway/1/repayments/sbp/members") {
        json("members" to state.sbpMembers.map { (id, names) -> json("memberId" to id, "name" to names.first, "nameRus" to names.second) })
    }

    route("POST /api/gateway/1/billing/withdraw/sbp_init") {
        val balance = user.balance(str("fromAccountId"), Kind.PARK)
        if (!balance.park!!.sbpAvailable) throw badRequest("SBP payouts are not available in this park")
        val member = str("SBPMemberId").also { if (it !in state.sbpMembers) throw notFound("No SBP member $it") }
        val phone = normalizePhone(str("phoneNumber"))
        val amount = rub("value")
        val fee = amount * SBP_FEE_PERMILLE / 1000
        checkWithdrawal(balance, amount, fee)
        val op = SbpWithdrawal(state.nextId("sbp"), balance, phone, member, amount, fee, state.now().plusMinutes(10))
        state.sbpWithdrawals[op.id] = op
        json("operationId" to op.id, "withdrawAmount" to money(amount), "fee" to money(fee))
    }

    route("POST /api/gateway/1/billing/withdraw/sbp_proceed") {
        val op = state.sbpWithdrawals[str("transactionId")]?.takeIf { it.balance in user.balances } ?: throw notFound("No operation ${str("transactionId")}")
        if (op.done) throw badRequest("The operation is already done")
        if (op.expiresAt.isBefore(state.now())) throw badRequest("The operation has expired, start again")
        checkWithdrawal(op.balance, op.amount, op.fee)
        op.done = true
        val title = "Вывод по номеру +${op.phone} (${state.sbpMembers.getValue(op.memberId).second})"
        state.post(op.balance, title, op.amount, false, "bank")
        if (op.fee > 0) state.post(op.balance, "Комиссия за вывод", op.fee, false)
        state.notify(user, "Вывод выполнен", "${op.amount / 100} ₽ отправлены: $title")
        null
    }

    fun Call.commission(balance: Balance, amount: Long, tariffId: String): Long {
        if (amount < balance.park!!.minTopup) throw badRequest("Минимальная сумма пополнения ${balance.park.minTopup / 100} ₽")
        val percent = TARIFFS[tariffId] ?: throw notFound("No tariff $tariffId")
        return Math.round(amount * percent / 100)
    }

    route("POST /api/gateway/1/billing/commission") {
        if (str("txReason") != "taximeter_topup") throw badRequest("Unknown txReason")
        val balance = user.balance(str("balanceId"), Kind.PARK)
        val amount = rub("amount")
        val tariffId = TARIFFS.keys.first()
        val commission = commission(balance, amount, tariffId)
        json("tariffId" to tariffId, "topupAmount" to money(amount), "commissionAmount" to money(commission), "totalAmount" to money(amount + commission))
    }

    route("POST /api/gateway/1/billing/topup/taximeter") {
        val balance = user.balance(str("balanceId"), Kind.PARK)
        optStr("cardId")?.let { id -> if (user.repaymentCards.values.none { cards -> cards.any { it.first == id } }) throw notFound("No card $id") }
        val amount = rub("amount")
        val total = amount + commission(balance, amount, optStr("tariffId") ?: TARIFFS.keys.first())
        val owner = user
        val payment = Payment(state.nextId("pay"), owner, total, str("returnUrl"), str("failUrl")) {
            state.post(balance, "Пополнение баланса картой", amount, true, "bank")
            state.notify(owner, "Баланс пополнен", "Зачислено ${amount / 100} ₽")
            0L
        }
        state.payments[payment.id] = payment
        json("topupAmount" to money(amount), "formUrl" to "$baseUrl/pay/${payment.id}")
    }

    route("GET /api/gateway/1/repayments/cards") {
        val banks = listOf("tinkoff", "tinkoff_v2", "virtual", "qiwi", "modul", "alfa_e2c")
        json("cards" to banks.associateWith { bank -> user.repaymentCards[bank].orEmpty().map { json("cardId" to it.first, "pan" to it.second) } })
    }

    // The payment page behind formUrl, a stand-in for the bank's: it goes on to returnUrl once the
    // payment is paid (StubServer.markPaid), else it shows that it is not paid and goes to failUrl.
    route("GET /pay/{id}", auth = false) {
        val payment = state.payments[param("id")] ?: throw notFound("No payment ${param("id")}")
        if (payment.paid) Redirect(payment.returnUrl)
        else Html("<meta http-equiv=\"refresh\" content=\"0; url=${payment.failUrl}\"><p>Не оплачено</p>")
    }
}
