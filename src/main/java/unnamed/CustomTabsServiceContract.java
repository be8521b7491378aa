/*
 * Declares the binder interface descriptor, built from the string by turning each '$' into '.'.
 */
package unnamed;

import android.os.IInterface;

public interface CustomTabsServiceContract extends IInterface {
  static String descriptor = "android$support$customtabs$ICustomTabsService".replace('$', '.');
}
