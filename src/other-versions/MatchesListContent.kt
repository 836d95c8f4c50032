/*
 * Captures twenty-six values (lists, dates, a locale, a coroutine scope, the list scroll state and
 * many mutable states) so the match-list builder can run later as a plain function of
 * LazyListScope. Invoking the object passes every captured value, in declaration order, plus the
 * scope, to matchesListContent. States are held by reference, so writes made through them while
 * the list is built reach the caller's state holders.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import java.time.LocalDate
import java.util.Locale

import kotlinx.coroutines.CoroutineScope

internal class MatchesListContent(
    private val firstList: List<Any?>,
    private val firstFlag: Boolean,
    private val onAction: () -> Unit,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
    private val secondList: List<Any?>,
    private val firstDate: LocalDate,
    private val sixthState: MutableState<Any?>,
    private val seventhState: MutableState<Any?>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val secondDate: LocalDate,
    private val locale: Locale,
    private val eighthState: MutableState<Any?>,
    private val ninthState: MutableState<Any?>,
    private val firstIntState: MutableIntState,
    private val tenthState: MutableState<Any?>,
    private val secondFlag: Boolean,
    private val firstText: String,
    private val secondText: String,
    private val onMatchAction: (TrialMatch, String) -> Unit,
    private val eleventhState: MutableState<Any?>,
    private val secondIntState: MutableIntState
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope): Unit {
        // Many parameters share the MutableState<Any?> type, so the compiler cannot catch a
        // swapped pair; each argument's position must match matchesListContent's parameter order
        // exactly.
        return matchesListContent(firstList, firstFlag, onAction, firstState, secondState, thirdState, fourthState, fifthState, secondList, firstDate, sixthState, seventhState, coroutineScope, listState, secondDate, locale, eighthState, ninthState, firstIntState, tenthState, secondFlag, firstText, secondText, onMatchAction, eleventhState, secondIntState, scope)
    }
}
