/*
 * Turns a per-package key function into a lookup by index over a fixed list.
 */
package com.alratec.picks

internal class ItemKeyAt(
    private val key: (PickPackage) -> Any,
    private val items: List<PickPackage>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }

}
