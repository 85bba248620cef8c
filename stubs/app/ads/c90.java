/*
 * Holds public mv1 fields and static accessors that each take a component; the accessors ignore
 * the component passed in and never read its fields, so assigning a field does not change any
 * accessor's null result.
 */
package app.ads;

/**
 * Stand-in for the Mobile Ads SDK's parent Dagger component (not served here): its providers
 * are not rebuilt, so each field and accessor reads null.
 */
public class c90 {
    public mv1 A;
    public mv1 G;
    public mv1 H;
    public mv1 I;
    public mv1 J;
    public mv1 O;
    public mv1 R;
    public mv1 S;
    public mv1 W;
    public mv1 c0;
    public mv1 d0;
    public mv1 e0;
    public mv1 f0;
    public mv1 g0;
    public mv1 h0;
    public mv1 i;
    public mv1 j;
    public mv1 j0;
    public mv1 k0;
    public mv1 m0;
    public mv1 n0;
    public mv1 o;
    public mv1 p;
    public mv1 r;
    public mv1 s;
    public mv1 v;
    public mv1 x;
    public mv1 z;

    public static mv1 A(c90 component) {
        return null;
    }

    public static mv1 B(c90 component) {
        return null;
    }

    public static mv1 C(c90 component) {
        return null;
    }

    public static mv1 D(c90 component) {
        return null;
    }

    public static mv1 E(c90 component) {
        return null;
    }

    public static mv1 F(c90 component) {
        return null;
    }

    public static mv1 G(c90 component) {
        return null;
    }

    public static mv1 H(c90 component) {
        return null;
    }

    public static mv1 J(c90 component) {
        return null;
    }

    public static mv1 K(c90 component) {
        return null;
    }

    public static mv1 L(c90 component) {
        return null;
    }

    public static mv1 M(c90 component) {
        return null;
    }

    public static mv1 N(c90 component) {
        return null;
    }

    public static mv1 O(c90 component) {
        return null;
    }

    public static mv1 P(c90 component) {
        return null;
    }

    public static mv1 Q(c90 component) {
        return null;
    }

    public static mv1 R(c90 component) {
        return null;
    }

    public static mv1 S(c90 component) {
        return null;
    }

    public static mv1 T(c90 component) {
        return null;
    }

    public static mv1 U(c90 component) {
        return null;
    }

    public static mv1 V(c90 component) {
        return null;
    }

    public static mv1 X(c90 component) {
        return null;
    }

    public static mv1 Z(c90 component) {
        return null;
    }

    public static mv1 a0(c90 component) {
        return null;
    }

    public static mv1 b0(c90 component) {
        return null;
    }

    public static mv1 c0(c90 component) {
        return null;
    }

    public static mv1 d0(c90 component) {
        return null;
    }
}
