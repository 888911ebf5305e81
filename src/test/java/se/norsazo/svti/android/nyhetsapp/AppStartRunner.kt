package se.norsazo.svti.android.nyhetsapp

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as Android starts the app: the manifest's content providers (Firebase's init
 * provider among them) are created before Application.onCreate. Each test is a new process: the
 * FirebaseApp of an earlier test in the sandbox, which holds that test's application, goes first.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        // So do Remote Config's file caches, which hold that test's files dir.
        for (cache in listOf("ConfigCacheClient", "ConfigStorageClient")) {
            loader.loadClass("com.google.firebase.remoteconfig.internal.$cache").getMethod("clearInstancesForTest").invoke(null)
        }
        // So does the consent DataStore that an earlier test opened on its own files.
        val consentStore = loader.loadClass("app.consent.ConsentDataStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        consentStore.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(consentStore, null)
        // So do the activities of earlier tests, which a night mode change would recreate.
        val delegates = loader.loadClass("androidx.appcompat.app.AppCompatDelegate").getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null)
        delegates.javaClass.getMethod("clear").invoke(delegates)
        // And the Play stand-in that an earlier test handed in.
        loader.loadClass("app.colormap.UpdatePromptController")
            .getMethod("setPlayStandIn", loader.loadClass("com.google.android.play.core.appupdate.AppUpdateManager")).invoke(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
