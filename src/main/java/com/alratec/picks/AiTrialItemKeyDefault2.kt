/*
 * A function object that ignores its argument and always returns null.
 */
package com.alratec.picks

private object AiTrialItemKeyDefault2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
