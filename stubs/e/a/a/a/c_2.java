/*
 * Stand-in for Play billing's listener of acknowledge results; the app implements it without
 * methods.
 */
package e.a.a.a;

public interface c_2 {
}
