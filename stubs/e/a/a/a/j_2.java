/* Stand-in for Play billing's ConsumeParams. */
package e.a.a.a;

public class j_2 {
    /** Purchase token to consume. */
    public String a;

    public j_2(Object unused) {
    }
}
