/*
 * A key function that ignores its argument and always yields null.
 */
package com.alratec.picks

@Suppress("FunctionName", "UNUSED")
internal object NullItemKey : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? = null

}
