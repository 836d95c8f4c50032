package com.alratec.picks

// Default content type: every item maps to null.
object NullKey : (Any?) -> Any? {
    /**
     * Returns null for every item, null items included.
     */
    override fun invoke(item: Any?): Nothing? = null
}
