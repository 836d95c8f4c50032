/*
 * Packages a screen action as a no-argument Function0<Unit>, capturing callbacks, state holders, a
 * coroutine scope, a flag and the repository at construction. Invoking it forwards everything to
 * aiTrialAction unchanged. The fields are shared references, so any state aiTrialAction changes is
 * visible to the screen.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

// Screen action; hands the captured screen state on to aiTrialAction.
public class AiTrialActionHandler public constructor(
    private val firstCallback: Function0<Unit>,
    private val stateList: SnapshotStateList<*>,
    private val valueCallback: Function1<*, *>,
    private val secondCallback: Function0<Unit>,
    private val firstIntState: MutableIntState,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val scope: CoroutineScope,
    private val repository: OctopusRepository,
    private val sixthState: MutableState<*>,
    private val seventhState: MutableState<*>,
    private val flag: Boolean,
    private val eighthState: MutableState<*>,
    private val ninthState: MutableState<*>,
    private val tenthState: MutableState<*>,
    private val eleventhState: MutableState<*>,
    private val twelfthState: MutableState<*>,
    private val secondIntState: MutableIntState,
) : Function0<Unit> {
    /**
     * Arguments go in constructor order, which must match aiTrialAction's parameters. Many share
     * the type MutableState<*>, so a misordered pair compiles but passes the wrong state.
     */
    public override fun invoke(): Unit =
        aiTrialAction(
            firstCallback,
            stateList,
            valueCallback,
            secondCallback,
            firstIntState,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            scope,
            repository,
            sixthState,
            seventhState,
            flag,
            eighthState,
            ninthState,
            tenthState,
            eleventhState,
            twelfthState,
            secondIntState,
        )
}
