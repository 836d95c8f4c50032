/*
 * Builds the packages screen as a composable lambda that takes loaded package data and a reload
 * callback. Packages are filtered in two remembered stages, source and risk first and then
 * audience. The lazy list shows a title, the filter rows, an empty notice when nothing matches,
 * and then one row per package. A compact audience overlay on top writes the same filter state as
 * the full row.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun PackagesScreenContent(
    sourceFilter: MutableState<String>,
    riskFilter: MutableState<String>,
    filter: MutableState<String>,
    listState: LazyListState,
    fullFilterOpacity: State<Float>,
    repo: OctopusRepository,
    navigate: (String) -> Unit,
    pendingPurchase: MutableState<StoreProduct?>,
    showCompactFilters: State<Boolean>,
): @Composable (PackageListResult, () -> Unit) -> Unit =
    { screenData: PackageListResult, reload: () -> Unit ->
        val fixed = screenData.packages
        val visibleSources = remember(fixed, sourceFilter.value, riskFilter.value) {
            fixed.filter { p ->
                val sourceMatch = sourceFilter.value == "all" || p.source == sourceFilter.value
                // Admin packages are never hidden by the risk filter.
                val riskMatch = riskFilter.value == "all" || p.source == "admin" || p.risk_level == riskFilter.value
                sourceMatch && riskMatch
            }
        }
        val visible = remember(visibleSources, filter.value) {
            visibleSources.filter { p -> contentAudienceMatches(p.audience, p.locked, filter.value) }
        }
        val counts = remember(visibleSources) {
            // Counts come from the source- and risk-filtered list rather than from visible, so
            // picking an audience does not change the numbers shown on its own chips.
            contentAudienceCounts(visibleSources.map { p -> p.audience to p.locked })
        }
        val arabic = LocalAppLanguage.current == "ar"
        Box(Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 28.dp)
            ) {
                item(key = "packages-title") {
                    packagesTitle(reload, arabic, visible, screenData)
                }
                item(key = "package-origin-filters") {
                    PackageFilterItem(arabic, sourceFilter, riskFilter)
                }
                item(key = "packages-audience-filters") {
                    packageAudienceFilters(filter, counts, fullFilterOpacity)
                }
                // The filter rows stay above this notice, so the user can widen the filters again.
                if (visible.isEmpty()) {
                    item(key = "packages-empty") {
                        NoPackagesMessage(arabic)(this)
                    }
                }
                // Package ids must be unique here, since LazyColumn rejects duplicate keys.
                items(visible.size, key = { visible[it].id }) { index ->
                    CouponItemContent(visible, repo, navigate, pendingPurchase)(this, index)
                }
            }
            // Compact audience filters pinned over the top of the list.
            CompactAudienceOverlay(
                filter.value,
                counts,
                showCompactFilters.value,
                { filter.value = it },
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

/**
 * The full row is PackagesScreenFilterItem, which reads the opacity inside its graphics layer, so
 * an opacity change redraws the layer without recomposing the row.
 */
@Composable
private fun LazyItemScope.packageAudienceFilters(
    filter: MutableState<String>,
    counts: Map<String, Int>, fullFilterOpacity: State<Float>
) =
    PackagesScreenFilterItem(
        fullFilterOpacity,
        counts,
        filter
    )(this)
