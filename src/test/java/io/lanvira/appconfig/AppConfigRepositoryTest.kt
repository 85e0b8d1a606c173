/*
 * Exercises the repository against a local HTTP server whose first response fails, checking retry,
 * caching and scoping.
 */
package io.lanvira.appconfig

import com.sun.net.httpserver.HttpServer
import io.lanvira.network.KtorWrapper
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class AppConfigRepositoryTest {
    @Test
    fun refetchesAfterFailureAndCachesSuccess() = runBlocking {
        val requests = AtomicInteger()
        // Port 0 asks the OS for a free port, read back when building the base URL.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/apps/demo") {
            // Only the first request gets 500; every later one gets 200 with "{}".
            it.sendResponseHeaders(if (requests.incrementAndGet() == 1) 500 else 200, 0)
            it.responseBody.use { body -> body.write("{}".toByteArray()) }
        }
        server.start()
        val component = AppComponent::class.create(KtorWrapper("http://localhost:${server.address.port}/"), "demo")
        val repository = component.appConfigRepository
        // First load hits the 500, second refetches and succeeds.
        repeat(2) { repository.loadAppConfig() }
        assertEquals("{}", repository.loadAppConfig().getOrThrow().toString())
        // The third load must be served without a request, so the count stays 2.
        assertEquals(2, requests.get())
        // The test expects the scoped component to hand back one repository instance.
        assertSame(repository, component.appConfigRepository)
        server.stop(0)
    }
}
