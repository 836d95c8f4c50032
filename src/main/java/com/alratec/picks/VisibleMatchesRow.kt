/*
 * Draws a header row with a bold status text that fills the free width and a refresh button at the
 * end. The text comes from the shared loading and error states and the match count. The button
 * pins selectedDayValue back to selectedDay and then increments refreshCount.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate

@Composable
internal fun VisibleMatchesRow(
    visibleMatches: List<TrialMatch>,
    selectedDayValue: MutableState<String>,
    selectedDay: LocalDate,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    refreshCount: MutableIntState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loading wins over errors, so the loading text shows even when errorMessage is set. With
        // a blank error, three visible matches give "3" followed by the localized word, and any
        // non-blank error shows the failure text.
        val visibleTitle = when {
            isLoading.value ->
                localText("تحميل المباريات…")
            errorMessage.value.isBlank() ->
                "${visibleMatches.size} ${localText("مباراة")}"
            else ->
                localText("تعذّر تحديث المباريات")
        }

        Text(
            text = visibleTitle,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )

        // refreshCount is read at click time, so a count of 4 becomes 5 even though it is not a
        // remember key.
        val refreshMatchesClick: () -> Unit = remember(selectedDayValue, selectedDay) {
            {
                // The day is written only when it differs, but the count always rises, so
                // refreshing the current day still registers.
                if (selectedDayValue.value != selectedDay.toString()) {
                    selectedDayValue.value = selectedDay.toString()
                }
                refreshCount.intValue = refreshCount.intValue + 1
            }
        }
        TextButton(
            onClick = refreshMatchesClick
        ) {
            Text(localText("تحديث"))
        }
    }
}
