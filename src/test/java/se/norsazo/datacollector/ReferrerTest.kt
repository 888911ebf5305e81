/*
 * Round-trips a Referrer through an Android Parcel. It writes the Referrer, rewinds the parcel and
 * rebuilds it with CREATOR, which must give back an equal object.
 */
package se.norsazo.datacollector

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferrerTest {
    @Test
    fun survivesAParcelFieldByField() {
        val referrer = Referrer("https://www.newsapp.example/a", "medium", "source", "campaign", "term", "content", "kfx")
        val parcel = Parcel.obtain()
        referrer.writeToParcel(parcel, 0)
        // Rewinding is needed because writeToParcel leaves the position past the written data, so
        // reading without it would start at the end.
        parcel.setDataPosition(0)
        assertEquals(referrer, Referrer.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
