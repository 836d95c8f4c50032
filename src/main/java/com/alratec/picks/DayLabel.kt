/*
 * Shows one day's label: today gets a fixed prefix and the day number; other days get the weekday
 * abbreviation and day number in dayLocale.
 */
package com.alratec.picks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class DayLabel(val d: LocalDate, val today: LocalDate, val dayLocale: Locale) {
  @Composable
  operator fun invoke() { val s = if (d == today) "اليوم · ${d.dayOfMonth}" else d.format(DateTimeFormatter.ofPattern("EEE d", dayLocale)); Text(s) }

}
