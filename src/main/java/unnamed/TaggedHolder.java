package unnamed;

import android.content.SharedPreferences;

/**
 * One object serves many roles. The constructor fixes tag, and every method casts value to the
 * type its role expects. Calling a method meant for a different role fails with
 * ClassCastException.
 */
public final class TaggedHolder {
   public final byte tag;
   public Object value;

   public TaggedHolder(Object value, byte tag) {
      this.tag = tag;
      this.value = value;
   }

   /**
    * Stores the widget location in preferences. Doubles are kept as raw long bits because
    * SharedPreferences has no double type, and a null accuracy is stored as -1.
    */
   public void saveLocation(double latitude, double longitude, Float locAccuracy, long locTime) {
      SharedPreferences preferences = (SharedPreferences)this.value;
      boolean hasLatitude = preferences.contains("WIDGET_LAT_BITS");
      float noAccuracy = -1.0F;
      WeatherLocation saved = null;
      // A stored location counts only when both coordinate keys exist. Otherwise the new location
      // is always written.
      if(hasLatitude && preferences.contains("WIDGET_LNG_BITS")) {
         float accuracy = preferences.getFloat("WIDGET_ACCURACY", -1.0F);
         double savedLatitude = Double.longBitsToDouble(preferences.getLong("WIDGET_LAT_BITS", 0L));
         double savedLongitude = Double.longBitsToDouble(preferences.getLong("WIDGET_LNG_BITS", 0L));
         // A negative stored accuracy reads back as null.
         Float savedAccuracy = accuracy >= 0.0F ? Float.valueOf(accuracy) : null;
         long savedTime = preferences.getLong("WIDGET_LOC_TIME", 0L);
         saved = new WeatherLocation(savedLatitude, savedLongitude, savedAccuracy, savedTime);
      }

      // Skip the write when the stored location is recent and close enough.
      if(saved != null && locTime - saved.recordedAt < 300000L && Math.abs(saved.latitude - latitude) < 0.001D && Math.abs(saved.longitude - longitude) < 0.001D) {
         return;
      }

      ((SharedPreferences)this.value).edit().putLong("WIDGET_LAT_BITS", Double.doubleToRawLongBits(latitude)).putLong("WIDGET_LNG_BITS", Double.doubleToRawLongBits(longitude)).putFloat("WIDGET_ACCURACY", locAccuracy != null ? locAccuracy.floatValue() : noAccuracy).putLong("WIDGET_LOC_TIME", locTime).apply();
   }
}
