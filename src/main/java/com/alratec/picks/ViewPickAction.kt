package com.alratec.picks

suspend fun viewPickAction(
    repository: OctopusRepository,
    pick: Pick
) {
    // Any exception from viewPick stops here, so callers never see it.
    try {
        repository.viewPick(pick.id)
    } catch (e: Exception) {
        // Recording the view is best-effort; failures are ignored.
    }
}
