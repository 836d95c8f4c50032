package com.alratec.picks

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * A titled card; the title and the small label beside it are optional.
 */
@Composable
fun Panel(titleAr: String? = null, ageLabel: String? = null, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .30f)),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (titleAr != null || ageLabel != null) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    titleAr?.let { Text(localText(it), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold) }
                    ageLabel?.let { Text(localText(it), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
            }
            content()
        }
    }
}

/**
 * Loads one remote page and shows it. The last answer per key is kept in RemoteMemory, so a page
 * opened again shows at once while it reloads. A change of refresh reloads; pulling down or the
 * reload callback reloads and reports the result in the pull indicator.
 */
@Composable
fun <T : Any> Remote(key: String, load: suspend () -> T, refresh: Int = 0, content: @Composable (T, () -> Unit) -> Unit) {
    val data = remember(key) { mutableStateOf(RemoteMemory.get<T>(key)) }
    val error = remember(key) { mutableStateOf<String?>(null) }
    val loading = remember(key) { mutableStateOf(false) }
    val manualRefresh = remember(key) { mutableStateOf(false) }
    val refreshResult = remember(key) { mutableStateOf<String?>(null) }
    var reloads by remember(key) { mutableIntStateOf(0) }
    LaunchedEffect(key, refresh, reloads) {
        loading.value = true
        val result = try {
            val value = load()
            data.value = value
            RemoteMemory.put(key, value)
            error.value = null
            "تم التحديث"
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = (e as? AppError)?.messageAr ?: "تعذر تحميل البيانات"
            "تعذر التحديث"
        } finally {
            loading.value = false
        }
        // Only a reload the user asked for reports its outcome, and only briefly.
        if (manualRefresh.value) {
            refreshResult.value = result
            delay(1200)
            manualRefresh.value = false
            refreshResult.value = null
        }
    }
    val reload: () -> Unit = {
        manualRefresh.value = true
        reloads++
    }
    val pullState = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = remoteManualRefresh(manualRefresh) && remoteLoading(loading),
        onRefresh = reload,
        modifier = Modifier.fillMaxSize(),
        state = pullState,
        indicator = { with(RemotePullToRefreshContent(pullState, manualRefresh, loading, refreshResult)) { invoke() } },
    ) {
        val value = data.value
        val message = error.value
        when {
            value != null -> content(value, reload)
            message != null -> Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(localText(message), color = MaterialTheme.colorScheme.error)
                Button(onClick = reload) { Text(localText("إعادة المحاولة")) }
            }
            else -> CenterMessage(localText("جارٍ التحميل…"), loading = true)
        }
    }
}

internal fun remoteLoading(loading: MutableState<Boolean>): Boolean = loading.value

internal fun remoteManualRefresh(manualRefresh: MutableState<Boolean>): Boolean = manualRefresh.value

internal fun remoteRefreshResult(refreshResult: MutableState<String?>): String? = refreshResult.value

/**
 * The pull indicator's bar: running while a reload is loading, then the reload's result, else how
 * far the list has been pulled.
 */
@Composable
internal fun RefreshProgressBar(running: Boolean, result: String?, fraction: Float) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        when {
            running -> LinearProgressIndicator(Modifier.fillMaxWidth())
            result != null -> Text(localText(result), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            else -> LinearProgressIndicator(progress = { fraction }, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun SectionHeading(eyebrow: String, title: String, subtitle: String? = null, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(localText(eyebrow), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
        Text(localText(title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        subtitle?.let { Text(localText(it), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}

@Composable
fun ScreenIntro(eyebrow: String, title: String, subtitle: String) {
    SectionHeading(eyebrow, title, subtitle, Modifier.padding(bottom = 4.dp))
}

@Composable
fun InfoBox(title: String, body: String, icon: ImageVector) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(localText(title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            Text(localText(body), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
fun ListItem(title: String, body: String, icon: ImageVector) = InfoBox(title, body, icon)

@Composable
fun EmptyBox(text: String, icon: ImageVector?) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        icon?.let { Icon(it, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant) }
        Text(localText(text), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun CenterMessage(text: String, loading: Boolean = false) {
    Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)) {
        if (loading) CircularProgressIndicator()
        Text(localText(text), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * A league or team badge: its initial in a circle, with the logo drawn over it once it loads.
 * The first of logoUrl and logoSources is tried; SVG logos go through LogoLoader.
 */
@Composable
fun SportsLogo(name: String, active: Boolean = false, size: Int = 40, logoUrl: String? = null, logoSources: List<String> = emptyList()) {
    val accent = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Box(Modifier.size(size.dp).clip(CircleShape).background(accent.copy(alpha = .14f)), contentAlignment = Alignment.Center) {
        Text(name.trim().take(1).uppercase(), color = accent, fontWeight = FontWeight.Bold)
        (logoUrl?.takeIf { it.isNotBlank() } ?: logoSources.firstOrNull())?.let { url ->
            AsyncImage(url, contentDescription = name, imageLoader = LogoLoader.get(LocalContext.current), modifier = Modifier.size(size.dp), contentScale = ContentScale.Fit)
        }
    }
}

@Composable
fun PolishedFilterChip(selected: Boolean, onClick: () -> Unit, label: String, selectedColor: Color? = null) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = selectedColor ?: MaterialTheme.colorScheme.secondaryContainer),
    )
}

/**
 * The chevron of an expandable row; it turns over when the row opens.
 */
@Composable
fun ExpansionMark(open: Boolean, primary: Boolean = false) {
    val turn by animateFloatAsState(if (open) 180f else 0f, label = "expansion mark")
    Icon(
        Icons.Filled.KeyboardArrowDown,
        contentDescription = null,
        modifier = Modifier.rotate(turn),
        tint = if (primary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
