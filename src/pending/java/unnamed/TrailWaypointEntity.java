package unnamed;

public final class TrailWaypointEntity {
    public final long waypointId;
    public final double longitude;
    public final double latitude;
    public final long time;
    public final String trailId;

    public TrailWaypointEntity(long waypointId, String trailId, double latitude, double longitude, long time) {
        trailId.getClass();
        this.waypointId = waypointId;
        this.trailId = trailId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrailWaypointEntity)) {
            return false;
        }
        TrailWaypointEntity other = (TrailWaypointEntity) object;
        if (this.waypointId != other.waypointId) {
            return false;
        }
        if (!AppGlobals.areEqual(this.trailId, other.trailId)) {
            return false;
        }
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        return this.time == other.time;
    }

    @Override
    public final int hashCode() {
        return ((HashCodes.combine(this.trailId, Long.hashCode(this.waypointId) * 31, 31) + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + Long.hashCode(this.time);
    }

    @Override
    public final String toString() {
        long waypointId = this.waypointId;
        String trailId = this.trailId;
        double latitude = this.latitude;
        double longitude = this.longitude;
        long time = this.time;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TrailWaypointEntity(id=");
        stringBuilder.append(waypointId);
        stringBuilder.append(", trailId=");
        stringBuilder.append(trailId);
        stringBuilder.append(", latitude=");
        stringBuilder.append(latitude);
        stringBuilder.append(", longitude=");
        stringBuilder.append(longitude);
        stringBuilder.append(", time=");
        stringBuilder.append(time);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
