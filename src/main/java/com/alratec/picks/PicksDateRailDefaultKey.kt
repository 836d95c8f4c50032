package com.alratec.picks

/**
 * Maps every item to null, whatever its value.
 */
private object PicksDateRailDefaultKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
