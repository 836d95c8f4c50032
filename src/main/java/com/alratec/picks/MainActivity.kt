/*
 * Hosts the app's Compose UI. OctopusApp picks light or dark colors and Arabic or Latin typography
 * from the view model, sets system bar icon contrast to match the theme, and provides language and
 * layout direction before handing control to the session surface. AppShell holds the signed-in
 * navigation state: a pager for the four main tabs, one page string plus a back history for detail
 * pages, a motion direction that orients the page-layer slide, and per-tab scroll offsets that
 * drive the top bar collapse. navigate, navigateTo, back and the pager-sync effect update page and
 * pager together, so they stay in step.
 */
package com.alratec.picks

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No state is kept on the activity itself; OctopusApp gets its view model through
        // viewModel(), which scopes it to this activity.
        setContent { OctopusApp() }
    }
}

/**
 * ink and darkGold are shared by both color schemes below.
 */
private val ink = Color(0xFF071019)
private val darkGold = Color(0xFFD5B06D)
/**
 * Any color role not given here keeps the Material default.
 */
private val light = lightColorScheme(
    primary = Color(0xFF8C652D), onPrimary = Color.White, secondary = Color(0xFF326E87),
    secondaryContainer = Color(0xFFDDEBF0), onSecondaryContainer = ink, background = Color(0xFFEDF3F5),
    surface = Color(0xFFFCFDFD), onSurface = Color(0xFF142431), surfaceVariant = Color(0xFFEAF1F4),
    onSurfaceVariant = Color(0xFF526672), outline = Color(0xFFACC0C9),
)
private val dark = darkColorScheme(
    primary = darkGold, onPrimary = ink, secondary = Color(0xFF7FA8C4), secondaryContainer = Color(0xFF16212C),
    onSecondaryContainer = Color(0xFFE7C989), background = Color(0xFF070B10), surface = Color(0xFF0D141D),
    onSurface = Color(0xFFF3F6F8), surfaceVariant = Color(0xFF111A24), onSurfaceVariant = Color(0xFF8B9AA8),
    outline = Color(0xFF2C4050),
)

/**
 * Only Normal and Bold files are registered, so a request for any other weight resolves to the
 * nearest registered file.
 */
private val arabicFont = FontFamily(Font(R.font.noto_kufi_arabic_regular, FontWeight.Normal), Font(R.font.noto_kufi_arabic_bold, FontWeight.Bold))
/**
 * Public, unlike arabicFont, because brand text sets it directly whatever the current language is.
 */
val latinFont = FontFamily(Font(R.font.saira_semi_condensed_regular, FontWeight.Normal), Font(R.font.saira_semi_condensed_semibold, FontWeight.SemiBold), Font(R.font.saira_semi_condensed_bold, FontWeight.Bold))
/**
 * Both typographies are built once, when the file loads, so switching language only swaps which
 * one is passed to the theme.
 */
private val nativeTypography = appTypography(arabicFont)
private val latinTypography = appTypography(latinFont)

/**
 * The order sets both the pager index and the tab order: navigate finds a tab's page through
 * indexOf, and AppShell keys its per-tab maps by these strings.
 */
internal val mainPages = listOf("home", "picks", "results", "more")
/**
 * Keys are the page strings that navigateTo receives; a page missing from this map gets an empty
 * title from pageTitle.
 */
private val pageTitles = mapOf(
    "home" to "الرئيسية", "picks" to "التوصيات", "results" to "النتائج", "more" to "المزيد",
    "competition" to "المسابقة", "account" to "حسابي", "register" to "إنشاء حساب", "saved" to "المحفوظات",
    "notifications" to "الإشعارات", "membership" to "العضوية", "contact" to "تواصل معنا", "security" to "الأمان",
    "about" to "عن التطبيق", "privacy" to "سياسة الخصوصية", "terms" to "الشروط"
)

/**
 * The header title of a page, in the current language; a page with no title shows nothing.
 */
@Composable
internal fun pageTitle(page: String): String = pageTitles[page]?.let { localText(it) } ?: ""

/**
 * Copies all fifteen Material default text styles and changes only the font family, so sizes,
 * weights and line heights stay at their defaults.
 */
private fun appTypography(family: FontFamily): Typography = Typography().let { base ->
    Typography(
        displayLarge = base.displayLarge.copy(fontFamily = family), displayMedium = base.displayMedium.copy(fontFamily = family),
        displaySmall = base.displaySmall.copy(fontFamily = family), headlineLarge = base.headlineLarge.copy(fontFamily = family),
        headlineMedium = base.headlineMedium.copy(fontFamily = family), headlineSmall = base.headlineSmall.copy(fontFamily = family),
        titleLarge = base.titleLarge.copy(fontFamily = family), titleMedium = base.titleMedium.copy(fontFamily = family),
        titleSmall = base.titleSmall.copy(fontFamily = family), bodyLarge = base.bodyLarge.copy(fontFamily = family),
        bodyMedium = base.bodyMedium.copy(fontFamily = family), bodySmall = base.bodySmall.copy(fontFamily = family),
        labelLarge = base.labelLarge.copy(fontFamily = family), labelMedium = base.labelMedium.copy(fontFamily = family),
        labelSmall = base.labelSmall.copy(fontFamily = family),
    )
}

@Composable
fun OctopusApp() {
    val vm: AppViewModel = viewModel()
    val activity = LocalContext.current as? Activity
    // SideEffect runs after every successful composition, so the bar icons follow each change of
    // vm.darkMode.
    SideEffect {
        activity?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // These flags mean dark icons for light bars; in light mode both are set, and in
                // dark mode passing 0 clears them, leaving light icons.
                val lightBars = android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                    android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                // The second argument is the mask, so only the two light-bar flags change and any
                // other appearance flags are left alone.
                window.insetsController?.setSystemBarsAppearance(
                    if (!vm.darkMode) lightBars else 0,
                    lightBars,
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = if (!vm.darkMode) {
                    android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else 0
            }
        }
    }
    // Only the exact language "ar" selects the Arabic font and right-to-left layout; any other
    // value gets Latin typography and left-to-right.
    MaterialTheme(colorScheme = if (vm.darkMode) dark else light, typography = if (vm.language == "ar") nativeTypography else latinTypography) {
        CompositionLocalProvider(
            LocalAppLanguage provides vm.language,
            LocalLayoutDirection provides if (vm.language == "ar") LayoutDirection.Rtl else LayoutDirection.Ltr
        ) {
        // The session decides between guest, checking, error, nickname and the signed-in app.
        OctopusAppSurface(vm).Content()
        }
    }
}

@Composable
fun BrandLockup(modifier: Modifier = Modifier, logoSize: Int = 46) {
    // Start alignment and the row order follow layout direction, so in right-to-left the emblem
    // sits on the right.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.octopus_emblem), contentDescription = "Octopus Picks", modifier = Modifier.size(logoSize.dp), contentScale = ContentScale.Fit)
        Column(verticalArrangement = Arrangement.spacedBy(1.dp), horizontalAlignment = Alignment.Start) {
            // The explicit font family and weight override the theme style, so the wordmark stays
            // Latin in every language.
            Text("OCTOPUS", color = MaterialTheme.colorScheme.onSurface, fontFamily = latinFont, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Text("PICKS", color = MaterialTheme.colorScheme.primary, fontFamily = latinFont, fontWeight = FontWeight.Black, style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
fun AppShell(vm: AppViewModel, darkMode: Boolean, toggleTheme: () -> Unit) {
    // Kept as a State object, not only as a delegate, so the top and bottom bars receive the same
    // holder that page reads and writes.
    val pageState = remember { mutableStateOf("home") }
    var page by pageState
    // Records the last detail page that was opened and is handed to AppShellContent; it starts as
    // "account".
    val lastDetailState = remember { mutableStateOf("account") }
    var lastDetail by lastDetailState
    // 1 when opening a detail page and -1 when going back or returning to a tab; the page-layer
    // transition multiplies it by forward.
    val motionDirectionState = remember { mutableIntStateOf(1) }
    var motionDirection by motionDirectionState
    // A stack of the pages left when each detail page was opened; any switch to a main tab clears
    // it.
    var history by remember { mutableStateOf<List<String>>(emptyList()) }
    val menuOpen = remember { mutableStateOf(false) }
    val holder = rememberSaveableStateHolder()
    val pagerState = rememberPagerState(pageCount = { mainPages.size })
    // One counter per tab that navigate increments on reselect, so anything reading that tab's
    // counter sees a new value.
    val reselectEvents = remember { mainPages.associateWith { mutableIntStateOf(0) } }
    // Scroll distance in pixels for each main tab, kept separately so every tab keeps its own top
    // bar collapse.
    val scrolledByPage = remember { mainPages.associateWith { mutableFloatStateOf(0f) } }
    val coroutineScope = rememberCoroutineScope()
    // Mirrors horizontal slides in right-to-left, where moving forward means sliding the other
    // way.
    val forward = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1 else 1
    // A detail page has no entry in the map, so each change of page creates a fresh zero state,
    // and a detail page always opens with the bar expanded.
    val scrolled = remember(page) { scrolledByPage[page] ?: mutableFloatStateOf(0f) }
    val collapsePixels = with(LocalDensity.current) { 140.dp.toPx() }
    // For example, with collapsePixels 420 (140dp at density 3), a scroll of 210 gives 0.5, and
    // anything past 420 stays at 1.
    val collapseFraction = remember(scrolled, collapsePixels) { derivedStateOf { (scrolled.floatValue / collapsePixels).coerceIn(0f, 1f) } }
    // Rebuilt whenever page changes so the callback writes to that page's scroll state and not the
    // previous one.
    val scrollConnection = remember(page, collapsePixels) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Scrolling toward later content gives a negative consumed.y; for example, -30
                // moves scrolled from 0 to 30. The value is clamped to 0..collapsePixels, and
                // returning zero means the connection only observes and takes no scroll.
                if (consumed.y != 0f) scrolled.floatValue = (scrolled.floatValue - consumed.y).coerceIn(0f, collapsePixels)
                return Offset.Zero
            }
        }
    }
    // Once the pager settles on another index, by swipe or by animateScrollToPage, page follows
    // it; this is skipped while a detail page is shown so the detail page is not replaced.
    LaunchedEffect(pagerState.currentPage) { if (page in mainPages) page = mainPages[pagerState.currentPage] }
    // Switches to a main tab; selecting the tab already shown fires its reselect event instead.
    fun navigate(destination: String) {
        // A destination that is not a main tab is ignored here.
        val target = mainPages.indexOf(destination).takeIf { it >= 0 } ?: return
        val wasInMain = page in mainPages
        history = emptyList()
        // Reselect needs the pager to be on the target as well, so a tap during an animation
        // toward another tab scrolls the pager again instead of firing a reselect.
        if (wasInMain && page == destination && pagerState.currentPage == target) {
            reselectEvents.getValue(destination).intValue++
        } else if (wasInMain) {
            // page is not set here; the pager-sync effect sets it when currentPage changes.
            coroutineScope.launch { pagerState.animateScrollToPage(target) }
        } else {
            // Coming from a detail page, the pager jumps without animation and page is set at
            // once, while motion -1 makes the page layer slide back.
            motionDirection = -1
            pagerState.requestScrollToPage(target)
            page = destination
        }
    }
    fun navigateTo(destination: String) {
        if (destination in mainPages) {
            navigate(destination)
        } else if (destination != page) {
            motionDirection = 1
            history = history + page
            lastDetail = destination
            page = destination
        }
    }
    fun back() {
        // With an empty history, back goes to home. For example, going home to account to security
        // leaves history as [home, account]; the first back shows account, and the second calls
        // navigate(home), which also clears the history.
        val previous = history.lastOrNull() ?: "home"
        history = history.dropLast(1)
        motionDirection = -1
        if (previous in mainPages) navigate(previous) else {
            lastDetail = previous
            page = previous
        }
    }
    // Turned off on home, so the system back action leaves the app from there; from any other tab,
    // the empty history sends back to home.
    BackHandler(enabled = page != "home") { back() }
    // Checks for a newer APK while the app is in the foreground; resuming from the install
    // settings lets a pending install start by itself.
    AppUpdater(
        vm.repo,
        loggedIn = vm.user != null,
        active = LocalLifecycleOwner.current.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED),
    )
    // The transparent container lets the gradient Box and the ambient canvas show; the top bar
    // receives collapseFraction along with the navigation callbacks.
    Scaffold(
        topBar = { AppShellTopBar(toggleTheme, vm, ::navigateTo, pageState, ::back, collapseFraction, darkMode, menuOpen) },
        bottomBar = { AppShellBottomBar(pagerState, pageState, ::navigate) }, containerColor = Color.Transparent
    ) { pad ->
        Box(
            Modifier.fillMaxSize().padding(pad).nestedScroll(scrollConnection).background(
                Brush.verticalGradient(
                    if (darkMode) listOf(Color(0xFF0A1118), Color(0xFF070B10)) else listOf(Color(0xFFE4EFF3), Color(0xFFF5F8F8), Color(0xFFEDF3F5))
                )
            ), Alignment.TopStart
        ) {
            // Drawn first, so it sits beneath the page content.
            AmbientBackground(darkMode)
            // Keyed only on whether a main tab is shown, so this layer animates only when entering
            // or leaving the detail layer. For example, in left-to-right with dir 1, the incoming
            // page slides in from a sixth of its width on the right and the outgoing page moves a
            // tenth of its width to the left; in right-to-left both directions flip.
            AnimatedContent(
                targetState = page in mainPages,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = {
                    val dir = forward * motionDirection
                    fadeIn(tween(220)) +
                        slideInHorizontally(tween(300, easing = FastOutSlowInEasing)) { it * dir / 6 } togetherWith
                        fadeOut(tween(155)) + slideOutHorizontally(tween(280, easing = FastOutSlowInEasing)) { -it * dir / 10 }
                },
                label = "page layer"
            ) { isMainTab ->
                AppShellContent(
                    pagerState = pagerState, forward = forward, pageStateHolder = holder,
                    vm = vm, navigate = ::navigateTo, reselectEvents = reselectEvents,
                    lastDetail = lastDetailState, motionDirection = motionDirectionState
                )(isMainTab)
            }
        }
    }
}

@Composable
private fun AmbientBackground(darkMode: Boolean) {
    // Every position and radius is a fraction of the canvas size, so the decoration scales with
    // the screen.
    Canvas(Modifier.fillMaxSize()) {
        val gold = Color(if (darkMode) 0xFF436F8B else 0xFF6196AB)
        val teal = Color(if (darkMode) 0xFFB79155 else 0xFFD8BA80)
        // A glow centred near the top right whose radius is 1.45 times the width, so it spreads
        // past the canvas edges.
        drawCircle(Brush.radialGradient(listOf(gold.copy(alpha = if (darkMode) .20f else .19f), Color.Transparent), Offset(size.width * .88f, size.height * .02f), size.width * 1.45f), size.width * 1.45f, Offset(size.width * .88f, size.height * .02f))
        drawCircle(Brush.radialGradient(listOf(teal.copy(alpha = if (darkMode) .070f else .050f), Color.Transparent), Offset(0f, size.height * .58f), size.width * .95f), size.width * .95f, Offset(0f, size.height * .58f))
        val line = gold.copy(alpha = .035f)
        // Grid lines every 34dp cover only the top two-thirds of the height; for example, at 340
        // pixels wide with a 34 pixel step, lines sit at 0, 34, ..., 306, which is ten vertical
        // lines.
        val step = 34.dp.toPx()
        var x = 0f; while (x < size.width) { drawLine(line, Offset(x, 0f), Offset(x, size.height * .67f), 1f); x += step }
        var y = 0f; while (y < size.height * .67f) { drawLine(line, Offset(0f, y), Offset(size.width, y), 1f); y += step }
        val border = Color(if (darkMode) 0xFF5C88A5 else 0xFF739AAA)
        // Both curves start outside the canvas, so their strokes enter from the edges.
        val curve1 = Path().apply { moveTo(size.width * 1.15f, -size.height * .10f); cubicTo(size.width * .66f, size.height * .09f, size.width * .72f, size.height * .28f, size.width * .95f, size.height * .32f); cubicTo(size.width * 1.13f, size.height * .35f, size.width * 1.00f, size.height * .48f, size.width * .87f, size.height * .43f) }
        val curve2 = Path().apply { moveTo(-size.width * .18f, size.height * .98f); cubicTo(size.width * .36f, size.height * .80f, size.width * .30f, size.height * .65f, size.width * .06f, size.height * .62f); cubicTo(-size.width * .09f, size.height * .60f, -size.width * .04f, size.height * .51f, size.width * .10f, size.height * .54f) }
        // Each path is drawn twice: first a faint 48dp band, then a thin 1.2dp line on top of it.
        listOf(curve1, curve2).forEach { path ->
            drawPath(path, border.copy(alpha = if (darkMode) .055f else .075f), style = Stroke(48.dp.toPx(), cap = StrokeCap.Round))
            drawPath(path, border.copy(alpha = if (darkMode) .14f else .15f), style = Stroke(1.2.dp.toPx(), cap = StrokeCap.Round))
        }
        // Five small rings of 4dp radius and 1dp stroke, three near the top right curve and two
        // near the lower left one.
        listOf(Offset(size.width * .90f, size.height * .18f), Offset(size.width * .87f, size.height * .23f), Offset(size.width * .91f, size.height * .28f), Offset(size.width * .14f, size.height * .76f), Offset(size.width * .11f, size.height * .72f)).forEach { center ->
            drawCircle(border.copy(alpha = if (darkMode) .15f else .16f), 4.dp.toPx(), center, style = Stroke(1.dp.toPx()))
        }
    }
}
