/*
 * Declares class BR holding one int constant, _all, equal to zero.
 */
package com.sollerio.basemodule;

public class BR {
    public static final int _all = 0;
}
