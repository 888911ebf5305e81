package se.norsazo.svti.android.nyhetsapp

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.player.ui.ExperimentLambda
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The build end to end: the app's own Compose code, its resources from aapt and the manifest
 * merged with the libraries' (ComponentActivity) run under Robolectric. The manifest's
 * SvtApplication is not in the build yet, so a plain Application stands for it here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun experimentLabelRenders() {
        compose.setContent { ExperimentLambda("Nyheter", 0)(Unit) }
        compose.onNodeWithText("Nyheter").assertExists()
    }
}
