package com.fenrenex.app.subscriptions.promo1month

import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class PromoOneMonthActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The one-month promo screen (an older version's only copy) offers its two plans; with no prices from billing it says so and goes on to MainActivity. */
    @Test
    fun promoScreenOffersItsPlansAndLeavesForMainWithoutPrices() {
        StartApp.device()
        val controller = Robolectric.buildActivity(PromoOneMonthActivity::class.java).setup()
        val screen = controller.get()
        screen.requireViewById<android.view.View>(R.id.premium_view).performClick()
        assertEquals(screen.getString(R.string.promo_one_month_subscribe_premium_plus_btn), screen.requireViewById<Button>(R.id.button_start_trial).text)
        repeat(50) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
