/*
 * A Gson model holding one pod name from the JSON key "pod".
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PodHolder {

    @SerializedName("pod")     private var podName : String?   = null;
}
