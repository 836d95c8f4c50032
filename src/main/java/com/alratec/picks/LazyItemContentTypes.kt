/*
 * Adapts a per-item content-type function into an index lookup; an index outside the list's bounds
 * throws.
 */
package com.alratec.picks

internal class LazyItemContentTypes(private val contentType: (TrialMatch) -> Any, private val items: List<TrialMatch>) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
