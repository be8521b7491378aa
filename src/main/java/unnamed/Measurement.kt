/*
 * A Gson model for one measurement record: latitude, longitude, an ISO date string, an integer
 * date and a value, each mapped to the JSON key in its annotation. Only the value can be read,
 * through getValue.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Measurement {

    @SerializedName("lat")        private var latitude  : Double? = null;
    @SerializedName("lon")        private var longitude : Double? = null;
    @SerializedName("date_iso")   private var isoDate   : String? = null;
    @SerializedName("date")       private var date      : Int?    = null
    @SerializedName("value")      private var valDouble : Double? = null;

    fun getValue() : Double? = valDouble
}
