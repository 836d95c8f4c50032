/*
 * Renders the submit button label for the shown auth mode, passing it through localText.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AuthModeButtonLabel(shownMode: String) {
  Text(
      text =
          localText(
                  when (shownMode) {
                    "register" -> "إنشاء الحساب"
                    "recovery" -> "إرسال طلب الاستعادة"
                    else -> "دخول"
                  }
              ))
}
