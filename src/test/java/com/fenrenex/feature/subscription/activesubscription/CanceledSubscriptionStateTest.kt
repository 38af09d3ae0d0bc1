package com.fenrenex.feature.subscription.activesubscription

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.base.BaseActivity
import app.device.AnalyticsTracker
import app.inject2.ActivityInjector
import app.inject2.ActivityInjectorFactory
import app.inject.subscription.CanceledSubscriptionMembersInjector
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.feature.subscription.cancelation.ChurnSurveyActivity
import com.fenrenex.core.BasePreferenceManager
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.SubscriptionType
import com.fenrenex.models.domain.getFormattedDayMonthYear
import java.lang.reflect.Proxy
import java.util.Date
import links.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import res.ViewIds
import start.StartApp
import start.settle
import start.startDevice
import subscription.SubscriptionComponentProvider
import subscription.SubscriptionEntryPoint

/** Records every call made on the interfaces the screen gets injected. */
class CanceledStateApp : Application(), SubscriptionComponentProvider, ActivityInjectorFactory {
    val calls = mutableListOf<List<Any?>>()
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        calls += listOf(m.name) + (args?.toList() ?: emptyList()); null
    } as T

    override fun create(context: Context) = object : ActivityInjector {
        override fun inject(activity: ForceUpgradeActivity) = Unit
        override fun inject(activity: BaseActivity) {
            activity.preferencesManager = object : BasePreferenceManager {
                override fun getLandscapeEnabled() = true
                override fun saveLandscapeEnabled(enabled: Boolean) = Unit
            }
        }
    }

    override fun subscriptionEntryPoint(context: Context) = object : SubscriptionEntryPoint {
        override fun inject(instance: Any) {
            CanceledSubscriptionMembersInjector.injectPresenter(instance as CanceledSubscriptionStateActivity, recorder<Navigator>())
            CanceledSubscriptionMembersInjector.injectSubscriptionDelegate(instance, recorder<AnalyticsTracker>())
        }
    }
}

/** A cancelled Google subscription shows when access ends, and its note leads back to the subscription page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CanceledStateApp::class)
class CanceledSubscriptionStateTest {

    companion object {
        /** The host for the test that starts the app (the plain Application's tests don't read it). */
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun `a cancelled Google plan shows its end date and the note opens the subscription page`() {
        val app = RuntimeEnvironment.getApplication() as CanceledStateApp
        val end = Date(1_900_000_000_000)
        val intent = Intent(app, CanceledSubscriptionStateActivity::class.java)
            .putExtra("ends_at", end.time).putExtra("type", SubscriptionType.GOOGLE.rawName)
        val screen = Robolectric.buildActivity(CanceledSubscriptionStateActivity::class.java, intent).setup().get()
        val note = screen.requireViewById<TextView>(ViewIds.loadingTitleText)

        assertTrue(screen.requireViewById<TextView>(ViewIds.captionText).text.contains(end.getFormattedDayMonthYear()))
        assertEquals(View.VISIBLE, note.visibility)

        note.performClick()
        assertEquals(listOf("trackUncancelSubscriptionPressed", "android"), app.calls[0])
        assertEquals(listOf("openSubscriptionPage", screen, Referrer.Unknown), app.calls[1])
    }

    /** A subscriber's screen offers the upgrade in its dialog, whose button asks for it; the churn survey names its reasons and leads on to the store's subscriptions. */
    @Test
    @Config(application = FenrenexApp::class)
    fun `the active subscription's upgrade dialog and the churn survey show their offer and reasons`() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val app = startDevice()
        val intent = Intent(app, ActiveSubscriptionStateActivity::class.java).putExtra("ends_at", 1_900_000_000_000).putExtra("type", SubscriptionType.GOOGLE.rawName)
        val screen = Robolectric.buildActivity(ActiveSubscriptionStateActivity::class.java, intent).setup().get()
        var upgrade = 0
        screen.showPriceAction("€14.99") { upgrade++ }
        settle(500)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("€14.99", dialog.requireView().requireViewById<TextView>(R.id.label2).text.toString())
        dialog.requireView().requireViewById<Button>(R.id.secondButton).performClick()
        assertEquals(1, upgrade)

        val survey = Robolectric.buildActivity(ChurnSurveyActivity::class.java, Intent(app, ChurnSurveyActivity::class.java).putExtra("type", SubscriptionType.GOOGLE.rawName)).setup().get()
        val poorSound = survey.requireViewById<TextView>(R.id.fifthLabel)
        assertEquals("Poor sound quality", poorSound.text.toString())
        poorSound.performClick()
        assertTrue(survey.requireViewById<CheckBox>(R.id.seventhCheckBox).isChecked)
        assertEquals("Keep subscription", survey.requireViewById<Button>(R.id.saveButton).text.toString())
        survey.requireViewById<Button>(R.id.cancelButton).apply { assertEquals("Cancel subscription", text.toString()) }.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(survey).nextStartedActivity.dataString)
        assertTrue(survey.isFinishing)
        assertEquals(emptyList<Throwable>(), StartApp.crashes)
        StartApp.quit()
    }
}
