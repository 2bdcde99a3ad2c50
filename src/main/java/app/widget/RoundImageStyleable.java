/*
 * Holds the attribute array for RoundImageView and the index of each attribute within that array,
 * for reading a TypedArray.
 */
package app.widget;

public abstract class RoundImageStyleable {

    /**
     * Each constant is a position in the array below. For example, reading
     * RoundImageView_borderColor fetches entry 10, the first entry after the ten framework
     * attributes.
     */
    public static final int RoundImageView_android_bottomLeftRadius = 8;
    public static final int RoundImageView_android_bottomRightRadius = 9;
    public static final int RoundImageView_android_radius = 5;
    public static final int RoundImageView_android_text = 4;
    public static final int RoundImageView_android_textColor = 3;
    public static final int RoundImageView_android_textSize = 0;
    public static final int RoundImageView_android_textStyle = 2;
    public static final int RoundImageView_android_topLeftRadius = 6;
    public static final int RoundImageView_android_topRightRadius = 7;
    public static final int RoundImageView_android_typeface = 1;
    public static final int RoundImageView_borderColor = 10;
    public static final int RoundImageView_borderWidth = 11;
    /**
     * Indexes 10 to 18 point past the framework attributes to the numeric entries at the end of
     * the array.
     */
    public static final int RoundImageView_displayBorder = 12;
    public static final int RoundImageView_displayLabel = 13;
    public static final int RoundImageView_displayType = 14;
    public static final int RoundImageView_labelBackground = 15;
    public static final int RoundImageView_labelGravity = 16;
    public static final int RoundImageView_labelWidth = 17;
    public static final int RoundImageView_startMargin = 18;
    /**
     * The order here must match the index constants, since moving an entry shifts every read after
     * it. Pass this array to obtainStyledAttributes and read the resulting TypedArray with those
     * constants.
     */
    public static final int[] RoundImageView = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.text,
            android.R.attr.radius,
            android.R.attr.topLeftRadius,
            android.R.attr.topRightRadius,
            android.R.attr.bottomLeftRadius,
            android.R.attr.bottomRightRadius,
            2130903132,     // 10
            2130903133,     // 11
            2130903311,     // 12
            2130903312,     // 13
            2130903314,     // 14
            2130903490,     // 15
            2130903492,     // 16
            2130903495,     // 17
            2130903765,     // 18
    };

}
