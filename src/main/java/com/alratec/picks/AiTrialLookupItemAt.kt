/*
 * Returns key applied to items[index]; an index outside items throws.
 */
package com.alratec.picks

private class AiTrialLookupItemAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
