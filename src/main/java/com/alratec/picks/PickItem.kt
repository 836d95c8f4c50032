/*
 * One pick inside the picks tree: a badge line and the title, and, once opened, its details with
 * the save star. A locked pick shows neither market nor selection, only the ways to unlock it. The
 * small helpers below format odds and selections and give event days for every pick list.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import java.time.Instant
import java.time.LocalDate
import java.util.Locale

/** Accent of Premium picks and of the free-preview mark. */
internal val gold = Color(0xFFD5B06D)

/** Odds and points always print with two decimals and a Latin point, e.g. 1.8 gives "1.80". */
internal fun odds(value: Double): String = "%.2f".format(Locale.US, value)

@Composable
internal fun outcomeAr(pick: Pick): String =
    displayOutcome(pick.outcome, pick.home_team, pick.away_team, pick.market, pick.line, pick.period)

/**
 * The event's day in the match zone. A missing or unreadable date gives LocalDate.MIN, a day no
 * rail or period ever shows, so such picks are counted nowhere.
 */
internal fun String?.pickDay(): LocalDate =
    runCatching { Instant.parse(this).atZone(matchZone).toLocalDate() }.getOrDefault(LocalDate.MIN)

internal fun pickItemSaving(saving: MutableState<Boolean>): Boolean = saving.value
internal fun setPickItemSaving(saving: MutableState<Boolean>, value: Boolean) { saving.value = value }
internal fun pickItemSavedVisual(savedVisual: MutableState<Boolean>): Boolean = savedVisual.value
internal fun setPickItemSavedVisual(savedVisual: MutableState<Boolean>, value: Boolean) { savedVisual.value = value }
internal fun pickItemSaveNotice(saveNotice: MutableState<String>): String = saveNotice.value
internal fun setPickItemSaveNotice(saveNotice: MutableState<String>, value: String) { saveNotice.value = value }

/** The save button's content: the star, which pops when the saved state flips, and its label. */
internal fun PickItemIconContent(
    starScale: Animatable<Float, AnimationVector1D>,
    savedVisual: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    Icon(
        if (savedVisual.value) Icons.Filled.Star else Icons.Outlined.StarBorder,
        contentDescription = null,
        modifier = Modifier.scale(starScale.value),
    )
    Spacer(Modifier.width(6.dp))
    Text(localText(if (savedVisual.value) "إزالة من المحفوظات" else "حفظ التوصية"))
}

internal fun PickItemLabelContent(
    accent: Color,
    saveNotice: MutableState<String>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(localText(saveNotice.value), color = accent, style = MaterialTheme.typography.labelMedium)
}

@Composable
internal fun PickItem(
    pick: Pick,
    onSave: (Pick, (Boolean) -> Unit) -> Unit,
    onPreview: (Pick) -> Unit,
    onUpgrade: () -> Unit,
    onOpen: (Pick) -> Unit,
    revealPickId: Long?,
) {
    // The pick just unlocked by the free preview opens by itself, so its selection shows at once.
    val open = rememberSaveable(pick.id) { mutableStateOf(pick.id == revealPickId) }
    LaunchedEffect(revealPickId) { if (pick.id == revealPickId) open.value = true }
    val saving = remember(pick.id) { mutableStateOf(false) }
    // Keyed on the server's flag, so a reload after a toggle shows what the server holds.
    val savedVisual = remember(pick.id, pick.saved) { mutableStateOf(pick.saved) }
    val saveNotice = remember(pick.id) { mutableStateOf("") }
    val starScale = remember { Animatable(1f) }
    // A notice pops the star and fades out after a moment.
    LaunchedEffect(saveNotice.value) {
        if (saveNotice.value.isNotEmpty()) {
            starScale.animateTo(1.3f, tween(120))
            starScale.animateTo(1f, tween(160))
            delay(1800)
            saveNotice.value = ""
        }
    }
    val accent = if (pick.audience == "free") MaterialTheme.colorScheme.primary else gold
    val status = when (pick.status) {
        "won" -> "فائزة"
        "lost" -> "خاسرة"
        "void" -> "ملغاة"
        else -> "معلّقة"
    }
    Surface(
        shape = RoundedCornerShape(13.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, accent.copy(alpha = .45f)),
    ) {
        // Only an unlocked pick opens; opening (not closing) records a view.
        Column(
            Modifier.fillMaxWidth().clickable(enabled = !pick.locked) {
                open.value = !open.value
                if (open.value) onOpen(pick)
            }.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    if (pick.audience == "free") localText("مجانية") else "PREMIUM",
                    modifier = Modifier.weight(1f),
                    color = accent,
                    fontWeight = FontWeight.Bold,
                    fontFamily = latinFont,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(localText(status), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            if (pick.locked) {
                Text(localText("توقع Premium مقفل"), fontWeight = FontWeight.Bold)
                Text(localText("السوق والخيار مخفيان حتى الاشتراك"), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                // The server offers the free preview only while the account's one key is unused.
                if (pick.preview_available) {
                    TextButton(onClick = { onPreview(pick) }) { Text(localText("معاينة مجانية"), color = gold) }
                }
                TextButton(onClick = onUpgrade) { Text(localText("اكتشف PREMIUM")) }
            } else {
                Text(displayMarket(pick.market ?: pick.title), fontWeight = FontWeight.Bold)
                AnimatedVisibility(
                    visible = open.value,
                    enter = fadeIn(tween(160)) + expandVertically(tween(220)),
                    exit = fadeOut(tween(110)) + shrinkVertically(tween(180)),
                ) {
                    PickItemDetails(pick, onSave, saving, savedVisual, saveNotice, LocalHapticFeedback.current, starScale, accent)(this)
                }
            }
        }
    }
}
