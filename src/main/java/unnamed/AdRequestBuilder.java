package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import java.util.Collections;
import java.util.List;

/** Ad requests, and the app-open ad units used when remote config names none. */
public final class AdRequestBuilder {
    public static final List<String> defaultAdUnitIds = Collections.singletonList("ca-app-pub-0000000000000000/0000000000");
    public static final List<String> defaultSplashAdUnitIds = defaultAdUnitIds;

    public static AdRequest build(Context context) {
        return new AdRequest.Builder().build();
    }
}
