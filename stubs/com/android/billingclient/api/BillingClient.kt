// Stands in for Play Billing 3.x's BillingClient: it talks to PlayStore, which answers unpaid
// unless a test records a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Play Billing 3's build throws unless this was called; here skipping it changes nothing.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(checkNotNull(listener) { "A PurchasesUpdatedListener is required" })
    }

    fun startConnection(listener: BillingClientStateListener) {
        PlayStore.connect(this)
        onMainThread { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(BillingResult(BillingResponseCode.OK), PlayStore.purchases(skuType))

    // The stand-in store sells nothing: the flow opens and the user leaves it.
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        deliver(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun deliver(result: BillingResult, purchases: List<Purchase>?) =
        onMainThread { listener.onPurchasesUpdated(result, purchases) }

    private fun onMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class BillingResult(val responseCode: Int)

/**
 * Play answers only for skus it sells, with prices; here every requested sku gets details with
 * just its id and type.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) = SkuDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK),
    params.skus.map { SkuDetails(it, params.type) }
)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams) =
    BillingResult(PlayStore.acknowledge(params.purchaseToken))
