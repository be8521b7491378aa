package unnamed;

import com.ixbezo.compasspro.R;

import java.util.Arrays;
import java.util.List;

/** The icon of a saved place; key is what the places table stores. */
public enum DirectionIcon {
    HOME("home", R.drawable.ic_place_home, 0xFF42A5F5, "Home", PlaceCategory.HOME_WORK),
    FLAG("flag", R.drawable.ic_place_flag, 0xFF66BB6A, "Flag", PlaceCategory.OUTDOOR),
    FOOD("food", R.drawable.ic_place_food, 0xFFFFA726, "Food", PlaceCategory.FOOD);

    public static final List<DirectionIcon> ICONS = Arrays.asList(values());

    public final String key;
    public final int iconRes;
    public final int color;
    public final String description;
    public final PlaceCategory category;

    DirectionIcon(String key, int iconRes, int color, String description, PlaceCategory category) {
        this.key = key;
        this.iconRes = iconRes;
        this.color = color;
        this.description = description;
        this.category = category;
    }

    /** The icon with this key or description; HOME for an unknown or null one. */
    public static DirectionIcon parse(String text) {
        for (DirectionIcon icon : ICONS) {
            if (icon.key.equals(text) || icon.description.equals(text)) return icon;
        }
        return HOME;
    }
}
