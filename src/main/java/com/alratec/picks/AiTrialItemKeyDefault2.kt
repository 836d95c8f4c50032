/*
 * A function object that ignores its argument and always returns null.
 */
package com.alratec.picks

private object AiTrialItemKeyDefault2 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
