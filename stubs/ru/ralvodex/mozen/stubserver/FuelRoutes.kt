// Replacement server (stand-in for the app's backend), written from the app's API calls: fuel
// products and stations (gateway/2/fuel/...), station details (v2, and v3 for Benzuber), fuel
// orders paid from the fuel balance (GPN) or a park balance (Benzuber) with their status and
// cancel, and the fuel balance top-up by card or from a park balance.
package ru.ralvodex.mozen.stubserver

import java.time.format.DateTimeFormatter
import kotlin.math.abs

private const val CARD_TOPUP_MIN = 10000L
private const val CARD_TOPUP_MAX = 3000000L

private fun productsJson(s: Station, products: List<Product>) =
    s.prices.map { (id, price) -> json("id" to id, "name" to products.first { it.id == id }.name, "price" to money(price)) }

private fun StubServer.station(id: String, provider: String): Station =
    state.stations.firstOrNull { it.id == id && it.provider == provider } ?: throw notFound("No $provider station $id")

private fun StubServer.stationDetails(s: Station) = json(
    "id" to s.id,
    "columns" to s.columns.map { json("id" to it.id, "number" to it.number, "availableProductIds" to it.productIds, "locked" to it.locked) },
    "products" to productsJson(s, state.products),
)

/** The column and product of an order at [s], checked against the price the app showed. */
private fun StubServer.checkOrder(s: Station, columnId: String, productId: String, price: Long): Pair<Column, Product> {
    val column = s.columns.firstOrNull { it.id == columnId } ?: throw notFound("No column $columnId")
    val current = s.prices[productId] ?: throw notFound("No product $productId at this station")
    if (column.locked || productId !in column.productIds) throw ApiError(400, "ColumnUnavailable", "Колонка недоступна")
    if (price != current) throw ApiError(400, "FuelPriceChanged", "Цена изменилась: ${current / 100.0} ₽/л")
    return column to state.products.first { it.id == productId }
}

/** Moves an order one step on each poll; on completion the balance pays for it. */
private fun StubServer.advance(o: FuelOrder) {
    o.state = when (o.state) {
        "processing" -> "insert_nozzle"
        "insert_nozzle" -> "fueling_started"
        "fueling_started" -> if (o.amount > o.balance.available()) "failed" else "completed"
        else -> return
    }
    if (o.state == "failed") o.message = "Недостаточно средств для оплаты"
    if (o.state == "completed") {
        o.fueledAt = state.now()
        state.post(o.balance, "Топливо ${o.product.name}, ${o.volume / 100.0} л", o.amount, false)
    }
    if (!o.active && o.balance.currentOrderId == o.id) o.balance.currentOrderId = null
}

private fun StubServer.statusJson(o: FuelOrder) = json(
    "state" to o.state, "orderId" to o.id, "message" to o.message,
    "amount" to o.fueledAt?.let { money(o.amount) }, "columnNumber" to o.fueledAt?.let { o.column.number.toString() },
    "fuelName" to o.fueledAt?.let { o.product.name }, "fuelPrice" to o.fueledAt?.let { money(o.price) },
    "fueledAt" to o.fueledAt?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "stationAddress" to o.fueledAt?.let { o.station.address },
    "volume" to o.fueledAt?.let { money(o.volume, "l") },
)

/** 1% of a fuel top-up is added to the fuel balance as a bonus, in roubles (the app adds it to the paid amount). */
private fun State.addBonus(fuel: Balance, amount: Long): Long {
    post(fuel, "Бонус за пополнение топлива", amount / 100, true)
    return amount / 100
}

fun StubServer.fuelRoutes() {
    route("GET /api/gateway/2/fuel/products") {
        json("products" to state.products.map { json("id" to it.id, "name" to it.name) })
    }

    route("GET /api/gateway/2/fuel/stations") {
        val provider = queryStr("fuelProvider")
        json("stations" to state.stations.filter { it.provider == provider }.map {
            json("id" to it.id, "name" to it.name, "address" to it.address, "latitude" to it.lat, "longitude" to it.lon, "products" to productsJson(it, state.products), "fuelProvider" to it.provider)
        })
    }

    route("GET /api/gateway/2/fuel/stations/{id}") { stationDetails(station(param("id"), "gazpromneft")) }
    route("GET /api/gateway/3/fuel/stations/{id}") { stationDetails(station(param("id"), queryStr("fuelProvider"))) }

    route("POST /api/gateway/2/fuel/order") {
        val s = station(str("stationId"), "gazpromneft")
        val (column, product) = checkOrder(s, str("columnId"), str("productId"), rub("productPrice"))
        val amount = rub("amount")
        val fuel = user.fuelBalance() ?: throw ApiError(400, "NotEnoughMoneyError", "Нет топливного счёта")
        if (fuel.currentOrderId != null) throw badRequest("Another order is in progress")
        if (amount > fuel.available()) throw ApiError(400, "NotEnoughMoneyError", "Недостаточно средств")
        val order = FuelOrder(state.nextId("order"), user, s, column, product, s.prices.getValue(product.id), amount, amount * 100 / s.prices.getValue(product.id), fuel, "gazpromneft", state.now())
        state.fuelOrders[order.id] = order
        fuel.currentOrderId = order.id
        json("orderId" to order.id)
    }

    fun Call.order() = state.fuelOrders[param("id")]?.takeIf { it.user == user } ?: throw notFound("No order ${param("id")}")
    route("GET /api/gateway/2/fuel/order/{id}") { order().also { advance(it) }.let { statusJson(it) } }
    route("GET /api/gateway/3/fuel/status/{id}") { order().also { advance(it) }.let { statusJson(it) } }

    route("DELETE /api/gateway/2/fuel/order/{id}") {
        val o = order()
        if (o.state !in listOf("processing", "insert_nozzle")) throw badRequest("The order can no longer be canceled")
        o.state = "canceled"
        if (o.balance.currentOrderId == o.id) o.balance.currentOrderId = null
        null
    }

    // Benzuber: paid from a park balance within the driver's and the park's daily limits.
    route("POST /api/gateway/1/billing/driver_withdraw_fuel") {
        if (str("channelName") != "benzuber") throw badRequest("Unknown channel ${str("channelName")}")
        val balance = user.balance(str("balanceId"), Kind.PARK)
        if ("benzuber" !in balance.park!!.fuelChannels) throw badRequest("The park does not pay for Benzuber fuel")
        val price = str("price").toLongOrNull() ?: throw badRequest("price must be minor units")
        val volume = str("volume").toLongOrNull()?.takeIf { it > 0 } ?: throw badRequest("volume must be positive hundredths of a litre")
        val total = long("totalAmount")
        val s = station(str("stationId"), "benzuber")
        val (column, product) = checkOrder(s, str("columnId"), str("product"), price)
        if (abs(total - price * volume / 100) > 1) throw badRequest("totalAmount must be price × volume")
        val (driverLeft, parkLeft) = fuelLimitsLeft(balance)
        if (total > balance.available()) throw ApiError(400, "NotEnoughMoneyError", "Недостаточно средств")
        if (total > minOf(driverLeft, parkLeft)) throw ApiError(400, "FuelLimitExceeded", "Превышен лимит на топливо")
        val order = FuelOrder(state.nextId("order"), user, s, column, product, price, total, volume, balance, "benzuber", state.now())
        state.fuelOrders[order.id] = order
        json("fuel_tx_id" to order.id)
    }

    route("POST /api/gateway/2/fuel/topup/card") {
        val fuel = user.fuelBalance() ?: throw notFound("No fuel balance")
        val amount = rub("amount")
        if (amount !in CARD_TOPUP_MIN..CARD_TOPUP_MAX) throw badRequest("Сумма от ${CARD_TOPUP_MIN / 100} до ${CARD_TOPUP_MAX / 100} ₽")
        optStr("binding")?.let { id -> if (user.acquiringBindings.none { it.id == id }) throw notFound("No binding $id") }
        val payment = Payment(state.nextId("pay"), user, amount, str("returnUrl"), str("failUrl")) {
            state.post(fuel, "Пополнение картой", amount, true, "bank")
            state.addBonus(fuel, amount)
        }
        state.payments[payment.id] = payment
        // A new card and a saved one alike are paid on the payment page.
        json("success" to true, "paid" to false, "message" to "Ожидает оплаты", "orderNumber" to payment.id, "formUrl" to "$baseUrl/pay/${payment.id}")
    }

    route("GET /api/gateway/2/fuel/topup/card/status/{id}") {
        val p = state.payments[param("id")]?.takeIf { it.user == user } ?: throw notFound("No top-up ${param("id")}")
        if (p.paid) json("success" to true, "paidAmount" to money(p.amount), "bonusAmount" to money(p.bonus))
        else json("success" to false, "message" to "Оплата не завершена")
    }

    route("POST /api/gateway/1/billing/fuel/topup") {
        val balance = user.balance(str("balanceId"), Kind.PARK)
        val park = balance.park!!
        val fuel = user.fuelBalance() ?: throw notFound("No fuel balance")
        val amount = rub("amount")
        if (!park.fuelTopupAllowed) throw badRequest("The park does not allow fuel top-ups")
        if (amount !in park.fuelTopupMin..park.fuelTopupMax) throw badRequest("Сумма от ${park.fuelTopupMin / 100} до ${park.fuelTopupMax / 100} ₽")
        if (amount > balance.available()) throw ApiError(400, "NotEnoughMoneyError", "Недостаточно средств")
        state.post(balance, "Перевод на топливный счёт", amount, false)
        state.post(fuel, "Пополнение с баланса парка", amount, true)
        json("paidAmount" to money(amount), "bonusAmount" to money(state.addBonus(fuel, amount)))
    }
}
