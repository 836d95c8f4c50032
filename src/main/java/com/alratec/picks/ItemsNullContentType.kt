/*
 * Content-type function that maps every item to null, so all items share one type.
 */
package com.alratec.picks

object ItemsNullContentType : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = null
}
