package com.alratec.picks

/**
 * Результат загрузки пиков: флаг успеха и список пиков.
 */
data class PicksResult(
    val ok: Boolean = false,
    val picks: List<Pick> = emptyList()
)
