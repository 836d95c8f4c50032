package com.alratec.picks

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app against the stand-in and leaves a screenshot of the
 * first screen in target/first-screen.png. Run only by name (-Dtest=StartApp).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {
    @Test
    fun start() {
        println("Stand-in backend: ${backend.url}")
        val scenario = launch()
        waitFor("OCTOPUS")
        compose.waitForIdle()
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screenshot: target/first-screen.png")
    }
}
