/*
 * Renders the localized prompt for switching between login and registration.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AuthSwitchPrompt(shownMode: String) {
  Text(
      (if (shownMode == "register") localText("لديك حساب؟") else localText("ليس لديك حساب؟")) +
          " " + (if (shownMode == "register") localText("دخول") else localText("إنشاء حساب")))
}
