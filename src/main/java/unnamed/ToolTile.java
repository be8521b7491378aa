package unnamed;

/** A tool shown on the onboarding's tools page: icon, its colours and its name. */
public final class ToolTile {
    public final int iconRes;
    public final int colorRes;
    public final int bgColorRes;
    public final int labelRes;

    public ToolTile(int iconRes, int colorRes, int bgColorRes, int labelRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.bgColorRes = bgColorRes;
        this.labelRes = labelRes;
    }
}
