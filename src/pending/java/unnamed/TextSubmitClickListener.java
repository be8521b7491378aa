package unnamed;

import android.view.View;

public final class TextSubmitClickListener
implements View.OnClickListener {
    public final PlaceEditBinding owner;
    public final Place target;
    public final double latitude;
    public final double longitude;

    public TextSubmitClickListener(PlaceEditBinding owner, Place target, double latitude, double longitude) {
        this.owner = owner;
        this.target = target;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(View view) {
        PlaceEditBinding owner = this.owner;
        PlaceDialogBinding binding = owner.binding;
        binding.getClass();
        String text = binding.nameInput.getText().toString();
        no2.w(AppGlobals.lifecycleScope(owner.v()), null, null, new PlaceSaver(this.target, owner, text, this.latitude, this.longitude, null), 3);
    }
}
