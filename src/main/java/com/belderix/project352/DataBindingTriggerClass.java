/*
 * Declares an empty public class whose unused warnings are suppressed.
 */
package com.belderix.project352;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
