/*
 * One help entry: a display title and the file name it refers to.
 */
package com.pelralia.watermap352.ui.air.data;

public class HelpData {

    public String title;
    public String filename;
}
