/*
 * Abstract Resources subclass for further extension; its only constructor passes null to the
 * one-argument Resources constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourcesStub extends Resources {


    protected ResourcesStub() {
        super(null);
    }
}
