/*
 * A function object that ignores its argument and always returns null.
 */
package com.alratec.picks

private object AiTrialNullItemDefault : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
