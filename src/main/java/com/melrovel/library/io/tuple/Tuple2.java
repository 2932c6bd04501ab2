package com.melrovel.library.io.tuple;

/**
 * A pair of values, read through its public fields _1 and _2.
 */
public class Tuple2<A, B> {

    public final A _1;
    public final B _2;

    public Tuple2(A a, B b) {
        this._1 = a;
        this._2 = b;
    }
}
