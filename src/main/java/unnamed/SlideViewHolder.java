/*
 * In its constructor it builds one dot view per ContentPage in the adapter's items and keeps the
 * dots in list order. It then wires both buttons to the adapter's callbacks.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.compasspro.R;

import java.util.ArrayList;
import java.util.List;

/** An onboarding slide: its dots, one per slide, and its buttons, which go on to the next page. */
public final class SlideViewHolder extends RecyclerView.ViewHolder {
    public final CompassOnboardingAdapter adapter;
    public final ViewOnboardingSlideBinding binding;
    public final float scale;
    public final List<View> dots = new ArrayList<>();

    public SlideViewHolder(CompassOnboardingAdapter adapter, ViewOnboardingSlideBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.scale = binding.root.getResources().getDisplayMetrics().density;
        for (OnboardingPage page : adapter.items) {
            if (page instanceof ContentPage) {
                View dot = new View(binding.root.getContext());
                dot.setBackgroundResource(R.drawable.bg_onboarding_dot);
                // The 6 dp size is converted to pixels with the density and truncated, so density
                // 2.75 gives (int) 16.5 = 16 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * scale), (int) (6 * scale));
                params.setMarginEnd((int) (6 * scale));
                binding.layDots.addView(dot, params);
                dots.add(dot);
            }
        }
        binding.nextButton.setOnClickListener(v -> {
            // Each tap reads the page at the holder's current position, so a recycled holder acts
            // for the slide it now shows; that page must be a ContentPage.
            ContentPage slide = (ContentPage) adapter.items.get(getBindingAdapterPosition());
            (slide.allowLocation ? adapter.onAllowLocation : adapter.onNext).invoke();
        });
        binding.notNowButton.setOnClickListener(v -> adapter.onNext.invoke());
    }
}
