/*
 * Returns key applied to items[p1]; an index outside items throws.
 */
package com.alratec.picks

private class AiTrialLookupItemAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
