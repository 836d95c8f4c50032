/*
 * Maps a list index to the key function's result for that item.
 */
package com.alratec.picks

internal class LazyItemKeys(
    private val key: ((TrialMatch) -> Any),
    private val items: List<TrialMatch>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
