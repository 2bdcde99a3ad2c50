package ad.interstitial.ui;

/** Stand-in for the compiler-made argument of a private constructor's accessor (empty). */
public class ConstructorTag {
}
