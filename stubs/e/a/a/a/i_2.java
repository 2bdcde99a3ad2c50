/*
 * Stand-in for Play billing's BillingResult: a response code (0 OK, 1 user canceled, 2 service
 * unavailable, 3 billing unavailable, 5 developer error, -1 service disconnected, -2 feature not
 * supported, -3 service timeout, ...) with a debug message.
 */
package e.a.a.a;

public class i_2 {
    /** Response code. */
    public int a;
    /** Debug message. */
    public String b;

    public static a a() {
        return new a();
    }

    public static class a {
        public int a;
        public String b;

        public i_2 a() {
            i_2 result = new i_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
