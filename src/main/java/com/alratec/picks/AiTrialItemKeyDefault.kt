/*
 * A function object that ignores its argument and always returns null.
 */
package com.alratec.picks

private object AiTrialItemKeyDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
