/*
 * Runs the app's start under Robolectric with native graphics. SplashActivity is built and the
 * main looper advanced, then the test checks that ToolsActivity was requested and the splash is
 * finishing. ToolsActivity is then started from that same intent, its five cards are checked as
 * shown, and its window is saved as a PNG.
 */
package com.fenmevio.fgtoolbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.fenmevio.fgtoolbox.presentation.SplashActivity
import com.fenmevio.fgtoolbox.presentation.ToolsActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The app's start: SplashActivity leads to the tools menu. Also the README's start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun splashOpensTheToolsMenu() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor moves the paused main looper's clock two seconds ahead and runs every task due
        // by then, so a delayed start from the splash has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ToolsActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val tools = Robolectric.buildActivity(ToolsActivity::class.java, next).setup().get()
        for (id in listOf(R.id.btnConverter, R.id.btnRefRuler, R.id.btnSuperheatingSubcooling,
                R.id.btnVeeSelector, R.id.btnAbout)) {
            // isShown is true only when the view and all its ancestors are visible and attached.
            assertTrue(tools.findViewById<View>(id)!!.isShown)
        }
        screenshot(tools.window.decorView, "start.png")
    }

    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Relative to the test run's working directory; mkdirs creates it on the first run.
        val file = File("target/screenshots", name).absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
