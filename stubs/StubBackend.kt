// Stand-in for the app's REST backend (not the real server): a small local HTTP service on the
// loopback interface, built on the JDK's HttpServer and Gson, for tests and local runs.
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class StubBackend(dataFile: File = File("stubs/stub-data.json")) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val state = StubState(gson.fromJson(dataFile.readText(), SeedData::class.java))
    private var server: HttpServer? = null

    /** Binds the loopback interface; port 0 picks a free port. */
    fun start(port: Int = 0): StubBackend {
        check(server == null) { "already started" }
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:PORT/ */
    val url: String
        get() {
            val address = checkNotNull(server) { "not started" }.address
            val host = address.address.hostAddress.let { if (':' in it) "[$it]" else it }
            return "http://$host:${address.port}/"
        }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Test helper: a fresh session token for an existing account (null if there is none). */
    fun tokenFor(email: String): String? = synchronized(state) { state.tokenFor(email) }


    /** Test helper: how many views of the pick have been recorded. */
    fun viewCount(pickId: Long): Int = synchronized(state) { state.viewCount(pickId) }

    /** Test helper: the update check offers this release from now on. */
    fun publishRelease(versionCode: Int, apkUrl: String) = synchronized(state) { state.updates.publish(versionCode, apkUrl) }

    /** Test helper: the usage events received so far, oldest first. */
    fun events() = synchronized(state) { state.updates.events() }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val path = exchange.requestURI.path.trim('/')
            if (!path.startsWith("api/v1/")) throw ApiError(404, "not_found")
            val token = exchange.requestHeaders.getFirst("Authorization")
                ?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val json = if (raw.isBlank()) JsonObject() else try {
                JsonParser.parseString(raw).asJsonObject
            } catch (e: Exception) {
                throw ApiError(400, "invalid_json")
            }
            // Query parameters (GET api/v1/matches?date=...) are read like body fields.
            exchange.requestURI.rawQuery?.split('&')?.forEach { pair ->
                val key = java.net.URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                if (!json.has(key)) json.addProperty(key, java.net.URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8"))
            }
            200 to synchronized(state) { state.route(exchange.requestMethod, path.removePrefix("api/v1/"), token, Body(json)) }
        } catch (e: ApiError) {
            e.status to mapOf("error" to e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOf("error" to "server_error")
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Usage: main [port, default 8080] [data file, default stubs/stub-data.json]; blocks until killed. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val backend = StubBackend(args.getOrNull(1)?.let(::File) ?: File("stubs/stub-data.json")).start(port)
    println("Stand-in backend listening on ${backend.url}")
    Thread.currentThread().join()
}
