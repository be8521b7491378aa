// Stand-in for the Qonversion billing SDK: no store is reachable here, so the user holds no
// entitlement and stays unpaid: a purchase fails and a restore finds nothing. The project's products
// (a weekly and a yearly subscription) are listed with their prices.
package com.qonversion.android.sdk

import android.app.Activity
import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.QonversionErrorCode
import com.qonversion.android.sdk.dto.products.QProduct
import com.qonversion.android.sdk.dto.products.QTrialDuration
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import com.qonversion.android.sdk.listeners.QonversionProductsCallback
import java.math.BigDecimal

interface Qonversion {
    fun checkEntitlements(callback: QonversionEntitlementsCallback)
    fun products(callback: QonversionProductsCallback)
    fun purchase(context: Activity, product: QProduct, callback: QonversionEntitlementsCallback)
    fun restore(callback: QonversionEntitlementsCallback)

    companion object {
        private var instance: Qonversion? = null

        @JvmStatic
        fun initialize(config: QonversionConfig): Qonversion = NoStore().also { instance = it }

        @JvmStatic
        @get:JvmName("getSharedInstance")
        val shared: Qonversion
            get() = instance ?: throw UninitializedPropertyAccessException("Qonversion has not been initialized")
    }
}

/**
 * Callbacks run at once inside the call, unlike the SDK, which answers once its servers or the
 * store reply.
 */
private class NoStore : Qonversion {
    private val products = listOf(
        QProduct("weekly", "$2.99", BigDecimal("2.99"), QTrialDuration.NotAvailable),
        QProduct("yearly", "$29.99", BigDecimal("29.99"), QTrialDuration.ThreeDays),
    ).associateBy { it.qonversionID }

    override fun checkEntitlements(callback: QonversionEntitlementsCallback) = callback.onSuccess(emptyMap())

    override fun products(callback: QonversionProductsCallback) = callback.onSuccess(products)

    override fun purchase(context: Activity, product: QProduct, callback: QonversionEntitlementsCallback) =
        callback.onError(QonversionError(QonversionErrorCode.BillingUnavailable, "No store is reachable"))

    override fun restore(callback: QonversionEntitlementsCallback) = callback.onSuccess(emptyMap())
}

class QonversionConfig(val context: Context, val projectKey: String, val launchMode: QLaunchMode) {
    class Builder(private val context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        fun build() = QonversionConfig(context, projectKey, launchMode)
    }
}
