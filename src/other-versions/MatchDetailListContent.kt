/*
 * Wraps the values a match-detail list needs in a callable object, so that any LazyListScope can
 * later be passed to matchDetailListContent together with all of them.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class MatchDetailListContent(
    private val match: TrialMatch,
    private val language: String,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val repository: OctopusRepository,
    private val onAction: () -> Unit
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope): Unit {
        // Arguments keep constructor order and the scope goes last.
        return matchDetailListContent(match, language, firstState, secondState, repository, onAction, scope)
    }
}
