package com.alratec.picks

/**
 * تسجّل مشاهدة التوصية وتتجاهل أي خطأ.
 */
suspend fun openPickAction(repository: OctopusRepository, pick: Pick) {
    // A failed view record is swallowed and never reaches the caller.
    try {
        repository.viewPick(pick.id)
    } catch (e: Exception) {
    }
}
