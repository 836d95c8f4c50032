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
internal object ComposableSingletonsCompetitionScreenKt {
    /**
     * The ColumnScope receiver matches Panel's content slot, which lambda2 fills with this block.
     */
    internal val lambda1: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("راجع بياناتك وأكمل التنبؤ."))
    }
    /**
     * LazyItemScope receivers let these blocks be passed directly as lazy list item content.
     */
    internal val lambda2: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = lambda1)
    }
    /**
     * Section headers here and at lambda4 and lambda7 share bold titleLarge styling; change them
     * together.
     */
    internal val lambda3: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("الترتيب المباشر"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    internal val lambda4: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("مباريات الجولة"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    /**
     * Empty-state message that lambda6 wraps in a Panel; lambda8 and lambda9 repeat this pairing.
     */
    internal val lambda5: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("لم تُضف مباريات إلى الجولة بعد."))
    }
    internal val lambda6: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = lambda5)
    }
    internal val lambda7: @Composable (LazyItemScope.() -> Unit) = {
        Text(text = localText("الجولات السابقة"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
    internal val lambda8: @Composable (ColumnScope.() -> Unit) = {
        Text(text = localText("لا توجد جولات سابقة بعد."))
    }
    internal val lambda9: @Composable (LazyItemScope.() -> Unit) = {
        Panel(content = lambda8)
    }
}
