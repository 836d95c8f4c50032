package com.alratec.picks

/**
 * Returns normally whether or not the repository records the view.
 */
internal suspend fun savedScreenViewPick(repo: OctopusRepository, pick: Pick) {
    // Recording a view is best-effort; failures are ignored.
    try { repo.viewPick(pick.id) } catch (e: Exception) {}
}
