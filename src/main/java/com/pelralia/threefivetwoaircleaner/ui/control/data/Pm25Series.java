/*
 * Declares Pm25Series as a class with no fields or methods of its own.
 */
package com.pelralia.threefivetwoaircleaner.ui.control.data;

public class Pm25Series {

}
