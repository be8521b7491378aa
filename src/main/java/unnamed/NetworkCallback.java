package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/** When the network comes back, the ad session takes up loading again. */
public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        AdManager.mainHandler.post(() -> {
            AdChainLoader session = AdManager.adSession;
            if (session != null) {
                session.evictExpired();
            }
        });
    }
}
