/*
 * Renders one main-tab page of the pager by mapping its index to a route in mainPages and choosing
 * that route's screen. Each page is wrapped in the shared saveable state holder under its route
 * name, so its saved state is restored when the page comes back.
 */
package com.alratec.picks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.SaveableStateHolder

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.PagerPageContent(
    page: Int,
    pageStateHolder: SaveableStateHolder,
    vm: AppViewModel,
    navigate: (String) -> Unit,
    reselectEvents: Map<String, MutableIntState>
) {
    val route = mainPages[page]
    pageStateHolder.SaveableStateProvider(key = route) {
        // Each screen gets sign-in state as vm.user != null and its route's reselect counter;
        // getValue throws if reselectEvents lacks that route, so the map needs an entry for every
        // route handled here, and other keys render nothing.
        when (route) {
            "home" -> HomeScreen(
                vm.repo,
                navigate,
                vm.user != null,
                vm.user?.plan,
                reselectEvents.getValue("home").intValue
            )

            "more" -> MoreScreen(
                vm.repo,
                navigate,
                vm.user != null,
                vm.user?.plan,
                reselectEvents.getValue("more").intValue
            )

            "picks" -> PicksScreen(
                vm.repo,
                navigate,
                vm.user != null,
                reselectEvents.getValue("picks").intValue
            )

            "results" -> ResultsScreen(
                vm.repo,
                vm.user != null,
                reselectEvents.getValue("results").intValue
            )

            else -> Unit
        }
    }
}
