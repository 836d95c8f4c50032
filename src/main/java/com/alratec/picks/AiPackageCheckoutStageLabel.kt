package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

/** Content of the AiPackageCheckout back button (stage label). */
internal fun AiPackageCheckoutStageLabel(
    stageState: MutableIntState,
): @Composable RowScope.() -> Unit = {
    Text(if (stageState.intValue == 0) "العودة للمباريات" else "تعديل مستوى المخاطرة")
}
