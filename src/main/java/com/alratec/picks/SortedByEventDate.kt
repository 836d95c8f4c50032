/*
 * Orders TrialMatch items by event_date ascending, with nulls first; other element types fail the
 * cast.
 */
package com.alratec.picks

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class SortedByEventDate<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int = compareValues((first as TrialMatch).event_date, (second as TrialMatch).event_date)
}
