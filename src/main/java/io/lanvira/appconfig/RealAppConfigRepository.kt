/*
 * Fetches the configuration for one app id over HTTP and keeps the first successful result in
 * memory. A background load starts on construction, and a mutex runs loadAppConfig calls one at a
 * time, so callers queued behind a request reuse its cached value. Failures are returned but not
 * cached, so later calls retry.
 */
package io.lanvira.appconfig

import io.ktor.resources.Resource
import io.lanvira.logging.LanviraLogger
import io.lanvira.network.AuthType
import io.lanvira.network.KtorWrapper
import io.lanvira.network.toResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import me.tatarka.inject.annotations.Inject

@Inject
public class RealAppConfigRepository(
    private val ktorWrapper: KtorWrapper,
    private val appId: String,
    private val lanviraLogger: LanviraLogger,
) : AppConfigRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    private var cachedAppConfig: AppConfig? = null

    init {
        // Prefetch the configuration so later callers are served from the cache.
        scope.launch {
            loadAppConfig()
        }
    }

    public override suspend fun loadAppConfig(): Result<AppConfig> =
        mutex.withLock {
            // A cache hit returns inside the lock without touching the network.
            cachedAppConfig?.let { return@withLock Result.success(it) }

            ktorWrapper
                .getResult<AppConfigResource, AppConfig>(AppConfigResource(appId), AuthType.None)
                .toResult()
                .onSuccess {
                    lanviraLogger.internal("Fetched app configuration: $it")
                    // Written while the mutex is held, so queued callers see it; a failure leaves
                    // it null.
                    cachedAppConfig = it
                }
        }

    /**
     * Ktor fills the path from appId, so appId "demo" requests "apps/demo".
     */
    @Serializable
    @Resource("apps/{appId}")
    private class AppConfigResource(
        val appId: String,
    )
}
