/*
 * Packs seventeen captured values into an object that works as a two-argument function. Every call
 * then hands the same callbacks and data to invokeLambda12, together with whatever nullable
 * Composer and Int the caller supplies.
 */
package com.alratec.picks

import androidx.compose.runtime.Composer

// Holds the captured arguments and forwards them, with the composer and change flags, to invokeLambda12.
class AiPackageCreatorLambda12(
	val repository: OctopusRepository,
	val onFirst: () -> Unit,
	val onSecond: () -> Unit,
	val items: List<TemplateCategory>,
	val onItem: (TemplateChild?) -> Unit,
	val title: String,
	val onTitle: (String) -> Unit,
	val subtitle: String,
	val onSubtitle: (String) -> Unit,
	val id: Long?,
	val onId: (Long?) -> Unit,
	val flag: Boolean,
	val onFlag: (Boolean) -> Unit,
	val onDone: () -> Unit,
	val index: Int,
	val count: Int,
	val size: Int,
) : Function2<Composer?, Int?, Unit> {
	/**
	 * Both arguments are nullable and pass through unchanged, so any handling of null rests with
	 * invokeLambda12.
	 */
	override fun invoke(p1: Composer?, p2: Int?) {
		// The constructor fields go first in declaration order, then the two call arguments.
		// Several fields share a type, such as the four () -> Unit callbacks, so a reordering
		// would still compile yet misroute them.
		invokeLambda12(
			repository,
			onFirst,
			onSecond,
			items,
			onItem,
			title,
			onTitle,
			subtitle,
			onSubtitle,
			id,
			onId,
			flag,
			onFlag,
			onDone,
			index,
			count,
			size,
			p1,
			p2
		)
	}
}
