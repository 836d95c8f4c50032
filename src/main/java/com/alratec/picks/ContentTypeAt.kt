/*
 * Turns a per-package content-type function into a lookup by index. An out-of-range index throws
 * from the list access.
 */
package com.alratec.picks

internal class ContentTypeAt(
    private val contentType: (PickPackage) -> Any?,
    private val items: List<PickPackage>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
