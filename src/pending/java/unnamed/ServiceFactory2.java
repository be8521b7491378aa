/*
 * Returns one of three fields of its gk6 owner, picked by mode: 1 returns y as bg4, 0 returns z as
 * vf4, and any other mode returns x as dg4.
 */
package unnamed;

public final class ServiceFactory2
implements ed6 {
    public final byte mode;
    public final gk6 owner;

    public ServiceFactory2(gk6 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object i() {
        switch (this.mode) {
            default: {
                return (dg4) this.owner.x;
            }
            case 1: {
                return (bg4) this.owner.y;
            }
            case 0:
        }
        return (vf4) this.owner.z;
    }
}
