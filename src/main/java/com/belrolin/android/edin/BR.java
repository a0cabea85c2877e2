/*
 * Holds a single integer constant, _all, set to zero.
 */
package com.belrolin.android.edin;

public class BR {
   public static final int _all = 0;
}
