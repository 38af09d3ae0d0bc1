/*
 * Connects the Play Billing client once the process lifecycle is created, then loads subscription
 * product details and owned subscriptions into state flows that callers observe. Control runs
 * onCreate, initialize2, startConnection and onBillingSetupFinished, then queryProductDetails and
 * querySubscriptions, whose async responses land in processProductDetails and processPurchases.
 * Purchase updates are filtered into the purchases flow and also passed unfiltered to every
 * registered callback. A lost connection restarts through reconnectWithBackoff, and
 * acknowledgePurchase retries recoverable failures. Every billing call goes through the provider's
 * client, so onCreate must run before any of them or getBillingClient throws.
 */
package billing

import pricing.BillingResponses.isAlreadyOwned
import pricing.BillingResponses.isNonRecoverable
import pricing.BillingResponses.isOk
import pricing.BillingResponses.isRecoverable
import pricing.BillingResponses.isUnexpected
import pricing.BillingResponses.mapResponseCode
import app.pricing.ProductLoadState
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fenrenex.models.billing.FenrenexProductIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import kotlin.math.pow

/**
 * Implements the billing listener interfaces itself, so this same object is passed as the callback
 * for connection setup, product details, purchase queries and purchase updates.
 */
class BillingManager(
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope,
    private val processLifecycleOwner: LifecycleOwner,
    private val billingClientProvider: BillingClientProvider,
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    companion object {
        /**
         * Starting wait before the first reconnection attempt; each later wait doubles from here
         * up to MAX_BILLING_RECONNECTION_DELAY.
         */
        private const val MIN_BILLING_RECONNECTION_DELAY = 5000L
        /**
         * Upper bound for the doubled wait: 5000 doubles to 10000, 20000 and 40000, then 80000 is
         * capped to 60000.
         */
        private const val MAX_BILLING_RECONNECTION_DELAY = 60000L
    }

    /**
     * Running reconnection loop, if any, kept so a new disconnect can cancel it before starting
     * another.
     */
    private var connectionJob: Job? = null
    /**
     * Callbacks told of every purchase update, including non-OK codes and lists that have not been
     * filtered.
     */
    private val listeners = mutableListOf<(BillingResult, List<Purchase>?) -> Unit>()

    /**
     * Owned purchases with at least one product in FenrenexProductIds.all; stays empty until a
     * query or update delivers a list.
     */
    private val purchases = MutableStateFlow<List<Purchase>>(emptyList())
    /**
     * Read-only view handed out by getPurchases, so only this class emits into the flow.
     */
    private val purchasesFlow: StateFlow<List<Purchase>> = purchases.asStateFlow()

    /**
     * Idle until the first successful product details response, then Loaded with whatever list
     * came back, possibly empty.
     */
    private val productDetails = MutableStateFlow<ProductLoadState>(ProductLoadState.Idle)

    /**
     * Seed for each reconnection loop's delay; it is only read, so every loop starts at the
     * minimum.
     */
    private var retryDelayMs = MIN_BILLING_RECONNECTION_DELAY

    fun addListener(listener: (BillingResult, List<Purchase>?) -> Unit) {
        // Skips a callback that is already registered; removeListener needs the same lambda
        // instance that was added.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: (BillingResult, List<Purchase>?) -> Unit) {
        listeners.remove(listener)
    }

    /*
        ────────────────────────────────────────────────────────────
        Play Billing Library Connection Helpers
        ────────────────────────────────────────────────────────────
     */

    /**
     * We call this whenever the billing client disconnects.
     */
    private fun reconnectWithBackoff() {
        // Cancelling first keeps at most one reconnection loop running at a time.
        connectionJob?.cancel()
        connectionJob = coroutineScope.launch {
            var delayMs = retryDelayMs

            // If the client is already ready when the job starts, the job does nothing.
            if (!billingClient().isReady) {
                // The full starting delay comes before the first attempt, so a disconnect is
                // retried after 5000 ms at the earliest.
                delay(delayMs)

                // Repeats until the client reports ready; the waits run 5000, 10000, 20000, 40000
                // and then 60000 ms each time.
                while (true) {
                    Timber.d("BillingClient: Start connection...")
                    billingClient().startConnection(this@BillingManager)
                    // Doubling happens before the ready check, so any wait that follows already
                    // uses the larger value.
                    delayMs = (delayMs * 2).coerceAtMost(MAX_BILLING_RECONNECTION_DELAY)
                    Timber.d("Scheduling retry with backoff: $delayMs ms")
                    // Readiness is checked right after startConnection returns, while the setup
                    // result still arrives separately in onBillingSetupFinished.
                    if (billingClient().isReady) break
                    else delay(delayMs)
                }
            }
        }
    }

    /*
        ────────────────────────────────────────────────────────────
        Play Billing Library Internal Helpers
        ────────────────────────────────────────────────────────────
     */
    private fun billingClient() = billingClientProvider.getBillingClient()

    /**
     * Counts every purchase passed in, including ones that processPurchases leaves out of the
     * flow.
     */
    private fun logAcknowledgementStatus(purchases: List<Purchase>) {
        with(purchases) {
            val acknowledged = count { it.isAcknowledged }
            val unacknowledged = count { !it.isAcknowledged }

            Timber.d("logAcknowledgementStatus: acknowledged=$acknowledged unacknowledged=$unacknowledged")
        }
    }

    private fun processProductDetails(list: List<ProductDetails>) {
        Timber.d("processProductDetails")
        if (list.isEmpty()) {
            // An empty result is logged against the expected product count but still published as
            // Loaded with an empty list, so observers leave Idle.
            Timber.e("processProductDetails: Expected ${FenrenexProductIds.all.size}, Found ${list.size} ProductDetails.")
            productDetails.value = ProductLoadState.Loaded(emptyList<ProductDetails>())
        } else {
            productDetails.value = ProductLoadState.Loaded(list)
        }
    }

    /**
     * A null list only logs; a non-null list is filtered on a coroutine, so the flow may change
     * after this method returns.
     */
    private fun processPurchases(purchases: List<Purchase>?) {
        Timber.d("processPurchases: ${purchases?.size} purchase(s)")

        purchases?.let { safePurchases ->
            coroutineScope.launch {
                // A purchase is kept if any one of its products is in FenrenexProductIds.all.
                val validPurchases = safePurchases.filter { purchase ->
                    purchase.products.any { it in FenrenexProductIds.all }
                }
                // Emits only when the filtered list differs from the current value.
                if (validPurchases != this@BillingManager.purchases.value) {
                    this@BillingManager.purchases.emit(validPurchases)
                }
            }
            // Runs without waiting for the launched coroutine, so this log can appear before the
            // flow changes.
            logAcknowledgementStatus(safePurchases)
        }
    }

    /*
        ────────────────────────────────────────────────────────────
        Play Billing Library External Helpers
        ────────────────────────────────────────────────────────────
     */

    private fun queryProductDetails() {
        // Requests every id in FenrenexProductIds.all as a subscription; results come back through
        // onProductDetailsResponse.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                FenrenexProductIds.all.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            ).build()

        billingClient().queryProductDetailsAsync(params, this)
    }

    fun querySubscriptions() {
        // Starts a connection only if the client is not ready, then queries straight away; from
        // onBillingSetupFinished the start is skipped.
        startConnection("querySubscriptionPurchases")

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        // Owned subscriptions come back through onQueryPurchasesResponse.
        billingClient().queryPurchasesAsync(params, this)
    }

    /*
        ────────────────────────────────────────────────────────────
        `PurchasesResponseListener` -- Specific
        ────────────────────────────────────────────────────────────
     */

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>,
    ) {
        Timber.d("onQueryPurchasesResponse - $purchasesList")
        // The result code is not read here; any returned list goes through processPurchases.
        processPurchases(purchasesList)
    }

    /*
        ────────────────────────────────────────────────────────────
        `BillingClientStateListener`
        ────────────────────────────────────────────────────────────
     */

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        Timber.d("onBillingSetupFinished: $responseCode $debugMessage")
        // Only a successful setup triggers loading; every other code is only logged.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Both queries are async and independent, and each fills its own flow.
            queryProductDetails()
            querySubscriptions()
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        // The backoff loop runs on coroutineScope, so it stops if that scope is cancelled.
        reconnectWithBackoff()
    }

    /*
        ────────────────────────────────────────────────────────────
        `ProductDetailsResponseListener`
        ────────────────────────────────────────────────────────────
     */

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        // The raw code is mapped once so the BillingResponses predicates can classify it.
        val code = mapResponseCode(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage

        // Only a successful response changes productDetails; failures only log, leaving Idle or an
        // earlier Loaded in place.
        if (isOk(code)) {
            processProductDetails(productDetailsList)
        } else if (isUnexpected(code)) {
            Timber.e("onProductDetailsResponse - Unexpected error: $code $debugMessage")
        } else {
            Timber.e("onProductDetailsResponse: $code $debugMessage")
        }
    }

    /*
        ────────────────────────────────────────────────────────────
        `PurchasesUpdatedListener`
        ────────────────────────────────────────────────────────────
     */

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        Timber.d("onPurchasesUpdated: $responseCode $debugMessage")
        // Only OK reaches processPurchases; the other listed codes, and any unlisted code, are
        // only logged.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list == null) {
                    Timber.d("onPurchasesUpdated: null purchase list")
                    // An OK result with a null list leaves the purchases flow unchanged.
                    processPurchases(null)
                } else {
                    processPurchases(list)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.d("onPurchasesUpdated: User canceled the purchase")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("onPurchasesUpdated: The user already owns this item")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Timber.e("onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration.")
            }
        }

        // Every callback receives the raw result and the unfiltered list for every code, after the
        // flow update has been scheduled.
        listeners.forEach { it.invoke(billingResult, list) }
    }

    /**
     * Returns true on success or when the purchase is already owned, and throws otherwise; it
     * never returns false.
     */
    suspend fun acknowledgePurchase(token: String): Boolean {
        // Counts attempts from 1 to 3; the loop ends before a fourth attempt.
        var tries = 1
        val sleepTime = 500L

        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(token)
            .build()

        // Recoverable codes retry after waits of 1000, 2000 and 4000 ms, from sleepTime times 2 to
        // the power of tries; after the third attempt the loop exits and the method throws.
        while (tries < 4) {
            Timber.d("acknowledgePurchase attempt $tries")

            // Each attempt waits for its own acknowledgement callback.
            val latch = CountDownLatch(1)
            // Overwritten with the callback's mapped code before await returns, so the checks
            // below read the real result.
            var res = mapResponseCode(500)
            // Set in the callback, so the non-null assertions below hold once await returns.
            var billingResult: BillingResult? = null

            billingClient().acknowledgePurchase(params) { result ->
                Timber.d("acknowledgePurchase result is $result")
                res = mapResponseCode(result.responseCode)
                billingResult = result
                latch.countDown()
            }
            // await blocks the current thread, not only the coroutine, until the callback counts
            // down.
            latch.await()


            if (isOk(res)) {
                Timber.d("OK")
                Timber.d("Acknowledge success - token: $token")
                return true
            } else if (isAlreadyOwned(res)) {
                Timber.d("Can fail gracefully")
                Timber.d("Token $token is already owned.")
                return true
            } else if (isRecoverable(res)) {
                Timber.d("is recoverable error")
                delay(sleepTime * 2.0.pow(tries).toLong())
                // The retry message is logged only after attempts 1 and 2, because a third failure
                // ends the loop.
                if (tries < 3) {
                    Timber.d("Retrying($tries) to acknowledge for token $token - code: ${billingResult!!.responseCode}, message: ${billingResult!!.debugMessage}")
                }
            } else if (isNonRecoverable(res) || isUnexpected(res)) {
                Timber.d("is nonrecoverable error or terrible failure")
                Timber.e("Failed to acknowledge for token $token - code: ${billingResult!!.responseCode}, message: ${billingResult!!.debugMessage}")
                // Non-recoverable and unexpected codes stop retrying at once and fall through to
                // the throw.
                break
            } else {
                Timber.d("else, nothing else worked.")
                // A code that none of the predicates accept also ends the loop and throws.
                break
            }
            tries++
        }
        Timber.d("will throw because nothing worked.")
        throw Exception("Failed to acknowledge the purchase!")
    }

    /*
        ────────────────────────────────────────────────────────────
        `DefaultLifecycleObserver`
        ────────────────────────────────────────────────────────────
     */

    fun observeLifecycle() {
        // Registers with the process lifecycle so that onCreate builds the client; call this
        // before any method that uses billingClient().
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Re-queries owned subscriptions, starting a connection first if the client is not ready.
     */
    fun refresh() = querySubscriptions()

    fun startConnection(source: String? = null) {
        // Does nothing when the client is already ready.
        if (!billingClient().isReady) {
            Timber.d("BillingClient: Start connection... ${source ?: ""}")

            billingClient().startConnection(this)
        }
    }

    /**
     * Called by Android Lifecycle owner [android.arch.lifecycle.ProcessLifecycleOwner] upon entering
     * [android.arch.lifecycle.Lifecycle.State.CREATED] state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("ON_CREATE")
        // Builds the client with this object as its purchases listener before connecting, which
        // every later billingClient() call depends on.
        billingClientProvider.initialize2(applicationContext, this)
        startConnection("onCreate")
    }

    /**
     * Called by Android Lifecycle owner [android.arch.lifecycle.ProcessLifecycleOwner] upon entering
     * [android.arch.lifecycle.Lifecycle.State.DESTROYED] state.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("ON_DESTROY")
        // Ends the connection only when the client is ready; a client that is not ready is left as
        // it is.
        if (billingClient().isReady) {
            Timber.d("BillingClient can only be used once -- closing connection")
            billingClient().endConnection()
        }
    }

    /*
        ────────────────────────────────────────────────────────────
        Getters
        ────────────────────────────────────────────────────────────
     */
    fun getProductDetails(): MutableStateFlow<ProductLoadState> = productDetails

    /**
     * Read-only view, whereas getProductDetails returns the mutable flow itself, so its callers
     * can overwrite that state.
     */
    fun getPurchases(): StateFlow<List<Purchase>> = purchasesFlow

    /*
        ────────────────────────────────────────────────────────────
        `BillingFlowParams` Helpers
        ────────────────────────────────────────────────────────────
     */

    /**
     * Launch the billing flow.
     *
     * @param activity The activity calling this method to launch the flow.
     * @param params The billing flow parameters of the subscription or purchase.
     * @return The billing response code.
     */
    fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): Int {
        // A client that is not ready is only logged; the launch is still attempted and its
        // response code returned.
        if (!billingClient().isReady) {
            Timber.e("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient().launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.d("launchBillingFlow: BillingResponse $responseCode $debugMessage")
        // The outcome of the purchase itself arrives later through onPurchasesUpdated, not through
        // this return value.
        return responseCode
    }
}
