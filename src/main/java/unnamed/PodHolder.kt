package unnamed

import com.google.gson.annotations.SerializedName as JsonName

class PodHolder {

    /**
     * Bound to the JSON key "pod"; stays null unless populated.
     */
    @JsonName("pod")     private var podName : String?   = null;
}
