package io.lanvira.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.java.Java
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

enum class AuthType { None }

/** The decoded body of a request, or the exception that ended it. */
class NetworkResult<T>(val body: T?, val exception: Throwable?)

fun <T> NetworkResult<T>.toResult(): Result<T> =
    exception?.let { Result.failure(it) } ?: Result.success(body as T)

class KtorWrapper(baseUrl: String) {
    val client = HttpClient(Java) {
        install(Resources)
        expectSuccess = true
        defaultRequest { url(baseUrl) }
    }

    /** Gets [resource] and decodes its body as [T]; a non-2xx answer is a failure. [AuthType.None] adds no auth. */
    suspend inline fun <reified R : Any, reified T> getResult(resource: R, authType: AuthType): NetworkResult<T> =
        try {
            NetworkResult(Json.decodeFromString<T>(client.get(resource).bodyAsText()), null)
        } catch (e: Exception) {
            NetworkResult(null, e)
        }
}
