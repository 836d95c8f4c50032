/*
 * Draws the app shell's bottom navigation and chooses what fills the area above it. The bar gives
 * each entry in mainPages an equal-width slot and slides a tinted pill under the selected one,
 * while clicks go out through goMain. AppShellContent, called with showPager, either shows the
 * swipeable main pages through PagerPageContent or animates between detail routes taken from
 * lastDetail. Both paths save per-route UI state in one SaveableStateHolder keyed by route name.
 * The detail transition's direction comes from forward multiplied by motionDirection at the moment
 * a transition starts.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.SportsSoccer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bottom bar whose highlight is a separate animated pill rather than the Material indicator; page
 * holds the current route and pagerState supplies the fallback position.
 */
@Composable
fun AppShellBottomBar(
    pagerState: PagerState,
    page: MutableState<String>,
    goMain: (String) -> Unit
) {
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        // One slot per main page; if the bar were 360dp wide with four entries, each slot would be
        // 90dp.
        val segmentWidth = maxWidth / mainPages.size
        // Follow the selected page, or the pager position when the page is not a main tab
        val selectedIndex = mainPages.indexOf(page.value).takeIf { it >= 0 } ?: pagerState.currentPage
        // Animates the pill's left edge to the start of the selected slot over 220ms; in the 90dp
        // example, index 2 targets 180dp.
        val offset by animateDpAsState(
            targetValue = segmentWidth * selectedIndex,
            animationSpec = tween(220),
            label = "navigation pill"
        )
        // The pill is drawn before the bar so it sits behind it; the 7dp side padding insets it
        // within its slot, leaving 76dp of a 90dp slot.
        Box(
            Modifier
                .offset(x = offset)
                .width(segmentWidth)
                .padding(start = 7.dp, top = 12.dp, end = 7.dp)
                .height(36.dp)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f), RoundedCornerShape(22.dp))
        )
        // Container alpha 0 and a transparent item indicator let the pill show through as the only
        // highlight.
        NavigationBar(containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0f)) {
            mainPages.forEach { key ->
                val selected = page.value == key
                NavigationBarItem(
                    selected = selected,
                    onClick = { goMain(key) },
                    icon = { NavItemIcon(key) },
                    label = { NavItemLabel(key) },
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = MaterialTheme.colorScheme.primary,
                        selectedTextColor = MaterialTheme.colorScheme.primary,
                        indicatorColor = Color.Transparent,
                        unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
    }
}

/**
 * Holds the pager, the shared state holder and the navigation state once, so the shell renders its
 * body by calling the instance with showPager.
 */
internal class AppShellContent(
    private val pagerState: PagerState,
    private val forward: Int,
    private val pageStateHolder: SaveableStateHolder,
    private val vm: AppViewModel,
    private val navigate: (String) -> Unit,
    private val reselectEvents: Map<String, MutableIntState>,
    private val lastDetail: MutableState<String>,
    private val motionDirection: MutableIntState,
) {
    @Composable
    operator fun invoke(showPager: Boolean) {
        // showPager picks between the swipeable main tabs and a single detail route.
        if (showPager) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                key = remember { { i -> mainPages[i] } },
            ) { page ->
                PagerPageContent(
                    page = page,
                    pageStateHolder = pageStateHolder,
                    vm = vm,
                    navigate = navigate,
                    reselectEvents = reselectEvents,
                )
            }
        } else {
            val page = lastDetail.value
            // Crossfades and slides whenever lastDetail changes to another route.
            AnimatedContent(
                targetState = page,
                modifier = Modifier.fillMaxSize(),
                transitionSpec =
                    remember(forward) {
                        {
                            // The sign of direction sets which side the new page enters from, and
                            // 0 gives a fade only. With width 1080 and direction 1, the new page
                            // starts 1080/7 = 154 px to the right and the old one ends at -1080/11
                            // = -98 px, so the outgoing page drifts less than the incoming one
                            // travels.
                            val direction = forward * motionDirection.intValue

                            (
                                fadeIn(animationSpec = tween(220)) +
                                    slideInHorizontally(
                                        animationSpec = tween(290, easing = FastOutSlowInEasing),
                                    ) { width -> width * direction / 7 }
                            ) togetherWith (
                                fadeOut(animationSpec = tween(145)) +
                                    slideOutHorizontally(
                                        animationSpec = tween(255, easing = FastOutSlowInEasing),
                                    ) { width -> -width * direction / 11 }
                            )
                        }
                    },
                label = "detail transition",
            ) { shownPage ->
                pageStateHolder.SaveableStateProvider(shownPage) {
                    // Each detail route keeps its own saved state in the same holder the pager
                    // uses; routes needing an account show AuthScreen while vm.user is null, and
                    // unknown routes render nothing.
                    when (shownPage) {
                        "membership" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                MembershipScreen(vm.repo)
                            }

                        "account" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                AccountScreen(vm, navigate)
                            }

                        "competition" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                CompetitionScreen(vm.repo)
                            }

                        "register" ->
                            if (vm.user == null) {
                                // Opens AuthScreen in its register mode; a signed-in user gets
                                // AccountScreen instead.
                                AuthScreen(vm, "register")
                            } else {
                                AccountScreen(vm, navigate)
                            }

                        "privacy" -> AboutScreen("privacy")
                        "about" -> AboutScreen()

                        "saved" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                SavedScreen(vm.repo)
                            }

                        "terms" -> AboutScreen("terms")

                        "security" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                SecurityScreen(vm)
                            }

                        "contact" -> ContactScreen(vm.repo)

                        "notifications" ->
                            if (vm.user == null) {
                                AuthScreen(vm)
                            } else {
                                // remember(vm) keeps one callback instance while vm stays the
                                // same, so NoticesScreen receives a stable argument.
                                NoticesScreen(vm.repo, remember(vm) { MarkNoticesReadFunction(vm) })
                            }

                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
private fun NavItemIcon(key: String) {
    // home, picks and results have fixed icons; any other key, such as more, falls back to Menu.
    val icon = when (key) {
        "home" -> Icons.Filled.Home
        "picks" -> Icons.Filled.SportsSoccer
        "results" -> Icons.Filled.BarChart
        else -> Icons.Filled.Menu
    }
    // No content description, since the label under the icon names the item.
    Icon(icon, contentDescription = null)
}

@Composable
private fun NavItemLabel(key: String) {
    // Title comes from pageTitle and is kept to a single line.
    Text(pageTitle(key), maxLines = 1)
}
