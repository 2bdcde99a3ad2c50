package com.applovin.impl.mediation.debugger.ui.b;

import android.text.SpannedString;

import sdk.core.internal.mediation.debugger.model.ListItemViewModel;

public class NetworkDetailListItemViewModel extends ListItemViewModel {
    public final b.b_2 f;
    public final String g;
    public final boolean j;
    public final int h;
    public final int i;

    /**
     * Copies each builder field into the item, so reassigning builder fields afterwards leaves
     * built items unchanged.
     */
    private NetworkDetailListItemViewModel(a builder) {
        super(builder.g);

        f = builder.a_3;
        text = builder.b;
        detailText = builder.c;
        g = builder.d;
        textColor = builder.e_3;
        detailTextColor = builder.f;
        h = builder.h;
        i = builder.i;
        j = builder.j;
    }

    @Override
    public boolean isClickable() {
        return j;
    }

    @Override
    public int getTextStyle() {return h;}

    @Override
    public int getDetailTextStyle() {
        return i;
    }

    @Override
    public String toString() {
        return "NetworkDetailListItemViewModel{" +
                "text=" + text +
                ", detailText=" + detailText +
                "}";
    }

    public static class a {
        public b.b_2 a_3;
        public String d;
        public ListItemViewModel.Type g;
        public SpannedString b;
        public SpannedString c;
        /**
         * Both colors default to opaque black in ARGB: alpha 0xff, red, green and blue zero.
         */
        public int e_3 = 0xff000000;
        public int f = 0xff000000;
        public int h;
        public int i;
        public boolean j;

        /**
         * The type defaults to DETAIL and items are not clickable; the style fields default to
         * zero and the text fields to null.
         */
        public a(b.b_2 category) {
            this.a_3 = category;
            g = ListItemViewModel.Type.DETAIL;
            j = false;
        }

        public a a(String text) {
            this.b = new SpannedString(text);

            return this;
        }

        public a c(String detailText) {
            this.c = new SpannedString(detailText);

            return this;
        }

        /**
         * Each call returns a new item built from the builder's current values.
         */
        public NetworkDetailListItemViewModel b() {
            return new NetworkDetailListItemViewModel(this);
        }
    }
}
