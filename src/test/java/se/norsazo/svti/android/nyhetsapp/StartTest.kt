/*
 * Runs the start command's whole flow as an ordinary test: with the stub backend up, it names the
 * clicks and the output path through system properties, runs Start's start, and looks for an
 * expected line in the text section of the report that the start wrote.
 */
package se.norsazo.svti.android.nyhetsapp

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class StartTest {
    @Test
    fun `the start command reports a screen once its backend data is in`() {
        StubBackend.start()
        val out = File("target/start-test")
        System.setProperty("start.clicks", "Tillåt alla\nSporter\nAnsvariga utgivare")
        System.setProperty("start.out", out.path)
        try {
            // Start reads start.clicks and start.out itself, so both are set before this call and
            // cleared afterwards, even when it throws.
            Start().start()
        } finally {
            System.clearProperty("start.clicks")
            System.clearProperty("start.out")
        }
        val shown = File("$out.txt").readText().substringAfter("text:")
        assertTrue(shown, "Nyhetschef för webb och app" in shown)
    }
}
