package unnamed

import com.google.gson.annotations.SerializedName as on2

class RangeOption {
    /**
     * Nothing in this class assigns it, so it keeps the default 0.
     */
    @on2("all")
    private var scope: Int = 0
}
