/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrolin.android.edin;

public class DataBindingTriggerClass {
}
