package com.applovin.impl.mediation.debugger.ui.b;

import android.text.SpannedString;

import sdk.core.internal.mediation.debugger.model.ListItemViewModel;

public class NetworkDetailListItemViewModel extends ListItemViewModel {
    public final b.b_2 category;
    public final String g;
    public final boolean clickable;
    public final int textStyle;
    public final int detailTextStyle;

    /**
     * Copies each builder field into the item, so reassigning builder fields afterwards leaves
     * built items unchanged.
     */
    private NetworkDetailListItemViewModel(Builder builder) {
        super(builder.type);

        category = builder.category;
        text = builder.text;
        detailText = builder.detailText;
        g = builder.d;
        textColor = builder.textColor;
        detailTextColor = builder.detailTextColor;
        textStyle = builder.textStyle;
        detailTextStyle = builder.detailTextStyle;
        clickable = builder.clickable;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public int getTextStyle() {return textStyle;}

    @Override
    public int getDetailTextStyle() {
        return detailTextStyle;
    }

    @Override
    public String toString() {
        return "NetworkDetailListItemViewModel{" +
                "text=" + text +
                ", detailText=" + detailText +
                "}";
    }

    public static class Builder {
        public b.b_2 category;
        public String d;
        public ListItemViewModel.Type type;
        public SpannedString text;
        public SpannedString detailText;
        /**
         * Both colors default to opaque black in ARGB: alpha 0xff, red, green and blue zero.
         */
        public int textColor = 0xff000000;
        public int detailTextColor = 0xff000000;
        public int textStyle;
        public int detailTextStyle;
        public boolean clickable;

        /**
         * The type defaults to DETAIL and items are not clickable; the style fields default to
         * zero and the text fields to null.
         */
        public Builder(b.b_2 category) {
            this.category = category;
            type = ListItemViewModel.Type.DETAIL;
            clickable = false;
        }

        public Builder text(String text) {
            this.text = new SpannedString(text);

            return this;
        }

        public Builder detailText(String detailText) {
            this.detailText = new SpannedString(detailText);

            return this;
        }

        /**
         * Each call returns a new item built from the builder's current values.
         */
        public NetworkDetailListItemViewModel build() {
            return new NetworkDetailListItemViewModel(this);
        }
    }
}
