package com.alratec.picks

// Looks up the key of the item at the given index.
class KeyAtIndex(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
