/*
 * Turns onSelect into a no-argument function that reports its fixed day.
 */
package com.alratec.picks

import java.time.LocalDate

private data class DaySelector(
    private val onSelect: (LocalDate) -> Unit,
    private val day: LocalDate
) : () -> Unit {
    override fun invoke() {
        onSelect(day)
    }
}
