package io.lanvira.appconfig

import kotlinx.serialization.json.JsonObject

/** The app's configuration, the JSON object that the back end sends. */
typealias AppConfig = JsonObject

interface AppConfigRepository {
    suspend fun loadAppConfig(): Result<AppConfig>
}
