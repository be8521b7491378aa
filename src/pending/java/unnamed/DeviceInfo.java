/*
 * Immutable record of device traits (architecture, model, cores, RAM, disk space, simulator flag,
 * state, manufacturer and model class) declared as a p50 subtype. equals compares all nine fields
 * and hashCode mixes the same nine in the same order, so equal objects hash alike.
 */
package unnamed;

public final class DeviceInfo extends p50 {

    public final int arch;

    public final String model;

    public final int cores;

    public final long ram;

    public final long diskSpace;

    public final boolean simulator;

    public final int state;

    public final String manufacturer;

    public final String modelClass;

    public DeviceInfo(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof p50) {
            // After the p50 check the object is treated as a DeviceInfo and fields are compared in
            // declaration order, stopping at the first difference; strings use equals, numbers and
            // flags use ==.
            DeviceInfo device = (DeviceInfo) ((p50) o);
            if (this.arch == device.arch) {
                if (this.model.equals(device.model)) {
                    if (this.cores == device.cores) {
                        if (this.ram == device.ram) {
                            if (this.diskSpace == device.diskSpace) {
                                if (this.simulator == device.simulator) {
                                    if (this.state == device.state) {
                                        if (this.manufacturer.equals(device.manufacturer)) {
                                            if (this.modelClass.equals(device.modelClass)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step xors a field into h and multiplies by 1000003 with int overflow; e.g. arch 2
        // first gives 1000003 ^ 2 = 1000001 before the multiply. The last field is xored in
        // without a final multiply.
        int h = 1000003;
        h = (h ^ this.arch) * 1000003;
        h = (h ^ this.model.hashCode()) * 1000003;
        h = (h ^ this.cores) * 1000003;
        long ram = this.ram;
        // A long is folded by xoring its high and low 32 bits, the same result as Long.hashCode.
        h = (h ^ (int) ((ram >>> 32) ^ ram)) * 1000003;
        long disk = this.diskSpace;
        h = (h ^ (int) ((disk >>> 32) ^ disk)) * 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h = (h ^ (this.simulator ? 1231 : 1237)) * 1000003;
        h = (h ^ this.state) * 1000003;
        h = (h ^ this.manufacturer.hashCode()) * 1000003;
        return (h ^ this.modelClass.hashCode());
    }

    @Override
    public String toString() {
        // The label reads "Device{" rather than the class name.
        return "Device{" + "arch=" + this.arch + ", model=" + this.model + ", cores=" + this.cores + ", ram=" + this.ram + ", diskSpace=" + this.diskSpace + ", simulator=" + this.simulator + ", state=" + this.state + ", manufacturer=" + this.manufacturer + ", modelClass=" + this.modelClass + "}";
    }
}
