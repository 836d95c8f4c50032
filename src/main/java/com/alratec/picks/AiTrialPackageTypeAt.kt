/*
 * Returns contentType applied to items[index]; an index outside items throws.
 */
package com.alratec.picks

private class AiTrialPackageTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
