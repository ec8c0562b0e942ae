// Stands in for Play Billing 3.x's Purchase and the parameter and result holders around it.
package com.android.billingclient.api

class Purchase internal constructor(
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean
) {
    /**
     * Play Billing also has PENDING; here no purchase is ever pending.
     */
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null

        fun setPurchaseToken(token: String) = apply { this.token = token }

        fun build() = AcknowledgePurchaseParams(checkNotNull(token) { "A purchase token is required" })
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

/**
 * Real SkuDetails come from Play's JSON with price and title; this one holds only sku and type.
 */
class SkuDetails internal constructor(val sku: String, val type: String)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String? = null

        fun setSkusList(skus: List<String>) = apply { this.skus = skus.toList() }

        fun setType(type: String) = apply { this.type = type }

        fun build() = SkuDetailsParams(skus, checkNotNull(type) { "A sku type is required" })
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }

        fun build() = BillingFlowParams(checkNotNull(skuDetails) { "SkuDetails are required" })
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
