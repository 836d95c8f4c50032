/*
 * Builds the expanded detail column for one pick. It shows the outcome, then optional period, odds
 * and note lines, a free-preview label when the pick has one, and, only if a save callback exists,
 * a save button with a fading notice. The saving, saved-look and notice values live in
 * MutableState objects passed in by the caller, so the button's click handler and the displayed
 * content read and write the same state. A save flips the saved look only when the callback
 * reports success.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * All state holders and the star animation come from the caller, so they survive recomposition of
 * this object.
 */
internal class PickItemDetails(
    private val pick: Pick,
    private val onSave: ((Pick, (Boolean) -> Unit) -> Unit)?,
    private val saving: MutableState<Boolean>,
    private val savedVisual: MutableState<Boolean>,
    private val saveNotice: MutableState<String>,
    private val haptic: HapticFeedback,
    private val starScale: Animatable<Float, AnimationVector1D>,
    private val accent: Color,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                outcomeAr(pick),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            // Null or blank periods add no line; the text uses pick.period directly rather than
            // the bound value.
            pick.period?.takeIf { it.isNotBlank() }?.let { period ->
                Text(
                    text = "${localText("\u0627\u0644\u0641\u062a\u0631\u0629")}: ${pick.period}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Odds are formatted by odds() and drawn in latinFont rather than the theme's default
            // font.
            pick.odds?.let {
                Text(
                    "ODDS ${odds(it)}",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    fontFamily = latinFont,
                )
            }
            pick.note?.takeIf { it.isNotBlank() }?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (pick.preview_unlocked) {
                Text(
                    localText("\u0645\u0641\u062a\u0648\u062d \u0628\u0627\u0644\u0645\u0639\u0627\u064a\u0646\u0629 \u0627\u0644\u0645\u062c\u0627\u0646\u064a\u0629"),
                    color = gold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // Without an onSave callback no button or notice is composed at all.
            onSave?.let { saveAction ->
                val isSaving = pickItemSaving(saving)
                // The click lambda is rebuilt only when one of these keys changes, so the button
                // keeps a stable handler between recompositions.
                val offSave = remember(saveAction, pick, saving, savedVisual, saveNotice, haptic) {
                    {
                        // The saving state is set before the callback runs, so the button below
                        // stays disabled until the callback reports back.
                        setPickItemSaving(saving, true)
                        // The callback must call the completion exactly once: both outcomes clear
                        // saving, and a false result changes nothing else.
                        saveAction(pick) { saved ->
                            setPickItemSaving(saving, false)
                            if (saved) {
                                // The saved look is inverted, then re-read to pick the notice: if
                                // it goes from false to true the first string is used, otherwise
                                // the second.
                                setPickItemSavedVisual(savedVisual, !pickItemSavedVisual(savedVisual))
                                setPickItemSaveNotice(saveNotice, if (pickItemSavedVisual(savedVisual)) "\u062a\u0645 \u0627\u0644\u062d\u0641\u0638" else "\u062a\u0645\u062a \u0627\u0644\u0625\u0632\u0627\u0644\u0629")
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            }
                        }
                    }
                }
                TextButton(
                    onClick = offSave,
                    enabled = !isSaving,
                    content = PickItemIconContent(starScale, savedVisual),
                )
                // The notice fades in over 140 ms while its text is non-empty and fades out over
                // 180 ms once it is cleared.
                AnimatedVisibility(
                    visible = pickItemSaveNotice(saveNotice).isNotEmpty(),
                    enter = fadeIn(tween(140)),
                    exit = fadeOut(tween(180))    ,
                    content = PickItemLabelContent(accent, saveNotice),
                )
            }
        }
    }
}
