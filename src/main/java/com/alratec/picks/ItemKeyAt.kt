/*
 * Turns a per-package key function into a lookup by index over a fixed list.
 */
package com.alratec.picks

@Suppress("FunctionName", "UNUSED")
internal class ItemKeyAt(
    private val key: Function1<PickPackage, Any>,
    private val items: List<PickPackage>,
) : Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return key.invoke(items[p1])
    }

}
