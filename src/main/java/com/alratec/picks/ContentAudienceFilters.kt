/*
 * Sorts content items into four audience filters and draws those filters as selectable cards,
 * either as a two-by-two grid or as a compact single row. contentAudienceMatches decides whether
 * an item belongs to a filter, and contentAudienceCounts runs it once per key to produce the
 * numbers shown on the cards. The composables hold no selection state of their own. The caller
 * passes in the selected key and the counts and gets taps back through onSelect, so it must feed
 * the new key back in before a card looks active. Both layouts pick accent colours from the
 * background luminance and choose text from LocalAppLanguage.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.ViewList
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The order of this list sets the order of the compact row and the keys of the counts map. Each
 * key must also appear in the accent, label and icon maps, because getValue throws
 * NoSuchElementException for a missing key.
 */
internal val audienceFilterKeys = listOf("all", "free", "premium", "mine")

/**
 * "all" and any unrecognised filter string fall through to else and match every item. "premium"
 * accepts both "standard" and "vip". "mine" ignores the audience and looks only at locked. For
 * example, ("vip", false) matches all, premium and mine but not free. Because an item can match
 * several filters, the counts do not sum to the item total.
 */
internal fun contentAudienceMatches(audience: String, locked: Boolean, filter: String): Boolean =
    when (filter) {
        "free" -> audience == "free"
        "premium" -> audience == "standard" || audience == "vip"
        "mine" -> !locked
        else -> true
    }

/**
 * Each pair is (audience, locked), and the list is scanned once per key. An empty list still
 * yields all four keys mapped to 0. For example, [("free", false), ("vip", true)] gives all=2,
 * free=1, premium=1, mine=1.
 */
internal fun contentAudienceCounts(items: List<Pair<String, Boolean>>): Map<String, Int> =
    audienceFilterKeys.associateWith { key -> items.count { (audience, locked) -> contentAudienceMatches(audience, locked, key) } }

@Composable
internal fun ContentAudienceFilters(
    selected: String,
    counts: Map<String, Int>,
    onSelect: (String) -> Unit,
) {
    // Only the exact value "ar" selects Arabic text; every other value uses English.
    val ar = LocalAppLanguage.current == "ar"
    // A background luminance below 0.5 counts as dark. This switches the accent palette and the
    // alpha of the card fills.
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val accents = if (dark) mapOf(
        "all" to Color(0xFFB0C4D9), "free" to Color(0xFF8FD8FF),
        "premium" to Color(0xFFD5B06D), "mine" to Color(0xFF59D2AC),
    ) else mapOf(
        "all" to Color(0xFF385C78), "free" to Color(0xFF176C98),
        "premium" to Color(0xFF936922), "mine" to Color(0xFF167C64),
    )
    // Each value is a title-to-subtitle pair, which is destructured per card further down.
    val labels = if (ar) mapOf(
        "all" to ("جميع التوصيات" to "كل الخيارات"),
        "free" to ("مجانية" to "متاحة مجاناً"),
        "premium" to ("Premium" to "لـ Premium وVIP"),
        "mine" to ("المتاحة لي" to "يمكنك فتحها"),
    ) else mapOf(
        "all" to ("All picks" to "Full selection"),
        "free" to ("Free" to "No subscription"),
        "premium" to ("Premium" to "Premium & VIP"),
        "mine" to ("Available to me" to "Ready to view"),
    )
    val icons = mapOf(
        "all" to Icons.Outlined.ViewList, "free" to Icons.Outlined.CardGiftcard,
        "premium" to Icons.Outlined.AutoAwesome, "mine" to Icons.Outlined.CheckCircleOutline,
    )

    // The grid writes out its own key order in the row lists below instead of reading
    // audienceFilterKeys. A key added only to that list appears in the compact row but not here.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        // Two rows of two cards each
        listOf(listOf("all", "free"), listOf("premium", "mine")).forEach { rowKeys ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
            ) {
                rowKeys.forEach { key ->
                    val active = selected == key
                    // getValue throws if a row key is missing from the accent map; the label and
                    // icon maps have the same requirement.
                    val accent = accents.getValue(key)
                    val (title, subtitle) = labels.getValue(key)
                    // The whole card is the tap target, and it only reports the key. The active
                    // styling changes only once the caller passes the new key back as selected.
                    // weight(1f) gives both cards in a row equal width.
                    Surface(
                        onClick = { onSelect(key) },
                        modifier = Modifier.weight(1f).height(79.dp),
                        shape = RoundedCornerShape(17.dp),
                        color = if (active) accent.copy(alpha = if (dark) .19f else .13f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = if (dark) .42f else .32f),
                        shadowElevation = if (active) 3.dp else 0.dp,
                        border = BorderStroke(if (active) 2.dp else 1.dp, accent.copy(alpha = if (active) 1f else .30f)),
                    ) {
                        // SpaceBetween keeps the header at the top and the indicator bar at the
                        // bottom of the fixed 79dp card, with the subtitle between them.
                        Column(
                            modifier = Modifier.fillMaxSize().padding(start = 10.dp, top = 9.dp, end = 10.dp, bottom = 7.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                                // The icon has no content description because the title text next
                                // to it already names the filter.
                                Icon(
                                    icons.getValue(key),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    tint = accent.copy(alpha = if (active) 1f else .74f),
                                )
                                // weight(1f) gives the title whatever width is left after the icon
                                // and the count badge, so a long title is cut with an ellipsis
                                // rather than pushing the badge out.
                                Text(
                                    title,
                                    modifier = Modifier.weight(1f),
                                    color = if (active) accent else MaterialTheme.colorScheme.onSurface,
                                    fontWeight = if (active) FontWeight.Black else FontWeight.SemiBold,
                                    style = MaterialTheme.typography.labelMedium.copy(fontSize = 12.5.sp),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                Surface(shape = RoundedCornerShape(9.dp), color = accent.copy(alpha = if (active) .28f else .12f)) {
                                    // A key with no entry in counts shows 0 instead of failing.
                                    Text(
                                        (counts[key] ?: 0).toString(),
                                        modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
                                        color = if (active) accent else MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.labelSmall,
                                        fontWeight = FontWeight.Black,
                                    )
                                }
                            }
                            // The subtitle is drawn in onSurface when the card is active and in
                            // the dimmer onSurfaceVariant otherwise.
                            Text(
                                subtitle,
                                color = if (active) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.5.sp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // The indicator bar marks the selection: it grows from 1dp to 3dp and
                            // goes from 20% to 94% alpha.
                            Box(
                                modifier = Modifier.fillMaxWidth().height(if (active) 3.dp else 1.dp).background(
                                    color = accent.copy(alpha = if (active) .94f else .20f),
                                    shape = RoundedCornerShape(3.dp),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The caller controls whether the compact row is shown. It forwards selected, counts and onSelect
 * unchanged, so it shares the same selection contract as the grid.
 */
@Composable
internal fun CompactAudienceOverlay(
    selected: String,
    counts: Map<String, Int>,
    visible: Boolean,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // On entry the row fades in over 180ms while sliding down from half its height above. On exit
    // it fades over 145ms while sliding up by a third of its height. Once the exit animation
    // finishes, the content is removed from composition.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(180)) + slideInVertically(tween(190)) { -it / 2 },
        exit = fadeOut(tween(145)) + slideOutVertically(tween(145)) { -it / 3 },
    ) {
        CompactAudienceFilters(selected, counts, onSelect)
    }
}

/**
 * Uses the same palettes, selection rule and card styling as the grid, but lays out all four keys
 * in one row with single-word labels and no subtitles. The opaque background and the 6dp shadow
 * set it apart from whatever it is drawn over.
 */
@Composable
private fun CompactAudienceFilters(
    selected: String,
    counts: Map<String, Int>,
    onSelect: (String) -> Unit,
) {
    val ar = LocalAppLanguage.current == "ar"
    val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    val accents = if (dark) mapOf(
        "all" to Color(0xFFB0C4D9), "free" to Color(0xFF8FD8FF),
        "premium" to Color(0xFFD5B06D), "mine" to Color(0xFF59D2AC),
    ) else mapOf(
        "all" to Color(0xFF385C78), "free" to Color(0xFF176C98),
        "premium" to Color(0xFF936922), "mine" to Color(0xFF167C64),
    )
    // These are short labels only. The grid's subtitles are left out to fit the 62dp card height.
    val labels = if (ar) mapOf("all" to "الكل", "free" to "مجانية", "premium" to "Premium", "mine" to "المتاحة لي") else mapOf("all" to "All", "free" to "Free", "premium" to "Premium", "mine" to "Mine")
    val icons = mapOf("all" to Icons.Outlined.ViewList, "free" to Icons.Outlined.CardGiftcard, "premium" to Icons.Outlined.AutoAwesome, "mine" to Icons.Outlined.CheckCircleOutline)
    Surface(color = MaterialTheme.colorScheme.background, shadowElevation = 6.dp) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 11.dp, vertical = 7.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // Iterates audienceFilterKeys, so this row follows that list's order and includes any
            // key added to it. Each card takes an equal quarter of the width through weight(1f).
            audienceFilterKeys.forEach { key ->
                val active = key == selected; val accent = accents.getValue(key)
                Surface(
                    onClick = { onSelect(key) }, modifier = Modifier.weight(1f).height(62.dp), shape = RoundedCornerShape(14.dp),
                    color = if (active) accent.copy(alpha = if (dark) .19f else .13f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = if (dark) .42f else .32f),
                    border = BorderStroke(if (active) 2.dp else 1.dp, accent.copy(alpha = if (active) 1f else .30f)),
                ) {
                    Column(Modifier.fillMaxSize().padding(horizontal = 4.dp, vertical = 5.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.SpaceBetween) {
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                            // Uses a smaller 14dp icon with no description; the label beside it
                            // names the filter.
                            Icon(icons.getValue(key), null, Modifier.size(14.dp), tint = accent.copy(alpha = if (active) 1f else .74f))
                            // The label takes the remaining width after the icon and is cut with
                            // an ellipsis at the 10sp size when it does not fit.
                            Text(labels.getValue(key), Modifier.weight(1f), color = if (active) accent else MaterialTheme.colorScheme.onSurface, fontWeight = if (active) FontWeight.Black else FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp))
                        }
                        // The count sits on its own line below the label, with no badge, and falls
                        // back to 0 for a missing key as the grid does.
                        Text((counts[key] ?: 0).toString(), color = if (active) accent else MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Black, style = MaterialTheme.typography.labelSmall)
                        // Uses the same 1dp-to-3dp indicator bar as the grid, pinned to the bottom
                        // by SpaceBetween.
                        Box(Modifier.fillMaxWidth().height(if (active) 3.dp else 1.dp).background(accent.copy(alpha = if (active) .94f else .20f), RoundedCornerShape(3.dp)))
                    }
                }
            }
        }
    }
}
