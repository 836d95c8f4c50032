/*
 * Keys each pick by the LocalDate that pickDay returns for its event_date, so Grouping operations
 * can tally picks per day.
 */
package com.alratec.picks

import java.time.LocalDate
import kotlin.collections.Grouping

class PickDayGrouping(private val source: Iterable<Pick>) : Grouping<Pick, LocalDate> {
    override fun sourceIterator(): Iterator<Pick> = source.iterator()

    override fun keyOf(value: Pick): LocalDate = value.event_date.pickDay()
}
