/*
 * Shows the detail screen for one AI-built package that belongs to the current user. A launched
 * effect loads the package through the repository and fills three pieces of state: loading, item
 * and error, all keyed to packageId. The column then draws a header with a back button, a progress
 * bar while loading, any error text, and a lazy list once a package is accepted. A locked package
 * shows an explanatory message instead of its items.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Gold tint for the header icon.
 */
internal val ownGold = Color(0xFFD5B06D)
/**
 * Navy colour for the locked-package message.
 */
internal val ownNavy = Color(0xFF101D2B)

/**
 * Returns the market label that aiPackageMarketLabel builds for a leg.
 */
private fun ownMarket(leg: PackageLeg): String =
    aiPackageMarketLabel(leg)

/**
 * Marked composable, so it can only be called during composition.
 */
@Composable
private fun ownSelection(leg: PackageLeg): String =
    aiPackageOutcomeLabel(leg)

/**
 * Maps a settlement status to an Arabic label; anything other than won, lost or void, including an
 * empty string, falls back to the pending label.
 */
internal fun ownStatus(status: String): String = when (status) {
    "won" -> "رابح"
    "lost" -> "خاسر"
    "void" -> "ملغى"
    else -> "بانتظار الحسم"
}

@Composable
fun AiOwnedPackageDetail(repo: OctopusRepository, packageId: Long, onBack: () -> Unit) {
    // Remembered with packageId as key, so opening a different id resets loading to true, item to
    // null and error to empty instead of showing the previous package.
    var loading by remember(packageId) { mutableStateOf(true) }
    var item by remember(packageId) { mutableStateOf<PickPackage?>(null) }
    var error by remember(packageId) { mutableStateOf("") }

    // Restarts whenever packageId changes, and the previous load is cancelled.
    LaunchedEffect(packageId) {
        try {
            // Backticks are needed because package is a Kotlin keyword.
            val response = repo.aiOwnedPackageDetail(packageId)

            // Only AI packages created by the current user may be opened here
            if (response.ok && response.`package`?.source == "ai" && response.`package`?.created_by_me == true) {
                // If the response has no package, the safe calls yield null, which fails both
                // checks, so the error branch runs.
                item = response.`package`
            } else {
                error = "لم نتمكن من فتح هذا البكج."
            }
        } catch (_: Exception) {
            // Network or parsing failures get a connection message, distinct from the access
            // message above.
            error = "تعذر تحميل البكج. تحقق من الاتصال وحاول مرة أخرى."
        } finally {
            // Runs on every path, so the progress bar always goes away once the call ends.
            loading = false
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                Icons.Outlined.AutoAwesome,
                null,
                tint = ownGold
            )
            Spacer(Modifier.width(10.dp))
            Text(
                "تفاصيل بكجي",
                Modifier.weight(1f),
                fontWeight = FontWeight.Black,
                style = MaterialTheme.typography.titleLarge
            )
            TextButton(onClick = onBack) {
                Text("رجوع")
            }
        }

        if (loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        // The initial empty error keeps this text hidden.
        if (error.isNotBlank()) {
            Text(
                error,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
            )
        }

        // The list appears only after a package has passed the ownership check.
        item?.let { pack ->
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 14.dp,
                    top = 0.dp,
                    end = 14.dp,
                    bottom = 30.dp
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                item("owned-title") {
                    with(CouponItem(pack)) { invoke() }
                }

                // When locked, the items are not listed and only the message is shown.
                if (pack.locked) {
                    item("owner-error") {
                        Text(
                            "التوقعات ظاهرة فقط عند اختيار اثنين أو أكثر.",
                            color = ownNavy,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                } else {
                    items(
                        pack.items,
                        key = { it.id }
                    ) { leg ->
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text("${displayTeam(leg.home_team)} × ${displayTeam(leg.away_team)}", fontWeight = FontWeight.Bold)
                            Text(ownMarket(leg))
                            Text(ownSelection(leg))
                            Text(ownStatus(leg.status))
                        }
                    }
                }
            }
        }
    }
}
