/*
 * Shows a subscription promotion screen that keeps its content hidden behind a spinner until the
 * presenter supplies prices, then lets the user buy the subscription or decline it. onCreate
 * injects dependencies, binds the presenter, asks it for the price and wires the buttons. After
 * that the presenter drives the screen through the View callbacks, which toggle progress, fill in
 * the price text, show toasts or open the main screen. Billing results from onActivityResult go to
 * the presenter, and the presenter is unbound in onDestroy.
 */
package com.fenrenex.app.subscriptions.promo3months

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.util.fromHtml
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout

class PromoScreenActivity : AppCompatActivity(), PromoScreenPresenter.View {

    @Inject
    lateinit var promoScreenPresenter: PromoScreenPresenter

    companion object {
        /**
         * Launches the screen with the plain intent from createIntent, which carries no extras or
         * flags.
         */
        fun start(context: Context) {
            val intent = createIntent(context)
            context.startActivity(intent)
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, PromoScreenActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen first, because reading the lateinit promoScreenPresenter before
        // it is set throws.
        createViewComponent(this).inject(this)

        setContentView(R.layout.activity_promo_screen)

        // The view must be bound before getIntroductoryPrice, since every presenter callback goes
        // through its lateinit view reference.
        promoScreenPresenter.bindView(this)

        promoScreenPresenter.getIntroductoryPrice()
        // The price arrives later through hideInitialProgress and showSubscriptionPrice, which
        // undo this loading state.
        showInitialProgress()

        // Both this button and onSubscribeClicked start the same purchase flow.
        this.findViewById<Button>(R.id.getstarted_btn).setOnClickListener {
            promoScreenPresenter.purchaseSubscription()
        }

        this.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            promoScreenPresenter.onDeclined()
        }

        // SRC_IN keeps the spinner's shape and replaces its colour with white.
        this.findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Used on decline, on purchase success, when the user is already subscribed and when price
     * loading fails.
     */
    override fun redirectToDiscover() {
        MainActivity.startInNewTask(this)
    }

    /**
     * Forwarding lets the purchase helper finish a billing flow that was started through the
     * Checkout this activity created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        promoScreenPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unbinding before super disposes the presenter's subscriptions, so their callbacks do not
        // reach a destroyed activity.
        promoScreenPresenter.unbindView()
        super.onDestroy()
    }

    /**
     * The content views use INVISIBLE, not GONE, so they keep their layout space and nothing
     * shifts when they appear.
     */
    override fun showInitialProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.logo).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.close_btn).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.phone_logo).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.promo_title).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.promo_subtitle).visibility = View.INVISIBLE
        findViewById<Button>(R.id.getstarted_btn).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.price_detail).visibility = View.INVISIBLE
    }

    /**
     * The exact inverse of showInitialProgress, applied to the same eight views.
     */
    override fun hideInitialProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.logo).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.close_btn).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.phone_logo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.promo_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.promo_subtitle).visibility = View.VISIBLE
        findViewById<Button>(R.id.getstarted_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.price_detail).visibility = View.VISIBLE
    }

    override fun showError(error: RetrofitException) {}
    override fun showAlreadySubscribedMessage() {
        this.showInfoToast(getString(R.string.error_already_subscribed))
    }
    override fun onSubscribeClicked() {
        promoScreenPresenter.purchaseSubscription()
    }

    override fun onBackPressed() {
        // super finishes the activity first, then onDeclined records the decline and opens the
        // main screen.
        super.onBackPressed()
        promoScreenPresenter.onDeclined()
    }
    /**
     * The introductory price fills the title, and the subtitle takes the introductory and full
     * prices in that order. For example, with "A" and "B" the subtitle placeholders receive A then
     * B. price_detail goes through fromHtml, so its resource string may contain markup.
     */
    override fun showSubscriptionPrice(introductoryPrice: String, fullPrice: String) {

            findViewById<TextView>(R.id.promo_title).text = getString(R.string.promo_title_price, introductoryPrice)
            findViewById<TextView>(R.id.promo_subtitle).text =
                getString(R.string.promo_subtitle, introductoryPrice, fullPrice)
            findViewById<TextView>(R.id.price_detail).text =
                fromHtml(getString(R.string.promo_price_detail, fullPrice))

    }

    override fun showSubscriptionSucceeded() {
        // The navigation starts first, and the toast is then shown from this activity's context.
        redirectToDiscover()
        this.showInfoToast(getString(R.string.subscription_success))
    }

    /**
     * Builds a Checkout bound to this activity for the purchase helper's billing request.
     */
    override fun checkout(billing: Billing): ActivityCheckout {
        return Checkout.forActivity(this, billing)
    }

    /**
     * Changes only the spinner, leaving the content views visible during the receipt upload.
     */
    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Uses GONE, unlike the INVISIBLE that hideInitialProgress uses for the same spinner.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * Shows the same generic error toast for both purchase failures and receipt failures.
     */
    override fun showSubscriptionFailedError() {
        this.showErrorToast(getString(R.string.error_generic))
    }
}
