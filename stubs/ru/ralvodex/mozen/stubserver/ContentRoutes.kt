// Replacement server (stand-in for the app's backend, its CDN files and its Parse server), written
// from the app's API calls: notifications (list, count, mark read), advertisement and fullscreen
// placements, support contacts, park employments and referral links, the CDN's support questions
// and FAQ, and Parse's Story/StoryPage queries and config as StoriesRepositoryImpl and
// RemoteConfigImpl read them.
package ru.ralvodex.mozen.stubserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import org.json.JSONObject

class StoryPage(val id: String, val title: String, val description: String, val actionUrl: String?, val actionName: String?, val timingSec: Int, val published: Boolean, val sortWeight: Int)
class Story(val id: String, val published: Boolean, val sortWeight: Int, val pages: List<StoryPage>)

private fun StubServer.file(name: String) = json("__type" to "File", "name" to name, "url" to "$baseUrl/files/$name")

private fun StubServer.parseObjects(className: String, where: JSONObject): List<JSONObject> {
    val related = where.optJSONObject("\$relatedTo")
    val stamp = "2024-01-01T00:00:00.000Z"
    return when (className) {
        "Story" -> state.stories.map {
            json("objectId" to it.id, "createdAt" to stamp, "updatedAt" to stamp, "published" to it.published, "sortWeight" to it.sortWeight,
                "previewImage" to file("${it.id}.png"), "pages" to json("__type" to "Relation", "className" to "StoryPage"))
        }
        "StoryPage" -> {
            val pages = if (related == null) state.stories.flatMap { it.pages } else {
                val id = related.getJSONObject("object").getString("objectId")
                state.stories.firstOrNull { it.id == id && related.getString("key") == "pages" }?.pages.orEmpty()
            }
            pages.map {
                json("objectId" to it.id, "createdAt" to stamp, "updatedAt" to stamp, "title" to it.title, "description" to it.description,
                    "image" to file("${it.id}.png"), "actionUrl" to it.actionUrl, "actionName" to it.actionName,
                    "pageTimingSec" to it.timingSec, "published" to it.published, "sortWeight" to it.sortWeight)
            }
        }
        else -> throw notFound("No Parse class $className")
    }
}

fun StubServer.contentRoutes() {
    fun notificationJson(n: Notification) = json(
        "id" to n.id, "title" to n.title, "body" to n.body, "createdAt" to n.at.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        "source" to n.source, "parkAggregator" to n.aggregator, "isRead" to n.isRead,
    )
    route("GET /api/gateway/1/notifications/all") {
        val isRead = queryStr("isRead").toBooleanStrictOrNull() ?: throw badRequest("isRead must be true or false")
        val from = query["cursor"]?.let { it.toIntOrNull() ?: throw badRequest("Bad cursor") } ?: 0
        val list = user.notifications.filter { it.isRead == isRead }
        val page = list.drop(from).take(query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 32)
        val next = from + page.size
        json("cursor" to if (next < list.size) next.toString() else null, "notifications" to page.map(::notificationJson))
    }
    route("GET /api/gateway/1/notifications/count") { json("count" to user.notifications.count { !it.isRead }) }
    route("POST /api/gateway/1/notifications/read") {
        val ids = strings("notificationIds")
        val found = user.notifications.filter { it.id in ids }
        if (found.size != ids.toSet().size) throw notFound("Unknown notification in $ids")
        found.forEach { it.isRead = true }
        null
    }

    /** A placement's notice from the seed, its image as a URL of this server. */
    fun notice(n: JSONObject) = JSONObject(n.toString()).put("image", "$baseUrl/files/${n.getString("image")}")
    route("GET /api/segmentation-dmp/advertisement") {
        notice(state.advertisements[queryStr("placement")] ?: throw notFound("No advertisement for ${query["placement"]}"))
    }
    // The main screen pop-up is shown once per user; afterwards the answer is empty.
    route("GET /api/segmentation-dmp/fs") {
        val n = state.fullscreen[queryStr("placement")] ?: throw notFound("No fullscreen notice for ${query["placement"]}")
        if (user.fullscreenShown) return@route json()
        user.fullscreenShown = true
        notice(n)
    }

    route("GET /api/gateway/1/support/contacts") {
        val parks = user.parks.map { json("title" to it.name, "phone" to it.supportPhone) }
        json("contacts" to state.supportContacts + parks)
    }
    route("GET /api/gateway/1/parks/employments") {
        json("items" to user.parks.map { json("parkDisplayName" to it.name, "employmentType" to it.employmentType, "idAggregator" to it.idAggregator) })
    }
    route("GET /api/referral/1/link") {
        json("links" to user.parks.map {
            json("parkInn" to it.inn, "parkIds" to listOf(it.id), "aggregatorType" to it.aggregatorType, "title" to it.name,
                "shortDescription" to "Пригласите водителя в ${it.name}", "fullDescription" to "Приведите друга в парк и получите бонус после его первых 50 поездок.",
                "shortLegalName" to "ООО «${it.name}»", "buttonText" to "Поделиться", "referralLink" to "$baseUrl/ref/${it.id}/${user.rid}")
        })
    }

    // CDN files, fetched by absolute URL; the app reaches them here through its host setting.
    route("GET /main/mobile/mobile_questions.json", auth = false) {
        json("items" to state.help.mapIndexed { i, (q, _) -> json("title" to q, "url" to "$baseUrl/help/$i") })
    }
    route("GET /main/mobile/mobile_faq.json", auth = false) {
        // The app picks its own picture by the icon's name (SupportFaqViewModel).
        val icons = listOf("wallet", "money", "card", "profile", "mozen")
        json("items" to state.help.mapIndexed { i, (q, a) -> json("title" to q, "description" to a, "icon" to icons[i % icons.size], "url" to "$baseUrl/help/$i") })
    }
    route("GET /help/{n}", auth = false) {
        val (q, a) = state.help.getOrNull(param("n").toIntOrNull() ?: -1) ?: throw notFound("No help page ${param("n")}")
        Html("<h1>$q</h1><p>$a</p>")
    }
    route("GET /ref/{park}/{rid}", auth = false) {
        val park = state.users.flatMap { it.parks }.firstOrNull { it.id == param("park") } ?: throw notFound("No park ${param("park")}")
        Html("<h1>${park.name}</h1><p>Приглашение от водителя ${param("rid")}</p>")
    }

    // Images named in the content: a small square coloured from the name.
    route("GET /files/{name}", auth = false) {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(param("name").hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        Bytes("image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    // Parse: a query arrives as POST with _method GET and its parameters in the body (or as GET
    // with them in the URL); where supports equality and $relatedTo, order takes keys with '-'.
    fun Call.parseQuery(): JSONObject {
        // Parse Server answers 403 unauthorized only when the application id differs from its
        // configured one, but this stub accepts any non-blank id.
        if (!param("app").startsWith("mobile-") || header("X-Parse-Application-Id").isNullOrBlank()) throw ApiError(403, "unauthorized", "unauthorized")
        val p = { name: String -> body.optString(name).ifEmpty { query[name].orEmpty() } }
        val where = p("where").ifEmpty { "{}" }.let(::JSONObject)
        // Unlike Parse, non-$ keys are matched by plain equality, so a constraint object such as
        // one with $gt or $in never matches a field, and top-level operators other than
        // $relatedTo, such as $or, are ignored.
        var results = parseObjects(param("cls"), where).filter { o ->
            where.keys().asSequence().filter { !it.startsWith("$") }.all { key -> o.opt(key) == where.get(key) }
        }
        for (key in p("order").split(",").filter { it.isNotBlank() }.reversed()) {
            val k = key.removePrefix("-")
            // Parse also sorts by strings and dates, but here any non-numeric value counts as 0.0.
            val value = { o: JSONObject -> (o.opt(k) as? Number)?.toDouble() ?: 0.0 }
            results = if (key.startsWith("-")) results.sortedByDescending(value) else results.sortedBy(value)
        }
        val count = results.size
        // Unlike Parse, no skip is read, and a query without a limit is not cut to Parse's default
        // of 100.
        p("limit").toIntOrNull()?.let { results = results.take(it) }
        return json("results" to results).also { if (p("count") == "1") it.put("count", count) }
    }
    // In Parse, a POST to a class without _method GET creates an object, but this stub always
    // treats it as a query.
    route("POST /{app}/classes/{cls}", auth = false) { parseQuery() }
    route("GET /{app}/classes/{cls}", auth = false) { parseQuery() }
    // Parse requires the application id on this endpoint too, but this route reads no header.
    route("GET /{app}/config", auth = false) {
        json("params" to json("isAppBlocked" to state.appBlocked, "inactiveMessage" to state.inactiveMessage, "isAdsEnabled" to state.adsEnabled))
    }
}
