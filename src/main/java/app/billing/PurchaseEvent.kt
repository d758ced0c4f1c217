package app.billing

/**
 * Outcome of a purchase attempt, emitted on [BillingManager.purchaseEvents].
 */
sealed class PurchaseEvent {
    data class Success(val sku: String) : PurchaseEvent()

    data class Error(val responseCode: Int, val message: String) : PurchaseEvent()

    data object Idle : PurchaseEvent()
}
