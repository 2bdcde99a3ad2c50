/*
 * Empty abstract base type that has no fields or methods of its own.
 */
package ads.mediation.tasks;

public abstract class MediatedRequestBase {
}
