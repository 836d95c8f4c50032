/*
 * Returns contentType applied to items[p1]; an index outside items throws.
 */
package com.alratec.picks

private class AiTrialPackageTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
