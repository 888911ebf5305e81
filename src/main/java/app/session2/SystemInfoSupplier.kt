/*
 * Supplies one of two values when invoked, chosen by kind. Kind 0 returns an application string
 * derived from the source's tracker configuration, falling back to "unknown" if that throws. Any
 * other kind builds a Device from hardware, OS and fixed software descriptions. Fields the code
 * does not fill are empty strings or ByteString.EMPTY.
 */
package app.session2

import Ea.a_2
import Vb.v_2
import analytics.TrackerConfig
import analytics.events.Device
import analytics.events.Hardware
import analytics.events.OperatingSystem
import analytics.events.Software
import android.os.Build
import android.support.v4.media.session.u_2
import app.io3.ByteString
import coroutines.q_2

class SystemInfoSupplier(val source: u_2, val kind: Int) : a_2<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                var app = "unknown"
                try {
                    app = source.j((source.s_3 as TrackerConfig).application)
                } catch (ignored: Exception) { }
                return app
            }
            else -> {
                // The lazily produced string may be null and becomes Hardware's second field as
                // is.
                val lazyDelegate = source.t as q_2<*>
                val str = lazyDelegate.value as String?

                val empty = ByteString.EMPTY
                val hardware = Hardware("", str, Build.MANUFACTURER, Build.MODEL, empty)
                // Release builds are reported as "android" instead of their codename
                var os = Build.VERSION.CODENAME
                if (v_2.s(os, "REL", false)) {
                    os = "android"
                }

                val operatingSystem = OperatingSystem(os, Build.VERSION.RELEASE, empty)
                val software = Software("", "example-application", "", "", empty)
                val jGlobals: Device = Device("", hardware, operatingSystem, software, empty)
                return jGlobals
            }
        }
    }
}
