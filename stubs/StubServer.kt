// Stand-in for the app's content server, for tests and the start command; answers computed from data.json.
package stubs

import com.google.gson.*
import com.sun.net.httpserver.*
import java.io.*
import java.net.*
import java.util.concurrent.*
import kotlin.math.absoluteValue

private typealias Q = Map<String, List<String>>

private class Fail(val code: Int, message: String) : Exception(message)

private val SECTION = ("id created_at displayno more_isvisible next_isvisible show_more_isvisible seqno top_seqno hf_type " +
    "title_is_visible title vip_isvisible template_id video_region_ids video_producer_id video_actor video_category " +
    "video_tag video_topic video_uploader_id video_payment_type serial video_sortby type").split(" ")

class StubServer : Closeable {
    private val gson = GsonBuilder().serializeNulls().create()
    private val d = File("stubs/data.json").reader().use { JsonParser.parseReader(it).asJsonObject }
    private val pool = Executors.newCachedThreadPool()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String
    @Volatile var locked = false
    private val videos = list(d, "videos")
    private val profiles = ConcurrentHashMap<String, JsonElement>()
    @Volatile private var current: JsonElement = signIn(obj("id" to "visitor", "showId" to "000000", "isVisitor" to true, "name" to null))

    init {
        server.createContext("/") { ex ->
            val (code, body) = try { 200 to handle(ex) } catch (e: Exception) {
                val c = (e as? Fail)?.code ?: 500
                c to obj("error" to obj("code" to c, "message" to (e.message ?: e.toString())))
            }
            val bytes = body.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.executor = pool
        server.start()
        url = "http://127.0.0.1:${server.address.port}/"
    }

    override fun close() = server.stop(0).also { pool.shutdownNow() }

    private fun handle(ex: HttpExchange): JsonElement {
        val path = ex.requestURI.path.trim('/')
        val form = if (ex.requestMethod == "POST") params(ex.requestBody.reader().readText(), false) else emptyMap()
        if (path == "game/hall") return d["hall"]
        return obj("data" to answer(path, params(ex.requestURI.rawQuery, true) + form))
    }

    private fun params(raw: String?, multi: Boolean): Q = raw.orEmpty().split("&").filter { "=" in it }.associate { p ->
        p.substringBefore("=") to p.substringAfter("=").let { if (multi) it.split(",") else listOf(it) }
            .map { URLDecoder.decode(it, "UTF-8") }.filter { it.isNotEmpty() }
    }.filterValues { it.isNotEmpty() }

    private fun Q.s(key: String) = this[key]?.joinToString(",")

    private fun answer(path: String, q: Q): JsonElement = when (path) {
        "sections" -> tree(list(d["sections"].asJsonObject, q.s("channel")).map { sec -> obj(*SECTION.map { it to sec[it] }.toTypedArray()) })
        "videos" -> page(query(q).map(::video), q)
        "video" -> {
            val v = byId(videos, q.s("id"))
            video(v).apply { add("related", tree(videos.filter { it !== v && strs(it, "tag").any(strs(v, "tag")::contains) }.take(6).map(::video))) }
        }
        "books" -> page(books(q).filter { b -> q["tag"]?.let { strs(b, "tags").any(it::contains) } ?: true }, q)
        "book" -> byId(books(q), q.s("id"))
        "search" -> {
            val t = q.s("type")?.toIntOrNull() ?: 0
            val items = if (t == 1 || t == 2) videos.filter { it["short"].asBoolean == (t == 2) } else list(d, listOf("comic", "novel").getOrNull(t - 3))
            page(items.filter { it["title"].asString.contains(q.s("keyword").orEmpty(), true) }
                .map { obj("id" to it["id"], "title" to it["title"], "type" to t) }, q)
        }
        "games" -> page(list(d, "games").filter { g ->
            when (val c = q.s("category")?.toInt()) { null -> true; -1 -> g["tagId"].asString == q.s("tag_id"); else -> g["gameType"].asInt == c }
        }, q)
        "game/balance" -> obj("balance" to d["balance"])
        "game/status" -> obj("enabled" to !locked)
        "profile" -> current
        "signin", "signup" -> {
            val a = q.s("account")
            if (a == null || q.s("password") == null) throw Fail(400, "帐号或密码不能为空")
            signIn(obj("id" to "u_$a", "showId" to "%06d".format(a.hashCode().absoluteValue % 1000000), "isVisitor" to false, "name" to a))
        }
        "idcard" -> obj("content" to "nova-card:" + current.asJsonObject["id"].asString)
        "recover" -> signIn(q.s("card")?.takeIf { it.startsWith("nova-card:") }?.let { profiles[it.removePrefix("nova-card:")] }
            ?: throw Fail(404, "unknown card"))
        "myvideos" -> tree(d["myvideos"].asJsonObject[q.s("kind")]?.asJsonArray?.map { video(byId(videos, it.asString)) }
            ?: throw Fail(404, "unknown kind"))
        "filters" -> list(d["fixed"].asJsonObject, "tags").first { it["type"].asInt == 1 }["tags"]
        "categories" -> tree(videos.flatMap { strs(it, "category") }.distinct())
        else -> d["fixed"].asJsonObject[path] ?: throw Fail(404, "not found: $path")
    }

    private fun query(q: Q): List<JsonObject> {
        val l = videos.filter { v ->
            listOf("region", "tag", "topic", "actor", "category").all { k -> q[k]?.let { strs(v, k).any(it::contains) } ?: true } &&
                listOf("producer", "uploader", "payment").all { k -> q[k]?.let { v[k]?.asString in it } ?: true } &&
                (q.s("short")?.let { v["short"].asBoolean == (it == "1") } ?: true) &&
                (q.s("keyword")?.let { v["title"].asString.contains(it, true) } ?: true)
        }
        return when (q.s("sort")) {
            "new" -> l.sortedByDescending { it["date"].asString }
            "hot" -> l.sortedByDescending { it["views"].asInt }
            else -> l
        }
    }

    private fun signIn(p: JsonElement) = p.also { profiles[it.asJsonObject["id"].asString] = it; current = it }

    private fun books(q: Q) = list(d, q.s("kind")?.takeIf { it == "comic" || it == "novel" })

    private fun list(o: JsonObject, key: String?) = o[key]?.asJsonArray?.map { it.asJsonObject } ?: throw Fail(404, "unknown: $key")

    private fun strs(o: JsonObject, key: String) = o[key]?.asJsonArray?.map { it.asString }.orEmpty()

    private fun byId(l: List<JsonObject>, id: String?) = l.firstOrNull { it["id"].asString == id } ?: throw Fail(404, "unknown id: $id")

    private fun video(v: JsonObject) = obj(*listOf("id", "title", "description", "short").map { it to v[it] }.toTypedArray())

    private fun page(l: List<Any>, q: Q) = (q.s("size")?.toInt() ?: 20).let { tree(l.drop(((q.s("page")?.toInt() ?: 1) - 1) * it).take(it)) }

    private fun tree(x: Any?): JsonElement = gson.toJsonTree(x)

    private fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { p.forEach { (k, v) -> add(k, if (v is JsonElement) v else tree(v)) } }
}
