/*
 * Turns a per-package content-type function into a lookup by index. An out-of-range index throws
 * from the list access.
 */
package com.alratec.picks

@Suppress("FunctionName", "UNUSED")
internal class ContentTypeAt(
    private val contentType: Function1<PickPackage, Any?>,
    private val items: List<PickPackage>,
) : Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }

}
