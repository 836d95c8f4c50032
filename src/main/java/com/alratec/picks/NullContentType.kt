package com.alratec.picks

// Default content type: every item maps to null.
object NullContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, null items included.
     */
    override fun invoke(item: Any?): Nothing? = null
}
