/*
 * The home tab: the win streak, the Premium card, then the open picks and the settled ones, each
 * as a picks tree. A locked pick's free preview is offered on the picks tab, which asks first.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** The brand line at the top of the Premium card. */
@Composable
internal fun PremiumMark(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.AutoAwesome, contentDescription = null, tint = gold)
        Text(text, color = gold, fontFamily = latinFont, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
    }
}

/** Members manage their membership; everyone else is invited to subscribe. */
@Composable
internal fun PlanButtonLabel(plan: String?) {
    Text(localText(if (plan != null && plan != "free") "العضوية" else "الاشتراك في PREMIUM"))
}

@Composable
fun HomeScreen(repo: OctopusRepository, navigate: (String) -> Unit, authenticated: Boolean, plan: String?, reselect: Int = 0) {
    val msg = remember { mutableStateOf("") }
    val epoch = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    LaunchedEffect(reselect) { if (reselect > 0) ScrollToTopEffect(listState)(this) }
    val onSave: (Pick, (Boolean) -> Unit) -> Unit = { pick, done -> scope.launch { saveToggleAction(repo, pick, done, epoch, msg) } }
    val onOpen: (Pick) -> Unit = { pick -> scope.launch { viewPickAction(repo, pick) } }
    val onPreview: (Pick) -> Unit = { navigate("picks") }
    val onUpgrade = { navigate(if (authenticated) "membership" else "account") }
    // The token is part of the key, so signing in or out loads the page for the new viewer.
    Remote("home-${repo.session.token}", { repo.home() }, epoch.intValue) { h, _ ->
        LazyColumn(
            Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item { SectionHeading("OCTOPUS PICKS", "ملخص اليوم", modifier = Modifier.padding(horizontal = 16.dp)) }
            item {
                Surface(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(50),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = .14f),
                    contentColor = MaterialTheme.colorScheme.primary,
                ) { winStreakLabel(h) }
            }
            item { Row(Modifier.padding(horizontal = 16.dp)) { HomeScreenPremiumCard(plan, navigate, authenticated) } }
            if (msg.value.isNotEmpty()) item { Row(Modifier.padding(horizontal = 16.dp)) { HomeScreenMessage(msg) } }
            item { Text(localText("توقعات اليوم"), Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge) }
            if (h.pending.isEmpty()) item { EmptyBox("لا توجد توصيات نشطة.", null) }
            pickTree(h.pending, false, onSave, onPreview, onUpgrade, onOpen, null)
            item { Text(localText("سجل النتائج"), Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge) }
            pickTree(h.done, false, onSave, onPreview, onUpgrade, onOpen, null)
        }
    }
}
