/*
 * App config is an untyped JSON object, loaded by suspending call returning success or failure.
 */
package io.lanvira.appconfig

import kotlinx.serialization.json.JsonObject

typealias AppConfig = JsonObject

interface AppConfigRepository {
    suspend fun loadAppConfig(): Result<AppConfig>
}
