/*
 * Contract for the billing operations, so callers can depend on it rather than on
 * PurchaseRepository.
 */
package com.pelletro.todogs.main

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsResult

interface PurchaseTasks {
    /**
     * Declared nullable, although PurchaseRepository narrows it to a non-null result.
     */
    suspend fun getPurchaseSkuDetails(billingClient: BillingClient): SkuDetailsResult?
    suspend fun handleAcknowledgePurchase(billingClient: BillingClient, purchase: Purchase): BillingResult
}
