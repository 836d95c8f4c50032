package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopEffect(val listState: LazyListState) {
  /**
   * Jumps the list to its first item without animation; it suspends, so it must run in a
   * coroutine.
   */
  suspend operator fun invoke(scope: CoroutineScope) { listState.scrollToItem(0) }
}
