package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The splash states, observed by the splash screen. */
public final class ProgressSubject extends MutableLiveData<SplashProgress> {
    public final void emit(SplashProgress progress) {
        setValue(progress);
    }
}
