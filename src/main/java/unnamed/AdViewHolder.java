package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A full-screen ad page of the onboarding; its close button goes on. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final CompassOnboardingAdapter adapter;
    public final ItemOnboardingNativeFullBinding label;

    public AdViewHolder(CompassOnboardingAdapter adapter, ItemOnboardingNativeFullBinding label) {
        super(label.root);
        this.adapter = adapter;
        this.label = label;
        label.closeButton.setOnClickListener(v -> adapter.onDismiss.invoke());
    }
}
