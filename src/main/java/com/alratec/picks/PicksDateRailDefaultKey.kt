/*
 * Maps any value to a null key, ignoring the value given.
 */
package com.alratec.picks

internal object PicksDateRailDefaultKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
