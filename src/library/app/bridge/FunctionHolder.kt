/*
 * Keeps the given callback, cast to s_2 when the holder is constructed.
 */
package app.bridge

import kotlin.jvm.internal.s_2
import m8.a_2

class FunctionHolder(callback: a_2<*>) {
    val function = callback as s_2<*>
}
