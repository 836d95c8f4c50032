/*
 * The account's saved picks as a picks tree. Unsaving one reloads the list, which then no longer
 * holds it.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun SavedScreen(repo: OctopusRepository) {
    val msg = remember { mutableStateOf("") }
    val epoch = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val onSave: (Pick, (Boolean) -> Unit) -> Unit = { pick, done -> scope.launch { savedScreenSaveToggle(repo, pick, done, epoch, msg) } }
    val onOpen: (Pick) -> Unit = { pick -> scope.launch { savedScreenViewPick(repo, pick) } }
    Remote("saved-${repo.session.token}", { repo.saved() }, epoch.intValue) { saved, _ ->
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item { Column(Modifier.padding(horizontal = 16.dp)) { ScreenIntro("SAVED", "التوصيات المحفوظة", "ارجع إلى اختياراتك المحفوظة") } }
            if (msg.value.isNotEmpty()) item { PickErrorText(msg)(this) }
            if (saved.isEmpty()) item { EmptyBox("لم تحفظ أي توصية بعد.", Icons.Outlined.StarBorder) }
            // The page has no way to the membership page, so a saved pick that has become locked
            // only shows that it is locked. Match cards start open: these are picks the user chose.
            pickTree(saved, true, onSave, {}, {}, onOpen, null)
        }
    }
}
