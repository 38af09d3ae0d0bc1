package com.fenrenex.app.features.subscriptions.subscribe

import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.FenrenexApp
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

/** A purchase that billing reports on the subscription screen is sent as a receipt; the backend finds it unpaid, so it stays pending and unlocks nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SubscriptionPurchaseTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun anUnpaidPurchaseStaysAPendingReceipt() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        val controller = Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        val pending = { PreferencesManager(RuntimeEnvironment.getApplication(), Gson()).getSubscriptionReceipt() }

        // The test, not the billing stand-in, says the purchase went through.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"com.fenrenex.app","productId":"com.fenrenex.lossless.monthly.2","purchaseTime":1,"purchaseState":0,"purchaseToken":"t1"}""", "s")
        controller.get().billingClientLifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
        // The receipt is posted with up to three retries two seconds apart.
        for (i in 1..150) { if (pending() != null) break; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

        assertEquals("GPA.1", pending()!!.receipt.orderId)
        controller.pause().stop().destroy()
        StartApp.quit()
    }
}
