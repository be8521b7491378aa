// Stand-in for the Qonversion billing SDK (see Qonversion.kt).
package com.qonversion.android.sdk.dto.products

import java.math.BigDecimal

class QProduct(val qonversionID: String, val prettyPrice: String?, val price: BigDecimal?, val trialDuration: QTrialDuration)

enum class QTrialDuration { NotAvailable, ThreeDays, Week, TwoWeeks, Month, TwoMonths, ThreeMonths, SixMonths, Year }
