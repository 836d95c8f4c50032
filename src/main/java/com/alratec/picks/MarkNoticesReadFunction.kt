/*
 * Wraps markNoticesRead on a view model as a no-argument callback.
 */
package com.alratec.picks

internal class MarkNoticesReadFunction(private val receiver: AppViewModel) : () -> Unit {
    override fun invoke() {
        receiver.markNoticesRead()
    }
}
