// Stand-in for the maker's core library (we-core): DateUtil.
package com.we.core.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String nowDateTimeString() {
        return Date2String(new Date());
    }

    public static String Date2String(Date date) {
        return Date2String(date, new SimpleDateFormat(DEFAULT_FORMAT));
    }

    public static String Date2String(Date date, SimpleDateFormat format) {
        return date == null ? null : format.format(date);
    }

    public static Date string2Date(String text) {
        try {
            return new SimpleDateFormat(DEFAULT_FORMAT).parse(text);
        } catch (ParseException e) {
            throw ExceptionUtil.bEx("日期格式错误: " + text);
        }
    }

    public static long millisBetween(Date begin, Date end) {
        return end.getTime() - begin.getTime();
    }
}
