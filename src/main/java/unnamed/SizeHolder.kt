/*
 * Gson maps the JSON key "3h" into a private double that defaults to 0.0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SizeHolder {
    @SerializedName("3h")
    private var amount: Double = 0.0
}
