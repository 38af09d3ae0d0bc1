package com.fenrenex.app.features.subscriptions.subscribe

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.premium.dialogs.UpgradeDialogFragment
import app.ui.binding.DetailScreenBinding
import com.android.billingclient.api.ProxyBillingActivity
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity
import com.fenrenex.models.domain.SubscriptionType
import java.util.Date
import java.lang.reflect.Proxy
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowHostApplication
import start.StartApp
import start.settle
import start.startDevice
import ui.binding.DialogButtonsBinding

/** A subscriber's upgrade screen offers the other plan at the store's price; picking it starts the store's flow for it replacing the current purchase, which stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SubscriptionUpgradeTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            StartApp.host()
            ShadowHostApplication.playStore = PlayStore::install
        }

        @JvmStatic
        @AfterClass
        fun leave() { ShadowHostApplication.playStore = null }
    }

    @Test
    fun theUpgradeStartsTheStoreFlowReplacingTheCurrentPurchase() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        startDevice()
        val controller = Robolectric.buildActivity(SubscriptionActivity::class.java).setup()
        settle()
        val screen = controller.get()
        val binding = SubscriptionActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as DetailScreenBinding
        // Ben's plan may move to the video plans only: the basic plan is not offered.
        assertFalse(binding.stepSection.root.isVisible)
        assertEquals("€14.99 / month", binding.summarySection.monthlyPrice.text.toString())

        binding.summarySection.monthlyCard.performClick()
        binding.summarySection.root.performClick() // a tap on the video section keeps the plan checked in it
        binding.primaryButton.performClick()
        settle()

        assertEquals(listOf("com.fenrenex.gch.monthly" to "ben-token"), PlayStore.flows)
        assertEquals(ProxyBillingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // No purchase came back from the store: the screen stays and nothing opens as for a subscriber of the new plan.
        settle()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        controller.pause().stop().destroy()
        StartApp.quit()
    }

    /** The top plan's subscriber who taps "Cancel subscription" is first offered the basic plan at its monthly price; the offer's title is its button. */
    @Test
    fun cancellingTheTopPlanOffersTheBasicPlan() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        startDevice()
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActiveSubscriptionStateActivity.launch(settings, Date(), SubscriptionType.GOOGLE)
        val controller = Robolectric.buildActivity(ActiveSubscriptionStateActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        settle()
        val footer = controller.get().findViewById<TextView>(R.id.footerText)
        assertEquals(View.VISIBLE to "Cancel subscription", footer.visibility to footer.text.toString())
        footer.performClick()
        settle()
        val offer = controller.get().supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>().single()
        val texts = DialogButtonsBinding.bind(offer.requireView())
        assertEquals(listOf("Switch to Basic", "Basic", "€4.99", "Switch to Basic"),
            listOf(texts.label7, texts.label6, texts.label2, texts.secondButton).map { it.text.toString() })
        controller.pause().stop().destroy()
        StartApp.quit()
    }

    /**
     * The device's Play Store billing service for this test: it sells the plans at its prices, holds the subscriber's
     * current purchase and records each purchase flow asked of it (product, purchase it replaces); it never completes one.
     */
    private object PlayStore {
        val prices = mapOf("com.fenrenex.standard.monthly.2" to 4_990_000L, "com.fenrenex.lossless.monthly.2" to 9_990_000L,
            "com.fenrenex.lossless.yearly.2" to 99_990_000L,
            "com.fenrenex.gch.monthly" to 14_990_000L, "com.fenrenex.gch.yearly" to 149_990_000L)
        val flows = mutableListOf<Pair<String, String?>>()

        fun install(app: Application) {
            flows.clear()
            val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
            shadowOf(app.packageManager).addServiceIfNotPresent(store)
            shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
            val binder = Binder()
            val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName("com.google.android.gms.internal.play_billing.zzan"))) { _, m, a ->
                when {
                    m.name == "asBinder" -> binder
                    m.returnType == Int::class.javaPrimitiveType -> 0
                    m.returnType == Bundle::class.java -> answer(app, m.name, a)
                    else -> null
                }
            }
            binder.attachInterface(service as IInterface, "com.android.vending.billing.IInAppBillingService")
            shadowOf(app).setComponentNameAndServiceForBindService(store, binder)
        }

        private fun answer(app: Application, call: String, a: Array<Any?>) = Bundle().apply {
            putInt("RESPONSE_CODE", 0)
            when (call) {
                "zzl" -> putStringArrayList("DETAILS_LIST", ArrayList((a[3] as Bundle).getStringArrayList("ITEM_ID_LIST")!!.filter { it in prices }.map {
                    """{"productId":"$it","type":"subs","title":"$it","name":"$it","subscriptionOfferDetails":[{"basePlanId":"p","offerIdToken":"$it-offer",""" +
                        """"pricingPhases":[{"priceAmountMicros":${prices[it]},"priceCurrencyCode":"EUR","formattedPrice":"€${prices[it]!! / 10_000 / 100.0}","billingPeriod":"P1M","recurrenceMode":1}]}]}"""
                }))
                "zzi", "zzj" -> if (a[2] == "subs") {
                    putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf("com.fenrenex.lossless.99.monthly"))
                    putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf("""{"orderId":"GPA.2","packageName":"${app.packageName}","productId":"com.fenrenex.lossless.99.monthly",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"ben-token","autoRenewing":true,"acknowledged":true}"""))
                    putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf("s"))
                }
                "zzg" -> {
                    flows.add(a[2] as String to (a[5] as Bundle).getString("oldSkuPurchaseToken"))
                    putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, Intent("buy"), PendingIntent.FLAG_IMMUTABLE))
                }
            }
        }
    }
}
