/*
 * Thin Ktor client wrapper that fetches typed resources and decodes JSON bodies into
 * Result-wrapped values.
 */
package io.lanvira.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.java.Java
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

enum class AuthType { None }

class NetworkResult<T>(val result: Result<T>)

fun <T> NetworkResult<T>.toResult(): Result<T> = result

/** A non-2xx answer is a failure; [AuthType.None] adds no auth. */
class KtorWrapper(baseUrl: String) {
    val client = HttpClient(Java) {
        install(Resources)
        // Makes non-2xx responses throw, so runCatching below turns them into failures.
        expectSuccess = true
        // Resource paths resolve against baseUrl, so a trailing slash matters for joining.
        defaultRequest { url(baseUrl) }
    }

    /**
     * Transport errors, HTTP errors and JSON decode errors all end up as failure, never thrown.
     */
    suspend inline fun <reified R : Any, reified T> getResult(resource: R, authType: AuthType) =
        NetworkResult(runCatching { Json.decodeFromString<T>(client.get(resource).bodyAsText()) })
}
