// Stand-in for the Qonversion billing SDK (see Qonversion.kt).
package com.qonversion.android.sdk.dto

enum class QLaunchMode { Analytics, SubscriptionManagement }

class QonversionError(val code: QonversionErrorCode, val additionalMessage: String)

enum class QonversionErrorCode { BillingUnavailable, CanceledPurchase }
