/*
 * Null-tolerant string helpers for Android UI code. They turn TextViews, objects and char
 * sequences into non-null strings, trim them, and validate phones, e-mail, digits, URLs, file
 * paths and ID-card lengths. They also clean up user input, format prices and times, and render
 * weekday and digit strings in Chinese. Most overloads convert their argument with get() and hand
 * it to the String version, so null becomes "". Many checks store the string they accepted in the
 * static currentString, which getCurrentString returns, and each later check that stores a value
 * overwrites it for every caller.
 */
package com.belderix.project352.utils;

import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Only these two prefixes make isUrl true, and the match is case-sensitive.
     */
    public static final String URL_PREFIX = "http://";
    public static final String URL_PREFIXs = "https://";
    public static final String URL_STAFFIX = "http://";
    public static final String URL_STAFFIXs = "https://";
    public static final String FILE_PATH_PREFIX = "file://";
    public static final String HTTP = "http";

    public static final String AREA_CODE_PHONE_CN = "86";
    public static final String AREA_CODE_PHONE_IN = "91";
    public static final String AREA_CODE_PHONE_DE = "49";
    public static final String AREA_CODE_PHONE_JP = "81";

    /**
     * The mainland pattern needs exactly 11 digits, with 1 first and 2-9 second, e.g. 13800001111.
     * The other three accept any run of ASCII digits.
     */
    public static final String PATTERN_PHONE_CN = "^[1][2-9][0-9]{9}$";
    public static final String PATTERN_PHONE_IN = "^[0-9]*$";
    public static final String PATTERN_PHONE_DE = "^[0-9]*$";
    public static final String PATTERN_PHONE_JP = "^[0-9]*$";


    private static final String TAG = "StringUtil";

    /**
     * The format codes index PRICE_FORMATS directly, so they must stay 0 to 4 and match the order
     * of that array.
     */
    public static final int PRICE_FORMAT_DEFAULT = 0;
    public static final int PRICE_FORMAT_PREFIX = 1;
    public static final int PRICE_FORMAT_SUFFIX = 2;

    public static final int PRICE_FORMAT_PREFIX_WITH_BLANK = 3;
    public static final int PRICE_FORMAT_SUFFIX_WITH_BLANK = 4;
    public static final String[] PRICE_FORMATS = new String[]{
            "",
            "￥",
            "元",
            "￥ ",
            " 元",
    };

    /**
     * This single static value is shared by all callers. isEmpty and most validators write to it.
     */
    private static String currentString = "";

    public static String getCurrentString() {
        return StringUtil.currentString == null ? "" : StringUtil.currentString;
    }


    /**
     * 快捷获取一个String，null处理
     */
    public static String get(TextView text) {
        return (text == null || text.getText() == null) ? "" : text.getText().toString();
    }

    /**
     * 快捷获取一个String，null处理
     */
    public static String get(Object object) {
        // The overload is chosen by static type: a String argument goes to get(String), a
        // StringBuilder to get(CharSequence), and anything else to get(Object).
        return (object == null) ? "" : object.toString();
    }

    /**
     * 快捷获取一个String，null处理
     * <p/>
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static String get(CharSequence s) {
        return (s == null) ? "" : s.toString();
    }

    /**
     * 快捷获取一个String，null处理
     * <p/>
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static String get(String s) {
        return (s == null) ? "" : s;
    }

    /**
     * 快捷获取一个String，去空格
     */
    public static String trim(TextView text) {
        return trim(get(text));
    }

    /**
     * 快捷获取一个String，去空格
     */
    public static String trim(Object obj) {
        return trim(get(obj));
    }

    /**
     * 快捷获取一个String，去空格
     */
    public static String trim(CharSequence s) {
        return trim(get(s));
    }


    /**
     * 快捷获取一个String，去空格
     */
    public static String trim(String s) {
        // String.trim removes characters up to U+0020, so tabs and newlines go, but a full-width
        // space does not.
        return  (s == null) ? "" : s.trim();
    }

    /**
     * 获取一个String，并去空去空格。
     */
    public static String noBlank(TextView text) {
        return noBlank(get(text));
    }

    /**
     * 获取一个String，并去空格。
     */
    public static String noBlank(Object obj) {
        return noBlank(get(obj));
    }

    /**
     * 获取一个String，并去空格。
     */
    public static String noBlank(CharSequence s) {
        return noBlank(get(s));
    }

    public static String noBlank(String s) {
        // Removes only the ASCII space. Tabs and newlines remain, unlike in replaceBlank.
        return get(s).replaceAll(" ", "");
    }

    public static int length(TextView text) {
        return length(get(text));
    }

    public static int length(Object obj) {
        return length(get(obj));
    }

    public static int length(CharSequence s) {
        return length(get(s));
    }

    public static int length(String s) {
        // Counts UTF-16 units, so a character outside the BMP counts as 2. Null counts as 0.
        return get(s).length();
    }


    /**
     * 判断字符串是否为空，为""也认为是空（空格，Tab等 trim掉）
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     *
     * @return true or false
     */
    public static boolean isEmpty(String s) {
        return isEmpty(s, true);
    }

    /**
     * 判断字符串是否为空，为""也认为是空，可选空格Tab等是否trim
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isEmpty(TextView v, boolean trim) {
        return isEmpty(get(v), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空，可选空格Tab等是否trim
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isEmpty(Object o, boolean trim) {
        return isEmpty(get(o), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空，可选空格Tab等是否trim
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isEmpty(CharSequence s, boolean trim) {
        return isEmpty(get(s), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空，可选空格Tab等是否trim
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isEmpty(String s, boolean trim) {
        // Null gives true without changing currentString.
        if (s == null) return true;

        if (trim) s = s.trim();
        if (s.length() <= 0) return true;

        // When trim is set, the trimmed value is what gets stored: isEmpty("  ab ", true) leaves
        // "ab" in currentString.
        StringUtil.currentString = s;
        return false;
    }

    /**
     * 判断字符串是否为空，为""也认为是空（空格，Tab等 trim掉）
     *
     * @return true or false
     */
    public static boolean isNotEmpty(TextView v, boolean trim) {
        return isNotEmpty(get(v), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空（空格，Tab等 trim掉）
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     */
    public static boolean isNotEmpty(Object o, boolean trim) {
        return isNotEmpty(get(o), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空（空格，Tab等 trim掉）
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isNotEmpty(CharSequence s, boolean trim) {
        return isNotEmpty(get(s), trim);
    }

    /**
     * 判断字符串是否为空，为""也认为是空（空格，Tab等 trim掉）
     *
     * @param trim string trim 或者 null 直接判断
     * @return true or false
     * 注 ： 由于 StringUtil.get 已经对String== null 处理，
     * 所以 isNotEmpty 无需再对s==null处理
     */
    public static boolean isNotEmpty(String s, boolean trim) {
        return !isEmpty(s, trim);
    }


    public static boolean isPhone(String s) {
        return isPhone(s, AREA_CODE_PHONE_CN);
    }

    public static boolean isPhone(String s, String areaCode) {
        // The emptiness test trims, but the regex below runs on the untrimmed s, so " 13800001111"
        // fails.
        if (isEmpty(s, true)) return false;

        // An area code not in the list falls back to the mainland pattern.
        String pattern = PATTERN_PHONE_CN;
        if (AREA_CODE_PHONE_CN.equals(areaCode)) {
        }
        if (AREA_CODE_PHONE_DE.equals(areaCode)) {
            pattern = PATTERN_PHONE_DE;
        }
        if (AREA_CODE_PHONE_IN.equals(areaCode)) {
            pattern = PATTERN_PHONE_IN;
        }
        if (AREA_CODE_PHONE_JP.equals(areaCode)) {
            pattern = PATTERN_PHONE_JP;
        }

        Pattern p = Pattern.compile(pattern);
        // This is stored before the match runs, so a number that fails also replaces
        // currentString.
        StringUtil.currentString = s;
        return p.matcher(s).matches();
    }

    public static boolean isEmail(String s) {
        if (isEmpty(s, true)) {

            return false;
        } else {
            String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern p = Pattern.compile(str);
            StringUtil.currentString = s;
            return p.matcher(s).matches();
        }
    }

    public static boolean isNumber(String s) {
        if (isEmpty(s, true)) {

            return false;
        } else {
            // Whole-string match of ASCII digits, and the empty case never gets here. Full-width
            // digits fail, as do digits from other scripts.
            String str = "[0-9]*";
            Pattern p = Pattern.compile(str);

            if (p.matcher(s).matches()) {
                StringUtil.currentString = s;
                return true;
            } else {

                return false;
            }
        }
    }

    public static boolean isNumberOrAlpha(String s) {
        if (s == null) {
            Log.e(TAG, "isNumberOrAlpha  s == null >> return false;");

            return false;
        } else {

            // Each character is matched on its own, and an empty string skips the loop and returns
            // true.
            String NUMBER = "[0-9]*";
            String ALPHA = "[a-zA-Z]";
            Pattern number = Pattern.compile(NUMBER);
            Pattern alpha = Pattern.compile(ALPHA);

            for (int i = 0; i < s.length(); i++) {
                String key = s.substring(i, i + 1);
                Matcher numberMatcher = number.matcher(key);
                Matcher alphaMatcher = alpha.matcher(key);

                if (numberMatcher.matches() || alphaMatcher.matches()) {
                } else {

                    return false;
                }
            }
            StringUtil.currentString = s;
            return true;
        }
    }

    public static boolean isIDCard(String idCard) {
        // Only the character set and the length are checked: 15 or 18 letters and digits pass. ""
        // passes the character test but fails on length.
        if (!isNumberOrAlpha(idCard)) return false;

        idCard = StringUtil.get(idCard);
        if (idCard.length() == 15) {
            Log.w(TAG, "isIDCard idCard.length() == 15 old IDCard");
            StringUtil.currentString = idCard;
            return true;
        }
        if (idCard.length() == 18) {
            StringUtil.currentString = idCard;
            return true;
        }
        return false;
    }

    public static boolean isUrl(String url) {
        if (isEmpty(url, true)) {

            return false;
        } else if (url.startsWith(URL_PREFIX) || url.startsWith(URL_PREFIXs)) {
            StringUtil.currentString = url;
            return true;
        } else {

            return false;
        }
    }

    public static boolean isFilePathExist(String filePath) {
        if (!isFilePath(filePath)) {
            return false;
        }
        File f = new File(filePath);
        return f.exists();
    }

    /**
     * Needs a dot that is not the last character: "a.txt" and "dir/a.b/c" pass, while "dir/" and
     * "a." fail. Only isFilePathExist checks that the file exists.
     */
    public static boolean isFilePath(String filePath) {
        if (isEmpty(filePath, true)) {
            return false;
        } else if (!filePath.contains(".") || filePath.endsWith(".")) {

            return false;
        } else {
            StringUtil.currentString = filePath;
            return true;
        }
    }

    /**
     * 获取仅包含数字部分的字符串.
     */
    public static String getNumber(TextView ori) {
        return getNumber(get(ori));
    }

    public static String getNumber(Object ori) {
        return getNumber(get(ori));
    }

    public static String getNumber(CharSequence ori) {
        return getNumber(get(ori));
    }

    public static String getNumber(String ori) {
        String correct = "";

        if (isEmpty(ori, true)) {

            return correct;
        } else {


            String key;
            // Keeps ASCII digits in order, so "a1-2b3" gives "123". Each per-character isNumber
            // call also overwrites currentString.
            for (int i = 0; i < ori.length(); i++) {
                key = ori.substring(i, i + 1);
                if (isNumber(key)) {
                    correct += key;
                }
            }
            return correct;
        }
    }

    public static String getCorrectUrl(TextView ori) {
        return getCorrectUrl(get(ori));
    }

    public static String getCorrectUrl(String ori) {
        String originUrl = ori;
        Log.i(TAG, "getCorrectUrl : \n" + originUrl);

        String correct = "";
        if (isEmpty(ori, true)) {

            return correct;
        } else if (isUrl(ori)) {

            return ori;
        } else {

            return URL_PREFIX + ori;
        }
    }

    public static String getCorrectPhone(TextView ori) {
        return getCorrectPhone(get(ori));
    }

    public static String getCorrectPhone(String ori) {
        String correct = "";
        if (isEmpty(ori, true)) {

            return correct;
        } else {

            // "+86 138-0000-1111" becomes "13800001111". Only a leading +86 is stripped; other
            // country codes stay.
            correct = noBlank(ori).replaceAll("-", "");
            if (correct.startsWith("+86")) {
                correct = correct.substring(3);
            }
            return correct;
        }
    }

    public static String getCorrectEmail(TextView ori) {
        return getCorrectEmail(get(ori));
    }

    public static String getCorrectEmail(String ori) {
        String correct = "";
        if (isEmpty(ori, true)) {

            return correct;
        } else {

            correct = noBlank(ori);
            if (!isEmail(correct) && !correct.endsWith(".com")) {// 邮箱
                correct += ".com";
            }
            return correct;
        }
    }

    /**
     * 数字转价格格式，保留两位小数
     */
	public static String getPrice(String price) {
		return getPrice(price, PRICE_FORMAT_DEFAULT);
	}

	public static String getPrice(String price, int priceFormat) {
        if (isEmpty(price, true)) {
            return getPrice(0.00, priceFormat);
        }

        String correctPrice = "";
        String key;
        // Keeps only digits and dots, so "￥12.5元" becomes "12.5", and a minus sign is dropped, so
        // "-3" becomes "3".
        for (int i = 0; i < price.length(); i++) {
            key = price.substring(i, i + 1);
            if (".".equals(key) || isNumber(key)) {
                correctPrice += key;
            }
        }
        Log.i(TAG, "getPrice  <<<<<<<<<<<<<<<<<< correctPrice =  " + correctPrice);
        // Trailing dots are removed: "12." becomes "12" and "1.2." becomes "1.2". Several
        // dots not at the end, as in "1.2.3", make BigDecimal throw NumberFormatException.
        if (correctPrice.contains(".") && correctPrice.endsWith(".")) {
            correctPrice = correctPrice.replaceAll("\\.+$", "");
        }
        Log.i(TAG, "getPrice correctPrice =  " + correctPrice + " >>>>>>>>>>>>>>>>");
        if (isEmpty(correctPrice, true)) {
            return getPrice(0.00, priceFormat);
        }
        // The leading "0" lets ".5" parse as 0.5, while "012" parses as 12.
        return getPrice(new BigDecimal("0" + correctPrice), priceFormat);

    }

    public static String getPrice(BigDecimal price) {
        return getPrice(price, PRICE_FORMAT_DEFAULT);
    }

	public static String getPrice(double price) {
        return getPrice(price, PRICE_FORMAT_DEFAULT);
    }

    public static String getPrice(BigDecimal price, int priceFormat) {
        if (price == null) {
            return getPrice(0.00, priceFormat);
        }
        // The value is turned into a double before formatting, so any precision beyond a double's
        // is not kept.
        return getPrice(price.doubleValue(), priceFormat);
    }

    public static String getPrice(double price, int format) {

        // Always shows two decimals and at least one integer digit. DecimalFormat rounds HALF_EVEN
        // by default, so 0.125 gives "0.12", and it uses the default locale's decimal separator.
        DecimalFormat df = new DecimalFormat("#########0.00");
        String formatString = df.format(price);
        // Codes other than 1 to 4, PRICE_FORMAT_DEFAULT included, leave the number bare. For
        // example, getPrice(3, PRICE_FORMAT_SUFFIX) gives "3.00元".
        switch (format) {
            case PRICE_FORMAT_PREFIX:
                formatString = PRICE_FORMATS[PRICE_FORMAT_PREFIX] + formatString;
                break;
            case PRICE_FORMAT_SUFFIX:
                formatString = formatString + PRICE_FORMATS[PRICE_FORMAT_SUFFIX];
                break;
            case PRICE_FORMAT_PREFIX_WITH_BLANK:
                formatString = PRICE_FORMATS[PRICE_FORMAT_PREFIX_WITH_BLANK] + formatString;
                break;
            case PRICE_FORMAT_SUFFIX_WITH_BLANK:
                formatString = formatString + PRICE_FORMATS[PRICE_FORMAT_SUFFIX_WITH_BLANK];
                break;
        }
        return formatString;
    }

    public static String keepOneDecimalPlace(double val) {
        // 3.14 gives "3.1", and 2 gives "2.0".
        DecimalFormat df = new DecimalFormat("#####0.0");
        return df.format(val);
    }


    /**
     * 替换所有空格 \t \r \n
     *
     * @param src 替换所有空格 \t \r \n
     */
    public static String replaceBlank(String src) {
        if (src != null) {
            // The \s* alternative already covers tab, CR and LF, so all whitespace is deleted: "a
            // b\tc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(src);
            return m.replaceAll("");
        } else {
            return "";
        }
    }


    /**
     * 隐藏手机号码中间的4位
     */
	public static String encryptPhone(String phone) {
		// Only input of length 11 is masked: "13812345678" gives "138****5678". Any other length
		// comes back unchanged.
		if (phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7, 11);
		}
		return phone;
	}



	/**
	 * 将分钟数转成 时:分
	 * @param minutes 分钟
	 */
	public static String min2TimeStr(int minutes) {
		// 125 gives "02:05". Hours are not wrapped, so 1500 gives "25:00".
		int i = minutes / 60;
		int j = minutes % 60;
		String i2 = i < 10 ? ("0" + i) : i + "";
		String j2 = j < 10 ? ("0" + j) : j + "";
		return i2 + ":" + j2;
	}

	/**
	 * 将星期数字转成中文，如 周一、周二
	 * @param week 星期数字，1为周日
	 */
	public static String weekNumberToChinese(String ...week){
		int length = week.length;
		int [] weekInt = new int[length];
		for(int i=0; i<length; i++){
			// Integer.valueOf throws NumberFormatException for an entry that is not numeric.
			weekInt[i] =  Integer.valueOf(week[i]);
		}
		return weekNumberToChinese(weekInt);
	}

	/**
	 * 将时、分转成 时:分
	 */
	public static String minHour2TimeStr(int minute , int hour) {
		// The minute comes first in the arguments, so (9, 7) gives "07:09".
		String i2 ="" + hour ;
		i2 = hour < 10 ? "0" + hour : i2;
		String j2 ="" + minute ;
		j2 = minute < 10 ? "0" + minute : j2;
		return i2 + ":" + j2 ;
	}




	public static String weekNumberToChinese(int[] week) {

		StringBuilder stringBuilder =new StringBuilder();

		// 1 is Sunday and 2 to 7 are Monday to Saturday, so {1, 2} gives "周日、周一". A number outside
		// 1-7 leaves a bare "周".
		for (int i = 0; i < week.length; i++) {
			stringBuilder.append("周");

			if(week[i] == 2){
				stringBuilder.append("一");
			}
			if(week[i] == 3){
				stringBuilder.append("二");
			}
			if(week[i] == 4){
				stringBuilder.append("三");
			}
			if(week[i] == 5){
				stringBuilder.append("四");
			}
			if(week[i] == 6){
				stringBuilder.append("五");
			}
			if(week[i] == 7){
				stringBuilder.append("六");
			}
			if(week[i] == 1){
				stringBuilder.append("日");
			}
			if(i != week.length-1){
				stringBuilder.append("、");
			}
		}
		return stringBuilder.toString();
	}

    public static String numberToChinese(String numberstring) {
        String[] NUM_LIST = new String[] {"零","一","二","三","四","五","六","七","八","九",};
        // UNIT_LIST[k] is the unit for a digit with k+1 digits to its right, so inputs of up to 12
        // digits stay inside the array.
        String[] UNIT_LIST = new String[] { "十","百", "千","万", "十","百","千", "亿", "十","百","千"};

        // 例如234  length = 3
        int length = numberstring.length();
        String numString="";
        for (int i = 0; i < length; i++) {
            // Subtracting 48 maps '0'..'9' to 0..9, so the input must hold only ASCII digits.
            int curr = numberstring.charAt(i) - 48;
            // 非末位且不为零时接单位，否则只接数字（末尾的零不接）
            if (i != length - 1 && curr != 0) {
                // For "234", i=0 adds 二百, i=1 adds 三十 and i=2 adds 四, giving 二百三十四.
                numString = numString + NUM_LIST[curr] + UNIT_LIST[length - 2 -i];
            } else if (curr != 0 || numString.isEmpty() || !numberstring.substring(i).matches("0+")) {
                // A zero is written only if a nonzero digit follows it or it is the whole number:
                // "105" gives 一百零五, "100" gives 一百, and "0" gives 零.
                numString = numString + NUM_LIST[curr];
            }
            // Each step, and then the result, is printed to standard output.
            System.out.println("  "+ numString);
        }
        System.out.println(numString);
        return numString;
    }

	/**
	 * 过滤非法字符，保留中文、可见ASCII字符和常用中文标点
	 */
	public static String stringFilter(String str) {

		// Keeps printable ASCII from ! to ~, CJK U+4E00-U+9FA5 and the listed full-width
		// punctuation. Spaces fall outside these ranges and are removed, so "a b，c" gives "ab，c".
		String pattern = "[^!-~\u4e00-\u9fa5，。？！：；、]";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
}
