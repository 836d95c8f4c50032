/*
 * Returns the repository's full pick list, with no filtering by match.
 */
package com.alratec.picks

suspend fun loadMatchPicks(repository: OctopusRepository): List<Pick> = repository.picks()
