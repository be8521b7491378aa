// Stand-in for the Qonversion billing SDK: no store is reachable here, so the user holds no
// entitlement and stays unpaid.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback

interface Qonversion {
    fun checkEntitlements(callback: QonversionEntitlementsCallback)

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

private class NoStore : Qonversion {
    override fun checkEntitlements(callback: QonversionEntitlementsCallback) = callback.onSuccess(emptyMap())
}

class QonversionConfig(val context: Context, val projectKey: String, val launchMode: QLaunchMode) {
    class Builder(private val context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        fun build() = QonversionConfig(context, projectKey, launchMode)
    }
}
