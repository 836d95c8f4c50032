/*
 * Lets the screen's lazy-list builder be passed as a plain Function1<LazyListScope, Unit>, which
 * fits the content block of a Compose lazy list. The constructor captures the state holders, two
 * callbacks, a coroutine scope, a flag and the repository. Each invocation forwards them unchanged
 * to buildAiTrialList. The fields hold references to the state objects rather than copies of their
 * values, so anything buildAiTrialList writes is seen by every other holder of the same objects.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Content of the screen's lazy list; hands the captured screen state on to buildAiTrialList.
public class AiTrialListContent public constructor(
    private val items: List<*>,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val scope: CoroutineScope,
    private val repository: OctopusRepository,
    private val fourthState: MutableState<*>,
    private val flag: Boolean,
    private val firstCallback: Function0<Unit>,
    private val fifthState: MutableState<*>,
    private val sixthState: MutableState<*>,
    private val seventhState: MutableState<*>,
    private val eighthState: MutableState<*>,
    private val ninthState: MutableState<*>,
    private val firstIntState: MutableIntState,
    private val tenthState: MutableState<*>,
    private val eleventhState: MutableState<*>,
    private val twelfthState: MutableState<*>,
    private val thirteenthState: MutableState<*>,
    private val fourteenthState: MutableState<*>,
    private val stateList: SnapshotStateList<*>,
    private val secondIntState: MutableIntState,
    private val fifteenthState: MutableState<*>,
    private val sixteenthState: MutableState<*>,
    private val seventeenthState: MutableState<*>,
    private val eighteenthState: MutableState<*>,
    private val nineteenthState: MutableState<*>,
    private val secondCallback: Function0<Unit>,
) : Function1<LazyListScope, Unit> {
    /**
     * Runs each time the list needs its content and passes the same captured objects every time,
     * with listScope last. The argument order must match buildAiTrialList's parameters exactly:
     * most of them have the type MutableState<*>, so swapping two would still compile but would
     * hand the wrong state to the builder.
     */
    public override fun invoke(listScope: LazyListScope): Unit =
        buildAiTrialList(
            items,
            firstState,
            secondState,
            thirdState,
            scope,
            repository,
            fourthState,
            flag,
            firstCallback,
            fifthState,
            sixthState,
            seventhState,
            eighthState,
            ninthState,
            firstIntState,
            tenthState,
            eleventhState,
            twelfthState,
            thirteenthState,
            fourteenthState,
            stateList,
            secondIntState,
            fifteenthState,
            sixteenthState,
            seventeenthState,
            eighteenthState,
            nineteenthState,
            secondCallback,
            listScope,
        )
}
