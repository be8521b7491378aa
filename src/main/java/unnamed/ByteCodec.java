/*
 * Maps a WeatherCondition, by its ordinal, to a text color and an icon resource id, with hr
 * choosing a night variant for the first two conditions, and checks that a distance is a positive
 * finite number.
 */
package unnamed;

import com.ixbezo.compasspro.R;

import kotlin.NoWhenBranchMatchedException;

public abstract class ByteCodec {
    public static final float[] FACTORS = {2.0F, -3.0F, 1.0F, -4.0F};
    public static final float[] ANGLES = {0.0F, 45.0F, 90.0F, 135.0F};

    /**
     * Ordinals 0 to 7 are handled and any other ordinal throws NoWhenBranchMatchedException.
     * Ordinals 2 and 7 share the secondary text color and 3 and 4 share the rain color, so only 0
     * and 1 depend on hr.
     */
    public static int getWeatherTextColor(WeatherCondition con, boolean hr) {
        switch (con.ordinal()) {
            case 0:
                return (hr ? R.color.tool_moon_lit : R.color.tool_sun);
            case 1:
                return (hr ? R.color.compass_text_secondary : R.color.tool_sun);
            case 2:
            case 7:
                return R.color.compass_text_secondary;
            case 3:
            case 4:
                return R.color.weather_rain;
            case 5:
                return R.color.compass_warn;
            case 6:
                return R.color.compass_text_primary;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each ordinal from 0 to 7 has its own icon; for 0 and 1, hr picks the moon variant over the
     * sun variant.
     */
    public static int getWeatherIcon(WeatherCondition con, boolean hr) {
        switch (con.ordinal()) {
            case 0:
                return (hr ? R.drawable.ic_lucide_moon : R.drawable.ic_lucide_sun);
            case 1:
                return (hr ? R.drawable.ic_lucide_cloud_moon : R.drawable.ic_lucide_cloud_sun);
            case 2:
                return R.drawable.ic_lucide_cloud;
            case 3:
                return R.drawable.ic_lucide_cloud_drizzle;
            case 4:
                return R.drawable.ic_lucide_cloud_rain;
            case 5:
                return R.drawable.ic_lucide_cloud_lightning;
            case 6:
                return R.drawable.ic_lucide_snowflake;
            case 7:
                return R.drawable.ic_lucide_cloud_fog;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static boolean isValidDistance(Float distance) {
        // Null, NaN (its absolute value fails the <= test), both infinities, zero and negatives
        // all give false; 0.0F fails the final > 0 test, while 12.5F passes.
        return (distance != null && Math.abs(distance) <= Float.MAX_VALUE && (distance > 0));
    }
}
