/*
 * Click handler for the place edit sheet. When clicked, it reads the text currently in the sheet's
 * name field and launches a PlaceSaver coroutine with the stored place and coordinates.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TextSubmitClickListener
implements View.OnClickListener {
    public final PlaceEditSheet owner;
    public final Place target;
    public final double latitude;
    public final double longitude;

    public TextSubmitClickListener(PlaceEditSheet owner, Place target, double latitude, double longitude) {
        this.owner = owner;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(View view) {
        PlaceEditSheet owner = this.owner;
        PlaceEditBinding binding = owner.getBinding();
        binding.getClass();
        String text = binding.edtName.getText().toString();
        // The coroutine runs on the sheet's view lifecycle scope, so it is cancelled if the
        // sheet's view is destroyed before the save finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaceSaver(this.target, owner, text, this.latitude, this.longitude));
    }
}
