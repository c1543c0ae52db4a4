/*
 * Plain holder for two public string fields, with no logic of its own.
 */
package com.pelralia.threefivetwoaircleaner.model;

public class CustomContentModel {
    public String content;
    public String custom_content;
}
