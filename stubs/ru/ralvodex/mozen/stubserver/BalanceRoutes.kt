// Replacement server (stand-in for the app's backend), written from the app's API calls: the
// billing, short and fuel balances (gateway/2/billing/balances, balances-short, fuel/balances),
// the paged operation history of a balance, active Benzuber orders and the fuel withdrawal limits.
package ru.ralvodex.mozen.stubserver

import java.time.format.DateTimeFormatter
import org.json.JSONObject

/**
 * Builds one UI field as an object whose "type" is the given name and whose "data" holds the
 * pairs. For example, field("Space", "height" to 8) gives type Space with data height 8.
 */
private fun field(type: String, vararg data: Pair<String, Any?>) = json("type" to type, "data" to json(*data))

/** What a park balance may spend: the balance less the park's minimum balance. */
fun Balance.available(): Long = amount - (park?.minBalance ?: 0)

/**
 * The caller must pass a balance that has a park, because b.park!! throws otherwise. The balances
 * route calls this only for Kind.PARK.
 */
fun StubServer.parkBalanceJson(user: User, b: Balance): JSONObject {
    val park = b.park!!
    // Makes one entry per requisite of the user, and each entry carries the same park-wide
    // withdraw and top-up limits. A user with no requisites gets an empty list.
    val limits = user.requisites.map {
        json("id" to it.id, "minWithdrawAmount" to money(park.minWithdraw), "maxWithdrawAmount" to money(park.maxWithdraw), "minTopupAmount" to money(park.minTopup))
    }
    // A park with a contract reports its own withdrawalRestriction pair, or null when it has none.
    // A park without a contract always gets a NoContract restriction, and its data holds the
    // contract URL only when contractOnline is set.
    val restriction = if (park.hasContract) park.withdrawalRestriction?.let { (type, text) -> json("text" to text, "type" to type) } else json(
        "text" to "Подпишите договор с парком, чтобы выводить деньги", "type" to "NoContract",
        "data" to json("url" to "$baseUrl/contract/${park.id}").takeIf { park.contractOnline },
    )
    // The "Доступно к выводу" row clamps available() at zero. For example, amount 5000 with
    // minBalance 8000 gives -3000, which is shown as 0. The minBalance field is sent as the raw
    // number, not through money().
    return json(
        "balanceType" to "park", "requisites" to limits, "withdrawalRestrictedReason" to restriction,
        "nonResidentWithdrawAllowed" to false, "minBalance" to park.minBalance, "balanceId" to b.id, "parkId" to park.id,
        "text" to park.name, "title" to "Баланс в парке", "balance" to money(b.amount), "aggregatorDriverId" to user.id,
        "withdrawRequisiteType" to park.withdrawRequisiteType,
        "balanceDetailsUiFields" to listOf(
            field("GroupHeader", "label" to "Баланс"),
            field("MoneyRow", "label" to "Доступно к выводу", "money" to money(maxOf(0, b.available()))),
            field("MoneyRow", "label" to "Неснижаемый остаток", "money" to money(park.minBalance)),
            field("MoneyRangeRow", "label" to "Сумма вывода", "minMoney" to money(park.minWithdraw), "maxMoney" to money(park.maxWithdraw)),
            field("Space", "height" to 8),
            field("TextRow", "label" to "Парк", "value" to park.name),
        ),
        "accountStateUiFields" to listOf(field("AccountState", "icon" to "wallet", "label" to park.name, "money" to money(b.amount))),
        "aggregatorType" to park.aggregatorType, "parkInn" to park.inn, "fuelCardTopupAllowed" to park.fuelTopupAllowed,
        "fuelCardTopupMinAmount" to money(park.fuelTopupMin), "fuelCardTopupMaxAmount" to money(park.fuelTopupMax),
        "balanceTopupBankName" to "tinkoff", "balanceTopupBankNames" to listOf("tinkoff"), "balanceTopupMinAmount" to money(park.minTopup),
        "sbpAvailable" to park.sbpAvailable, "fuelChannels" to park.fuelChannels, "employmentType" to park.employmentType,
    )
}

/** What is left today of the driver's daily Benzuber limit on [b] and of its park's limit (all drivers). */
fun StubServer.fuelLimitsLeft(b: Balance): Pair<Long, Long> {
    // Today is the local date of state.now(). The spending counts Benzuber orders of every user
    // placed today, except those in the canceled or failed state.
    val today = state.now().toLocalDate()
    val spentToday = state.fuelOrders.values.filter { it.channel == "benzuber" && it.state != "canceled" && it.state != "failed" && it.at.toLocalDate() == today }
    // The driver's limit subtracts only the orders on this balance. For example, a daily limit of
    // 300000 with orders of 100000 and 250000 gives -50000, which the return line clamps to 0.
    val driver = b.park!!.driverFuelDailyLimit - spentToday.filter { it.balance == b }.sumOf { it.amount }
    // The park's limit subtracts the orders on any balance of the same park, so other drivers'
    // spending lowers it too.
    val park = b.park.parkFuelLimit - spentToday.filter { it.balance.park == b.park }.sumOf { it.amount }
    return maxOf(0, driver) to maxOf(0, park)
}

fun StubServer.balanceRoutes() {
    route("GET /api/gateway/2/billing/balances") {
        // Fuel balances map to null, so mapNotNull leaves them out of this list. They are served
        // only by the fuel/balances route.
        val list = user.balances.mapNotNull {
            when (it.kind) {
                Kind.PARK -> parkBalanceJson(user, it)
                Kind.BONUS -> json("balanceType" to "bonus", "balanceId" to it.id, "balance" to money(it.amount, "MOZ"))
                Kind.FUEL -> null
            }
        }
        json("balances" to list)
    }

    // Uses the same filtering as the full list but sends fewer park fields. This route also reads
    // it.park!!, so a park balance without a park throws here.
    route("GET /api/gateway/2/billing/balances-short") {
        val list = user.balances.mapNotNull {
            when (it.kind) {
                Kind.PARK -> json(
                    "balanceType" to "park", "aggregatorType" to it.park!!.aggregatorType, "balance" to money(it.amount),
                    "balanceId" to it.id, "parkId" to it.park.id, "text" to it.park.name, "title" to "Баланс в парке", "fuelChannels" to it.park.fuelChannels,
                )
                Kind.BONUS -> json("balanceType" to "bonus", "balanceId" to it.id, "balance" to money(it.amount, "MOZ"))
                Kind.FUEL -> null
            }
        }
        json("balances" to list)
    }

    route("GET /api/gateway/2/fuel/balances") {
        // When user.fuelBalance() gives null, listOfNotNull makes the balances list empty;
        // otherwise it holds one entry.
        val list = listOfNotNull(user.fuelBalance()).map {
            json(
                "balance" to money(it.amount), "balanceId" to it.id, "currentOrderId" to it.currentOrderId,
                "fuelCardTopUpAmountSuggestions" to listOf(50000L, 100000L, 200000L).map { money(it) },
                "fuelOrderAmountSuggestions" to listOf(50000L, 100000L, 150000L).map { money(it) },
                "minBalance" to 0, "title" to "Топливный счёт",
            )
        }
        json("balances" to list)
    }

    // Newest first, grouped by day; the cursor is the offset of the next page.
    route("GET /api/gateway/2/{type}/balances/{id}/history") {
        // The {type} segment must equal some Kind's wire value, or the route answers 404.
        val kind = Kind.values().firstOrNull { it.wire == param("type") } ?: throw notFound("No balance type ${param("type")}")
        val balance = user.balance(param("id"), kind)
        // A missing cursor starts at 0, and a cursor that is not a number gives 400. A missing,
        // non-numeric or non-positive limit falls back to 20.
        val from = query["cursor"]?.let { it.toIntOrNull() ?: throw badRequest("Bad cursor") } ?: 0
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = balance.ops.drop(from).take(limit)
        // groupBy keeps the dates in the order they first appear in the page, so the day groups
        // follow the order of ops.
        val groups = page.groupBy { it.at.toLocalDate() }.map { (date, ops) ->
            json("date" to date.toString(), "transactions" to ops.map {
                json(
                    "id" to it.id, "highlightColor" to it.color, "iconId" to it.icon, "title" to it.title, "status" to it.status,
                    "amount" to money(it.amount, it.currency), "isPositive" to it.positive, "createdAt" to it.at.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                )
            })
        }
        // For example, 45 ops with cursor 40 and limit 20 give a page of 5. Then next is 45, which
        // is not below 45, so the cursor is null. Cursor 0 gives next 20, sent as "20".
        val next = from + page.size
        json("cursor" to if (next < balance.ops.size) next.toString() else null, "history" to groups)
    }

    route("GET /api/gateway/3/fuel/order/active") {
        // Lists only this user's active orders, from every channel.
        val orders = state.fuelOrders.values.filter { it.user == user && it.active }
        json("orders" to orders.map { json("channelName" to it.channel, "id" to it.id) })
    }

    route("GET /api/gateway/1/billing/driver_withdraw_fuel/limits") {
        // Only the benzuber provider has limits here, and balanceId must name one of the user's
        // park balances.
        if (queryStr("fuelProvider") != "benzuber") throw badRequest("Only benzuber has withdrawal limits")
        val balance = user.balance(queryStr("balanceId"), Kind.PARK)
        // The progress row shows what the driver has left today against the park's full
        // driverFuelDailyLimit.
        val (driver, park) = fuelLimitsLeft(balance)
        // The app takes the smallest MoneyRow as the driver's limit and Generic as the park's.
        json("driverWithdrawFuelLimitsUiFields" to listOf(
            field("GroupHeader", "label" to "Лимиты на топливо"),
            field("MoneyRow", "label" to "Осталось на сегодня", "money" to money(driver)),
            field("MoneyRow", "label" to "Доступно на балансе", "money" to money(maxOf(0, balance.available()))),
            field("MoneyProgressRow", "label" to "Дневной лимит", "money" to money(driver), "limit" to money(balance.park!!.driverFuelDailyLimit)),
            field("Generic", "parkFuelLimit" to park),
        ))
    }
}
