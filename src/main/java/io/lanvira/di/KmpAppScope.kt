/*
 * Scope annotation whose bindings live once per component carrying it.
 */
package io.lanvira.di

import me.tatarka.inject.annotations.Scope

@Scope
annotation class KmpAppScope
