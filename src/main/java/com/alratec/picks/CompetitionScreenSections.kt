package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Each block captures no state, so one shared instance per property serves every composition of
 * the competition screen.
 */
internal object CompetitionScreenSections {
    /**
     * The ColumnScope receiver matches Panel's content slot, which reviewHintPanel fills with this block.
     */
    internal val reviewHintText: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("راجع بياناتك وأكمل التنبؤ."))
    }
    /**
     * LazyItemScope receivers let these blocks be passed directly as lazy list item content.
     */
    internal val reviewHintPanel: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = reviewHintText)
    }
    /**
     * Section headers here and at roundMatchesTitle and pastRoundsTitle share bold titleLarge
     * styling; change them together.
     */
    internal val standingsTitle: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("الترتيب المباشر"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    internal val roundMatchesTitle: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("مباريات الجولة"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    /**
     * Empty-state message that noRoundMatchesPanel wraps in a Panel; noPastRoundsText and
     * noPastRoundsPanel repeat this pairing.
     */
    internal val noRoundMatchesText: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("لم تُضف مباريات إلى الجولة بعد."))
    }
    internal val noRoundMatchesPanel: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = noRoundMatchesText)
    }
    internal val pastRoundsTitle: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("الجولات السابقة"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    internal val noPastRoundsText: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("لا توجد جولات سابقة بعد."))
    }
    internal val noPastRoundsPanel: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = noPastRoundsText)
    }
}
