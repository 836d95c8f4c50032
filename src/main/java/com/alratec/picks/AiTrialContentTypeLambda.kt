/*
 * Turns an item-based content-type function into an index-based one by looking up items[index]
 * before applying it.
 */
package com.alratec.picks

private class AiTrialContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
