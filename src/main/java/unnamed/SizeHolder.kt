package unnamed

import com.google.gson.annotations.SerializedName as SizeMarker

class SizeHolder {
    /**
     * Private and zero by default, so only this class can change it.
     */
    @SizeMarker("3h")
    private var amount: Double = 0.0
}
