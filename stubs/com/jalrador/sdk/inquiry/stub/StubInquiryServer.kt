// Stand-in for the inquiry server: a small working replacement of its UI-step transition, on the
// loopback address and a free port. It holds the inquiries it is given, checks the bearer token,
// refuses blank values with 422, and stores the values that it takes.
package com.jalrador.sdk.inquiry.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class StubInquiryServer : AutoCloseable {

    private class Body(val fields: Map<String, String>?)

    private val gson = Gson()
    private val tokens = ConcurrentHashMap<String, String>()
    private val stored = ConcurrentHashMap<String, Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/inquiries/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    fun addInquiry(inquiryId: String, sessionToken: String) {
        tokens[inquiryId] = sessionToken
    }

    /** The values stored for the inquiry, or null when none were taken. */
    fun storedFields(inquiryId: String): Map<String, String>? = stored[inquiryId]

    private fun answer(exchange: HttpExchange) {
        val inquiryId = Regex("/inquiries/([^/]+)/transition").matchEntire(exchange.requestURI.path)
            ?.groupValues?.get(1)
        val token = inquiryId?.let { tokens[it] }
        val (code, body) = when {
            token == null || exchange.requestMethod != "POST" -> 404 to null
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $token" -> 401 to null
            else -> {
                val fields = gson.fromJson(InputStreamReader(exchange.requestBody), Body::class.java)
                    ?.fields.orEmpty()
                val errors = fields.filter { (key, value) -> key != "address_street_2" && value.isBlank() }
                    .mapValues { "can't be blank" }
                if (errors.isNotEmpty()) {
                    422 to mapOf("errors" to errors)
                } else {
                    stored[inquiryId!!] = fields
                    200 to mapOf("status" to "completed")
                }
            }
        }
        val bytes = gson.toJson(body ?: emptyMap<String, String>()).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
