// Stands in for the Play Store's record of what this device's account owns. ONLY TESTS CALL
// recordPurchase and refund: nothing else, no default and no start makes anyone premium.
package com.android.billingclient.api

import java.lang.ref.WeakReference

object PlayStore {

    private class Record(val sku: String, val skuType: String, val token: String) {
        var state = Purchase.PurchaseState.PURCHASED
        var acknowledged = false

        fun toPurchase() = Purchase(token, state, acknowledged)
    }

    private val records = mutableListOf<Record>()
    private val clients = mutableListOf<WeakReference<BillingClient>>()
    private var nextToken = 1

    /**
     * Records that the account bought [sku] (purchased, not yet acknowledged) and tells the
     * listener of every connected client, as the store does when a purchase goes through.
     */
    @Synchronized
    fun recordPurchase(sku: String, skuType: String = BillingClient.SkuType.INAPP) {
        records.removeAll { it.sku == sku }
        val record = Record(sku, skuType, "purchase-token-${nextToken++}")
        records.add(record)
        clients.removeAll { it.get() == null }
        for (client in clients) {
            client.get()?.deliver(BillingResult(BillingClient.BillingResponseCode.OK), listOf(record.toPurchase()))
        }
    }

    /** Refunds [sku]: queryPurchases then reports its purchase with UNSPECIFIED_STATE. */
    @Synchronized
    fun refund(sku: String) {
        records.filter { it.sku == sku }.forEach { it.state = Purchase.PurchaseState.UNSPECIFIED_STATE }
    }

    @Synchronized
    internal fun connect(client: BillingClient) {
        if (clients.none { it.get() === client }) clients.add(WeakReference(client))
    }

    @Synchronized
    internal fun purchases(skuType: String) =
        records.filter { it.skuType == skuType }.map { it.toPurchase() }

    @Synchronized
    internal fun acknowledge(token: String): Int {
        val record = records.find { it.token == token && it.state == Purchase.PurchaseState.PURCHASED }
            ?: return BillingClient.BillingResponseCode.ITEM_NOT_OWNED
        record.acknowledged = true
        return BillingClient.BillingResponseCode.OK
    }
}
