/*
 * Integer codes for three feedback categories: bug, proposal and other.
 */
package com.belderix.project352.constants;

/**
 * 反馈类型-常量
 */
public class FeedbackCategoryConstants {
    public static final int FEEDBACK_BUG = 1;
    public static final int FEEDBACK_PROPOSAL = 2;
    public static final int FEEDBACK_OTHER = 3;
}
