/*
 * Wraps the view model so that calling it as a no-argument function toggles the theme.
 */
package com.alratec.picks

private class ToggleThemeAction(
    private val viewModel: AppViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleTheme()
    }
}
