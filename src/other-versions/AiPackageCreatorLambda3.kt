/*
 * Bundles eighteen captured values into an object that acts as a one-argument function over a
 * LazyListScope. The values include mutable Compose states and callbacks, and each run passes them
 * to invokeLambda3. The state fields hold references, so writes made through them during a call
 * are seen by anything else holding the same state objects.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Holds the captured arguments and forwards them, with the list scope, to invokeLambda3.
class AiPackageCreatorLambda3(
	val id: Long?,
	val items: List<TemplateCategory>,
	val state: State<Boolean>,
	val onClick: () -> Unit,
	val firstIntState: MutableIntState,
	val secondIntState: MutableIntState,
	val firstTextState: MutableState<String>,
	val set: Set<Long?>,
	val secondTextState: MutableState<String>,
	val onAction: () -> Unit,
	val mediaItems: List<Media>,
	val thirdTextState: MutableState<String>,
	val fourthTextState: MutableState<String>,
	val fifthTextState: MutableState<String>,
	val packages: List<Package>,
	val onSelect: (Long?) -> Unit,
	val templateChildren: List<TemplateChild>,
	val onChange: (Long?) -> Unit,
) : Function1<LazyListScope, Unit> {
	/**
	 * The fields stay fixed between calls, and only the scope differs from one invocation to the
	 * next.
	 */
	override fun invoke(p1: LazyListScope) {
		// Order is positional. The five MutableState<String> fields share one type, and onSelect
		// and onChange share another, so swapping any of them would compile but route values
		// wrongly.
		invokeLambda3(
			id, items, state, onClick, firstIntState, secondIntState,
			firstTextState, set, secondTextState, onAction, mediaItems, thirdTextState, fourthTextState, fifthTextState,
			packages, onSelect, templateChildren, onChange, p1
		)
	}
}
