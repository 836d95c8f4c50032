/*
 * A key function that ignores its argument and always yields null.
 */
package com.alratec.picks

internal object NullItemKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null

}
