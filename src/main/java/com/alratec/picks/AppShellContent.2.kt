package com.alratec.picks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier

/**
 * Renders either the swipeable main pages or the single detail page named by lastDetail. Both
 * share pageStateHolder, so saved state is kept per page name.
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
        if (showPager) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                key = remember { { i -> mainPages[i] } },
            ) {
                AppShellPagerPage(
                    pageStateHolder = pageStateHolder,
                    vm = vm,
                    navigate = navigate,
                    reselectEvents = reselectEvents,
                )
            }
        } else {
            val page = lastDetail.value
            AnimatedContent(
                targetState = page,
                modifier = Modifier.fillMaxSize(),
                transitionSpec =
                    remember(forward) {
                        {
                            // Read when each transition starts, so motionDirection changes apply
                            // without re-remembering. Only forward is a remember key. With width
                            // 1080 and direction 1, the new page enters from 154 px and the old
                            // one leaves towards -98 px. Integer division rounds both toward zero.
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
                    // Signed-out users get AuthScreen on protected pages. "register" opens
                    // AuthScreen in register mode, or the account when signed in. Unknown names
                    // render nothing.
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
                                // Keyed on vm, so the refresh callback stays the same across
                                // recompositions.
                                NoticesScreen(vm.repo, remember(vm) { noticesRefresh(vm) })
                            }

                        else -> Unit
                    }
                }
            }
        }
    }
}
