/*
 * Logs messages by printing them to standard output, injectable.
 */
package io.lanvira.logging

import me.tatarka.inject.annotations.Inject

@Inject
class LanviraLogger {
    fun internal(message: String) = println(message)
}
