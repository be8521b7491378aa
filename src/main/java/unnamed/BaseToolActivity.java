package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Base of every tool screen: inflates the screen's binding, shows it and hands over to
 * {@link #setupViews}; helpers for the system-bar insets, the shared header and the ad slot.
 */
public abstract class BaseToolActivity<B extends ViewBinding> extends AppCompatActivity {
    private B binding;

    public abstract B inflateBinding(LayoutInflater inflater);

    public abstract void setupViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews(savedInstanceState);
    }

    public B getBinding() {
        return binding;
    }

    /** Pads root by the system bars, so the screen's content stays clear of them. */
    public static void applyInsets(View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** The header's title; back closes the screen, info opens the tool's info sheet. */
    public void setupHeader(ToolItemBinding header, int titleRes, int bodyRes) {
        header.titleView.setText(titleRes);
        header.subView.setOnClickListener(new ClickActionListener(this, (byte) 7));
        header.imageView.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putInt("title", titleRes);
            args.putInt("body", bodyRes);
            ToolInfoSheet sheet = new ToolInfoSheet();
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "ToolInfoSheet");
        });
    }

    /** The banner slot (hidden for those who bought the app). */
    public void setupAds(RelativeLayout container) {
        new BannerAdManager(this, container).attachListeners();
    }

    /** Puts the text on the clipboard. */
    public void copyText(String text) {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(getTitle(), text));
    }
}
