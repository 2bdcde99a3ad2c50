/*
 * Three gender values, with ordinals UNKNOWN 0, MALE 1 and FEMALE 2.
 */
package ads.model;

public enum Gender {

    UNKNOWN,
    MALE,
    FEMALE
}
