package unnamed

import com.google.gson.annotations.SerializedName as JsonName

class Measurement {

    @JsonName("lat")        private var latitude  : Double? = null;
    @JsonName("lon")        private var longitude : Double? = null;
    @JsonName("date_iso")   private var isoDate   : String? = null;
    @JsonName("date")       private var date      : Int?    = null
    @JsonName("value")      private var valDouble : Double? = null;

    /**
     * Only the value is exposed; it is null unless "value" was populated.
     */
    fun getValue() : Double? = valDouble
}
