/*
 * Reloads owned AI packages into state, keeping the old list if the call fails.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

internal suspend fun loadAiPackages(
  repository: OctopusRepository,
  myAiPackages: MutableState<List<AiPackageMine>>,
) {
  val response = runCatching { repository.aiPackagesMine().packages }
  myAiPackages.value = response.getOrDefault(myAiPackages.value)
}
