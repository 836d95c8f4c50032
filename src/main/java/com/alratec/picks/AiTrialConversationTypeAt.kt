/*
 * Returns contentType applied to items[p1]; an index outside the items list throws.
 */
package com.alratec.picks

private class AiTrialConversationTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
