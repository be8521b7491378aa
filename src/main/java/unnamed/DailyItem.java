/*
 * Carries one day's forecast between Android components as a Parcelable. writeToParcel and CREATOR
 * must handle the fields in exactly the same order. The nullable rain value goes through
 * writeValue and readValue so that null survives the round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day of the daily forecast handed to the hourly screen: time in epoch seconds, temperatures in °C,
 * rain chance 0..1 (null when unknown), the day's bounds in epoch milliseconds.
 */
public final class DailyItem implements Parcelable {
    public final int time;
    public final double tempDay;
    public final double tempMin;
    public final double tempMax;
    public final int conditionCode;
    public final Double rain;
    public final long dayEnd;
    public final long dayStart;

    /**
     * The constructor takes dayEnd before dayStart, and createFromParcel depends on that order
     * when it reads the two trailing longs.
     */
    public DailyItem(int time, double tempDay, double tempMin, double tempMax, int conditionCode, Double rain,
            long dayEnd, long dayStart) {
        this.time = time;
        this.tempDay = tempDay;
        this.tempMin = tempMin;
        this.tempMax = tempMax;
        this.conditionCode = conditionCode;
        this.rain = rain;
        this.dayEnd = dayEnd;
        this.dayStart = dayStart;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeDouble(tempDay);
        dest.writeDouble(tempMin);
        dest.writeDouble(tempMax);
        dest.writeInt(conditionCode);
        // writeValue records the type along with the value, so a null rain comes back as null
        // rather than 0.
        dest.writeValue(rain);
        dest.writeLong(dayEnd);
        dest.writeLong(dayStart);
    }

    public static final Creator<DailyItem> CREATOR = new Creator<DailyItem>() {
        @Override
        public DailyItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read takes the next field in the
            // order writeToParcel wrote it.
            return new DailyItem(in.readInt(), in.readDouble(), in.readDouble(), in.readDouble(), in.readInt(),
                    (Double) in.readValue(Double.class.getClassLoader()), in.readLong(), in.readLong());
        }

        @Override
        public DailyItem[] newArray(int size) {
            return new DailyItem[size];
        }
    };
}
