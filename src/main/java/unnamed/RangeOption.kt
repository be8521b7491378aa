/*
 * Maps the JSON key "all" onto a private Int that Gson fills.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class RangeOption {
    @SerializedName("all")
    private var scope: Int = 0
}
