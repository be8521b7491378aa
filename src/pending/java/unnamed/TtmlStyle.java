/*
 * Holds the style attributes of a TTML element, using -1, null or Float.MAX_VALUE to mark an
 * attribute as unset. inherit fills only the unset attributes from another style, so values
 * already set on this style always win. A null argument leaves the style unchanged, and id is
 * never copied.
 */
package unnamed;

import android.text.Layout;

public final class TtmlStyle {
    public int backgroundColor;
    public int bold = -1;
    public int fontColor;
    public String fontFamily;
    public float fontSize;
    public int fontSizeUnit;
    /**
     * Colors use separate flags because every int is a valid color, so no sentinel value can mean
     * unset.
     */
    public boolean hasBackgroundColor;
    public boolean hasFontColor;
    public String id;
    public int italic;
    public int linePadding;
    public String linePosition;
    public int lineThrough;
    public Layout.Alignment multiRowAlignment;
    public float position;
    public String regionId;
    public RubyTextSpec rubyText;
    public int rubyPosition;
    public Layout.Alignment textAlignment;
    public int underline;
    public int verticalType;

    /**
     * Fields not set here keep their defaults: both colors start with their flags false, and the
     * string, alignment and ruby fields start null.
     */
    public TtmlStyle() {
        int i = -1;
        this.italic = -1;
        this.underline = -1;
        this.lineThrough = -1;
        this.fontSizeUnit = -1;
        this.rubyPosition = i;
        this.verticalType = i;
        this.linePadding = i;
        // Float.MAX_VALUE is the unset marker that inherit tests for position.
        this.position = Float.MAX_VALUE;
    }

    public final void inherit(TtmlStyle ttmlStyle) {
        if (ttmlStyle != null) {
            if (!this.hasFontColor && ttmlStyle.hasFontColor) {
                this.fontColor = ttmlStyle.fontColor;
                this.hasFontColor = true;
            }
            if (this.underline == -1) {
                this.underline = ttmlStyle.underline;
            }
            if (this.lineThrough == -1) {
                this.lineThrough = ttmlStyle.lineThrough;
            }
            if (this.fontFamily == null) {
                String str = ttmlStyle.fontFamily;
                if (str != null) {
                    this.fontFamily = str;
                }
            }
            if (this.bold == -1) {
                this.bold = ttmlStyle.bold;
            }
            if (this.italic == -1) {
                this.italic = ttmlStyle.italic;
            }
            if (this.verticalType == -1) {
                this.verticalType = ttmlStyle.verticalType;
            }
            if (this.textAlignment == null) {
                Layout.Alignment alignment2 = ttmlStyle.textAlignment;
                if (alignment2 != null) {
                    this.textAlignment = alignment2;
                }
            }
            if (this.multiRowAlignment == null) {
                Layout.Alignment alignment = ttmlStyle.multiRowAlignment;
                if (alignment != null) {
                    this.multiRowAlignment = alignment;
                }
            }
            if (this.linePadding == -1) {
                this.linePadding = ttmlStyle.linePadding;
            }
            // Size is copied together with its unit, so the number is never paired with a unit it
            // was not measured in.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = ttmlStyle.fontSizeUnit;
                this.fontSize = ttmlStyle.fontSize;
            }
            if (this.rubyText == null) {
                this.rubyText = ttmlStyle.rubyText;
            }
            if (this.position == Float.MAX_VALUE) {
                this.position = ttmlStyle.position;
            }
            if (this.linePosition == null) {
                this.linePosition = ttmlStyle.linePosition;
            }
            if (this.regionId == null) {
                this.regionId = ttmlStyle.regionId;
            }
            if (!this.hasBackgroundColor && ttmlStyle.hasBackgroundColor) {
                this.backgroundColor = ttmlStyle.backgroundColor;
                this.hasBackgroundColor = true;
            }
            // Unlike the other int fields, rubyPosition is copied only when the parent's value is
            // set; either way it stays -1 when neither style sets it.
            if (this.rubyPosition == -1) {
                int i2 = ttmlStyle.rubyPosition;
                if (i2 != -1) {
                    this.rubyPosition = i2;
                }
            }
        }
    }
}
