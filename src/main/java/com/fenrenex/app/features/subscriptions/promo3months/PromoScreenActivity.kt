/*
 * Shows a promotional subscription offer and acts as the view for PromoScreenPresenter. onCreate
 * injects and binds the presenter, asks it for the introductory price and hides all content behind
 * a spinner until the presenter calls hideInitialProgress and showSubscriptionPrice. The close
 * button, the back button and the purchase button are forwarded to the presenter. The presenter
 * then calls back through the View methods to update the screen, show toasts or open MainActivity.
 * Billing results have to come back through onActivityResult for a purchase to complete.
 */
package com.fenrenex.app.features.subscriptions.promo3months

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.presentation.utils.fromHtml
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.features.main.MainActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_promo_screen.*
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Checkout

class PromoScreenActivity : AppCompatActivity(), PromoScreenPresenter.View {

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, PromoScreenActivity::class.java)

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

    }

    @Inject
    lateinit var promoScreenPresenter: PromoScreenPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before bindView, because promoScreenPresenter is lateinit and
        // reading it earlier throws.
        createViewComponent().inject(this)
        setContentView(R.layout.activity_promo_screen)

        // Binding comes before the price request because the price callbacks call straight into
        // this view.
        promoScreenPresenter.bindView(this)
        promoScreenPresenter.getIntroductoryPrice()
        // Content stays invisible until the price arrives; if loading fails, the presenter
        // redirects instead of revealing it.
        showInitialProgress()

        // listeners
        getstarted_btn.setOnClickListener {
            promoScreenPresenter.purchaseSubscription()
        }

        close_btn.setOnClickListener {
            promoScreenPresenter.onDeclined()
        }

        // progress bar
        progress_bar.indeterminateDrawable
                .setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN)

    }

    /**
     * Used for declining, a failed price load, an already-subscribed user and a successful
     * purchase.
     */
    override fun redirectToDiscover() = MainActivity.launchClearTask(this)

    override fun showError(error: RetrofitException) {
    }

    /**
     * Back counts as declining the offer, so it is tracked and redirected the same way as the
     * close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        promoScreenPresenter.onDeclined()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The billing checkout's result has to reach SubscriptionPurchaseHelper through the
        // presenter, or the purchase listener never fires.
        promoScreenPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unbinding before super disposes the presenter's pending streams, so no callback reaches
        // a destroyed activity.
        promoScreenPresenter.unbindView()
        super.onDestroy()
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space, so revealing them does not reflow
     * the page.
     */
    override fun showInitialProgress() {
        progress_bar.visibility = View.VISIBLE
        logo.visibility = View.INVISIBLE
        close_btn.visibility = View.INVISIBLE
        phone_logo.visibility = View.INVISIBLE
        promo_title.visibility = View.INVISIBLE
        promo_subtitle.visibility = View.INVISIBLE
        getstarted_btn.visibility = View.INVISIBLE
        price_detail.visibility = View.INVISIBLE
    }

    override fun hideInitialProgress() {
        progress_bar.visibility = View.INVISIBLE
        logo.visibility = View.VISIBLE
        close_btn.visibility = View.VISIBLE
        phone_logo.visibility = View.VISIBLE
        promo_title.visibility = View.VISIBLE
        promo_subtitle.visibility = View.VISIBLE
        getstarted_btn.visibility = View.VISIBLE
        price_detail.visibility = View.VISIBLE
    }

    override fun showAlreadySubscribedMessage() {
        showInfoToast(this, getString(R.string.error_already_subscribed))
    }

    /**
     * Does the same as tapping getstarted_btn.
     */
    override fun onSubscribeClicked() {
        promoScreenPresenter.purchaseSubscription()
    }

    /**
     * The checkout is tied to this activity, which is why onActivityResult has to forward results.
     */
    override fun checkout(billing: Billing): ActivityCheckout {
        return Checkout.forActivity(this, billing)
    }

    /**
     * Reuses the initial spinner to show the receipt upload.
     */
    override fun showProgress() {
        progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Unlike hideInitialProgress, GONE removes the bar from layout.
        progress_bar.visibility = View.GONE
    }

    override fun showSubscriptionFailedError() {
        showErrorToast(this, getString(R.string.error_generic))
    }

    /**
     * The introductory price fills the title's placeholder, and the subtitle takes both prices in
     * the order introductory, then full; the detail string is parsed as HTML.
     */
    override fun showSubscriptionPrice(introductoryPrice: String, fullPrice: String) {
        promo_title.text = getString(R.string.promo_title_price, introductoryPrice)
        promo_subtitle.text = getString(R.string.promo_subtitle, introductoryPrice, fullPrice)
        price_detail.text = getString(R.string.promo_price_detail, fullPrice).fromHtml()
    }

    override fun showSubscriptionSucceeded() {
        // The redirect starts first; the toast still uses this activity as its context.
        redirectToDiscover()
        showInfoToast(this, getString(R.string.subscription_success))
    }

}
