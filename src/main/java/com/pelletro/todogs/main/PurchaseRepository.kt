/*
 * Wraps the two Google Play Billing calls the app makes: looking up store details for one in-app
 * product and acknowledging a completed purchase. Each method uses the BillingClient its caller
 * passes in and keeps no state of its own. Both calls run on Dispatchers.IO and suspend until the
 * library returns its result.
 */
package com.pelletro.todogs.main

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepository @Inject constructor() : PurchaseTasks {


    override suspend fun getPurchaseSkuDetails(billingClient: BillingClient): SkuDetailsResult {
        val skuList = ArrayList<String>()
        skuList.add("todogs.premium")
        val params = SkuDetailsParams.newBuilder()
        // INAPP marks the product as a one-time purchase rather than a subscription.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        return withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
    }

    override suspend fun handleAcknowledgePurchase(
        billingClient: BillingClient,
        purchase: Purchase
    ): BillingResult {
        // The purchase token is what identifies this particular purchase to Play when it is
        // acknowledged.
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
        return withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
        }
    }

}
