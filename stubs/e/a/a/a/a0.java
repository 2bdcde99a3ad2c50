/* Stand-in for Play billing's fixed results that the billing client reports. */
package e.a.a.a;

public class a0 {
    public static final i_2 c = result(3, "Billing service unavailable on device.");
    public static final i_2 d = result(5, "Client is already in the process of connecting to billing service.");
    public static final i_2 g = result(5, "SKU type can't be empty.");
    public static final i_2 h = result(-2, "Client does not support extra params.");
    public static final i_2 k = result(0, "");
    public static final i_2 l = result(-1, "Service connection is disconnected.");
    public static final i_2 m = result(-3, "Timeout communicating with service.");
    public static final i_2 n = result(-2, "Client does not support subscriptions.");
    public static final i_2 o = result(-2, "Client does not support subscription update.");

    private static i_2 result(int responseCode, String debugMessage) {
        i_2.a builder = i_2.a();
        builder.a = responseCode;
        builder.b = debugMessage;
        return builder.a();
    }
}
