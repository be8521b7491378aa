// Stand-in for the Qonversion billing SDK (see Qonversion.kt).
package com.qonversion.android.sdk.dto.entitlements

class QEntitlement(val isActive: Boolean)
