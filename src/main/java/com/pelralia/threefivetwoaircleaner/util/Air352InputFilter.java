/*
 * Forms an InputFilter base where each subclass decides, character by character, what is allowed.
 * filter reports disallowed characters in the existing text around the edit and handles those in
 * the inserted text. Depending on the constructor flag, those inserted characters are either
 * removed or kept. Within each filter call, onStart, onInvalidCharacter and onStop run in that
 * order, so subclasses can gather state across one edit.
 */
package com.pelralia.threefivetwoaircleaner.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public abstract class Air352InputFilter implements InputFilter {

    /**
     * True keeps disallowed inserted characters and only reports them; false removes them.
     */
    private boolean mAppendInvalid;

    Air352InputFilter(boolean appendInvalid) {
        mAppendInvalid = appendInvalid;
    }

    Air352InputFilter() {
        mAppendInvalid = false;
    }

    public abstract boolean isAllowed(char c);

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        onStart();
        int appendNum = 0;
        int j = 0;
        // Text before the insertion point is only reported through onInvalidCharacter and is never
        // changed.
        while (j < dstart) {
            char c = dest.charAt(j);
            if (!isAllowed(c)) {
                onInvalidCharacter(c);
            }
            j++;
        }

        SpannableStringBuilder modifiedString = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isAllowed(c)) {
                if (mAppendInvalid) {
                    appendNum++;
                } else {
                    if (modifiedString == null) {
                        // The builder is created at the first rejected character; at that point i
                        // - start equals the count of kept characters, all earlier ones being
                        // allowed, and appendNum then keeps indexing the builder.
                        modifiedString = new SpannableStringBuilder(source, start, end);
                        appendNum = i - start;
                    }
                    modifiedString.delete(appendNum, appendNum + 1);
                }
                onInvalidCharacter(c);
            } else {
                appendNum++;
            }
        }

        // Text after the replaced range is likewise reported only.
        for (int k = dend; k < dest.length(); k++) {
            char c = dest.charAt(k);
            if (!isAllowed(c)) {
                onInvalidCharacter(c);
            }
        }

        onStop();
        return modifiedString;
    }

    public void onStart() {}

    public void onInvalidCharacter(char c) {}

    public void onStop() {}

    public static class PasswordFilter extends Air352InputFilter {

        public PasswordFilter() {
            super();
        }

        public PasswordFilter(boolean appendInvalid) {
            super(appendInvalid);
        }

        @Override
        public boolean isAllowed(char c) {

            // This accepts U+0020 through U+007F and U+00A0 through U+00FF.
            if (' ' <= c && c <= '\u007F')
                return true;
            if ('\u00A0' <= c && c <= '\u00FF')
                return true;

            return false;
        }
    }

    public static class UsernameFilter extends Air352InputFilter {

        public UsernameFilter() {
            super(false);
        }

        public UsernameFilter(boolean appendInvalid) {
            super(appendInvalid);
        }

        @Override
        public boolean isAllowed(char c) {

            if (c == ' ') return false;

            return true;
        }
    }

    public static class SetNameFilter extends Air352InputFilter{

        public SetNameFilter() {
            super();
        }


        @Override
        public boolean isAllowed(char c) {
            // This accepts CJK ideographs U+4E00 through U+9FA5 plus ASCII letters and digits.
            if (c >= '\u4E00' && c <= '\u9FA5')
                return true;
            if (c >= 'a' && c <= 'z')
                return true;
            if (c >= 'A' && c <= 'Z')
                return true;
            if (c >= '0' && c <= '9')
                return true;

            return false;
        }
    }

}
