/*
 * Command-line entry point wiring the kotlin-inject component from a base URL and app id. It loads
 * the config once and prints the resulting Result.
 */
package io.lanvira.appconfig

import io.lanvira.di.KmpAppScope
import io.lanvira.network.KtorWrapper
import kotlinx.coroutines.runBlocking
import me.tatarka.inject.annotations.Component
import me.tatarka.inject.annotations.Provides

/**
 * The scope annotation ties bindings marked with the same scope to this component instance.
 */
@KmpAppScope
@Component
abstract class AppComponent(
    @get:Provides val ktorWrapper: KtorWrapper,
    @get:Provides val appId: String,
) : AppConfigBindings {
    abstract val appConfigRepository: AppConfigRepository
}

/**
 * Expects the base URL first and the app id second; runBlocking bridges to suspending
 * loadAppConfig.
 */
fun main(args: Array<String>) = runBlocking {
    println(AppComponent::class.create(KtorWrapper(args[0]), args[1]).appConfigRepository.loadAppConfig())
}
