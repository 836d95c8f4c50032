/*
 * Draws the app's top bar: a back arrow off the main pages, the emblem, a brand block that gives
 * way to the current page title as the header collapses, then theme, language and account
 * controls. The caller owns all state. pageState decides back visibility, title and the
 * notifications button, and collapse drives the brand and title swap. languageMenuState holds
 * whether the language dropdown is open. vm supplies the current language, the language list and
 * the signed-in user, and route changes go out through navigate as plain strings.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun AppShellTopBar(
    toggleTheme: () -> Unit,
    vm: AppViewModel,
    navigate: (String) -> Unit,
    pageState: MutableState<String>,
    goBack: () -> Unit,
    collapse: State<Float>,
    darkMode: Boolean,
    languageMenuState: MutableState<Boolean>,
) {
    // Delegated read, so a page change recomposes the bar and retargets the title animation.
    val page by pageState
    // Writing languageMenu writes straight into the caller's MutableState, so the caller sees the
    // menu open and close.
    var languageMenu by languageMenuState
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(70.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow shows only when page is not in mainPages. Entry fades in over 180 ms and
        // exit fades out over 120 ms.
        AnimatedVisibility(
            visible = page !in mainPages,
            enter = fadeIn(tween(180)),
            exit = fadeOut(tween(120)),
        ) {
            IconButton(onClick = goBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        Image(
            painter = painterResource(R.drawable.octopus_emblem),
            contentDescription = "Octopus Picks",
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The brand fades out and lifts as the header collapses
            Column(
                modifier = Modifier.graphicsLayer {
                    // collapse is read inside the graphicsLayer block, so its changes update this
                    // layer without recomposing the Column. Collapse up to 0.12 maps to 0 and from
                    // 0.88 up maps to 1, linear in between. For example, 0.5 gives (0.5 - 0.12) /
                    // 0.76 = 0.5, so the brand is half transparent and lifted 3.5 dp.
                    val progress = ((collapse.value - 0.12f) / 0.76f).coerceIn(0f, 1f)
                    alpha = 1f - progress
                    translationY = -7.dp.toPx() * progress
                },
                verticalArrangement = Arrangement.spacedBy(1.dp),
            ) {
                Text(
                    text = "OCTOPUS",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    fontFamily = latinFont,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = "PICKS",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Black,
                    fontFamily = latinFont,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The page title takes the brand's place as the header collapses
            AnimatedContent(
                targetState = page,
                modifier = Modifier.graphicsLayer {
                    // Same progress formula as the brand above, with alpha and offset reversed, so
                    // one layer fades in as the other fades out. At collapse 0.5 the title has
                    // alpha 0.5 and sits 3.5 dp below its resting place. If the two formulas
                    // differ, the brand and title overlap at mismatched opacity.
                    val progress = ((collapse.value - 0.12f) / 0.76f).coerceIn(0f, 1f)
                    alpha = progress
                    translationY = 7.dp.toPx() * (1f - progress)
                },
                transitionSpec = {
                    (fadeIn(tween(190)) + slideInVertically(tween(220)) { it / 3 }) togetherWith
                        (fadeOut(tween(130)) + slideOutVertically(tween(170)) { -it / 3 })
                },
                label = "header title",
            ) { target ->
                Text(
                    text = pageTitle(target),
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                )
            }
        }
        // The icon shows the mode a tap switches to, a sun while dark and a moon while light. The
        // actual switch is left to toggleTheme.
        IconButton(onClick = toggleTheme) {
            Icon(
                imageVector = if (darkMode) Icons.Filled.LightMode else Icons.Filled.DarkMode,
                contentDescription = "Toggle theme",
            )
        }
        Box {
            // Fixed 48 dp width keeps the bar layout steady whatever language code is shown.
            TextButton(
                onClick = { languageMenu = true },
                modifier = Modifier.width(48.dp),
            ) {
                // Shows the current language code in upper case.
                Text(vm.language.uppercase())
            }
            DropdownMenu(
                expanded = languageMenu,
                onDismissRequest = { languageMenu = false },
            ) {
                // Each entry applies its language through vm and then closes the menu. Dismissing
                // by tapping outside only closes it.
                vm.languages.forEach { language ->
                    DropdownMenuItem(
                        text = { Text(language.uppercase()) },
                        onClick = {
                            vm.changeLanguage(language)
                            languageMenu = false
                        },
                    )
                }
            }
        }
        // Notifications appear only for a signed-in user on a main page, so sub-pages show the
        // back arrow instead.
        if (vm.user != null && page in mainPages) {
            IconButton(onClick = { navigate("notifications") }) {
                Icon(Icons.Filled.Notifications, contentDescription = "Notifications")
            }
        }
        // Both branches navigate to "account": a text Sign in button when vm.user is null,
        // otherwise an account icon.
        if (vm.user == null) {
            TextButton(onClick = { navigate("account") }) {
                Text("Sign in")
            }
        } else {
            IconButton(onClick = { navigate("account") }) {
                Icon(Icons.Filled.AccountCircle, contentDescription = "Account")
            }
        }
    }
}
