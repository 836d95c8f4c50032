/*
 * Wraps a lazy list builder as a Function1 object. The constructor captures twelve values, and
 * invoke passes them, together with the LazyListScope, to PackagesScreen4.packagesScreenLazyList.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PackagesScreenLazyListContent(
    private val list: List<Any?>,
    private val action: () -> Any?,
    private val packages: Boolean,
    private val result: PackageListResult,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val observedState: State<Any?>,
    private val entries: Map<Any?, Any?>,
    private val selectionState: MutableState<Any?>,
    private val repository: OctopusRepository,
    private val callback: (Any?) -> Any?,
    private val extraState: MutableState<Any?>,
) : Function1<LazyListScope, Any?> {
    override fun invoke(lazyListScope: LazyListScope): Any? {
        // Arguments are passed in constructor order with the scope added last, and the call's
        // result is returned unchanged, so any new field must also be added here.
        return PackagesScreen4.packagesScreenLazyList(
            list,
            action,
            packages,
            result,
            primaryState,
            secondaryState,
            observedState,
            entries,
            selectionState,
            repository,
            callback,
            extraState,
            lazyListScope,
        )
    }
}
