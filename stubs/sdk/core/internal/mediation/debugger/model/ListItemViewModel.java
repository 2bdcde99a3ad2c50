package sdk.core.internal.mediation.debugger.model;

import android.text.SpannedString;

/** Stand-in for the ad SDK's mediation debugger list row. */
public abstract class ListItemViewModel {
    public final Type type;
    public SpannedString text;
    public SpannedString detailText;
    public int textColor;
    public int detailTextColor;

    protected ListItemViewModel(Type type) {
        this.type = type;
    }

    public boolean isClickable() {
        return false;
    }

    public int getTextStyle() {
        return 0;
    }

    public int getDetailTextStyle() {
        return 0;
    }

    public enum Type {
        DETAIL
    }
}
