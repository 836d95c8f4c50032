/*
 * Draws a membership card for a lazy list: a rounded, bordered surface with a tinted diagonal
 * gradient, a thin accent bar, a PremiumMark label, plan-dependent text and a full-width button.
 * The plan string picks between one heading for paid plans and a heading plus description
 * otherwise. The button only calls navigate with a route name chosen by authenticated, and
 * PlanButtonLabel(plan) supplies its label.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.HomeScreenPremiumCard(
    plan: String?,
    navigate: (String) -> Unit,
    authenticated: Boolean
) {
    // The surface supplies shape, border, elevation and the base color, and clips its content to
    // the 22dp shape, so the gradient box inside keeps the rounded corners.
    Surface(
        shape = RoundedCornerShape(22.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .96f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = .52f)),
        shadowElevation = 5.dp
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().background(
                Brush.linearGradient(
                    listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = .16f),
                        MaterialTheme.colorScheme.secondary.copy(alpha = .045f),
                        Color.Transparent
                    )
                )
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(17.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A 2dp strip fading from primary to transparent, left to right, drawn as an
                // accent line across the top of the content.
                Box(Modifier.fillMaxWidth().height(2.dp).background(Brush.horizontalGradient(listOf(MaterialTheme.colorScheme.primary.copy(alpha = .8f), Color.Transparent))))
                PremiumMark("OCTOPUS PREMIUM")
                // Any non-null plan other than the exact string "free" counts as paid, so null and
                // "free" both get the upsell text.
                if (plan != null && plan != "free") {
                    Text(localText("عضوية Premium واحدة · وصول كامل"), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                } else {
                    Text(localText("ارتقِ بتجربتك."), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text(
                        localText("شاهد كل توصيات Premium والأسواق والخيارات فور نشرها."),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // With authenticated false the click calls navigate("account") instead of
                // navigate("membership").
                Button(
                    onClick = { navigate(if (authenticated) "membership" else "account") },
                    modifier = Modifier.fillMaxWidth()
                ) { PlanButtonLabel(plan) }
            }
        }
    }
}
