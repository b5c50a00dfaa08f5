/*
 * Converts server timestamps in UTC ISO form with a literal Z into local display strings, and
 * builds durations and relative-time labels with Chinese unit suffixes. UTC strings are parsed
 * with SimpleDateFormat set to UTC, while output and plain "yyyy-MM-dd HH:mm:ss" parsing use the
 * device's default zone. addHours and formatRelativeDay build on formatToLocalDateTime, and
 * getTimeAgo builds on parseUtcDate. Parse failures are printed and become an empty string, or
 * null in parseUtcDate and getTimeAgo.
 */
package com.rennevel.smarkparking.util;

import android.util.Log;

import com.rennevel.sdk.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private static String defaultUrl = "http://www.baidu.com";
    private static String emptyText = "";

    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date((System.currentTimeMillis())));
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date((System.currentTimeMillis())));
    }

    //将UTC时间字符串转换为本地时间 yyyy-MM-dd HH:mm:ss
    public static String formatToLocalDateTime(String time) {
        // Rewrites any three-digit fraction, such as ".123", to ".000" so the input matches the
        // literal ".000" in the pattern; the milliseconds are dropped.
        time = time.replaceAll("\\.[0-9]{3}",".000");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区
        String dateStr = "";
        try {
            Date date = sdf.parse(time);
            //注意格式化的表达式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This formatter has no zone set, so the UTC instant is printed in device-local time.
            dateStr = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    //计算两日期之差
    public static String getTimeDifference(String startTime,String endTime) {
        // Both arguments must be UTC ISO strings whose fraction is exactly ".000", because this
        // method has no normalizing step before the literal pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区

        Date start;
        Date end;
        String dateStr = "";
        try {
            start = sdf.parse(startTime);
            end = sdf.parse(endTime);
            Log.d("timelog", "start " + start.getTime());
            Log.d("timelog", "end " + end.getTime());
            long l = end.getTime() - start.getTime();

            // Splits the millisecond gap into whole days, hours and minutes: 93,780,000 ms gives
            // day 1, hour 2 and min 3, so the text reads days, hours, then minutes.
            long day = l / (24 * 60 * 60 * 1000); long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));

            // Days are shown only when positive, but hours whenever they are not negative, so a
            // 300,000 ms gap reads as 0 hours 5 minutes.
            if(day>0)
                dateStr += (day+"天");
            if(hour>=0)
                dateStr += (hour+"小时");
            dateStr += (min+"分钟");

        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("timelog","parse e");
        }
        return dateStr;
    }

    public static String getTimeLeft(String createTime,String duration){

        String dateStr = "";

        long l;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date create = sdf.parse(createTime);
            // The remaining time is the creation instant plus the duration in hours minus now; a
            // duration of "1.5" adds 5,400,000 ms. A bad number or a null argument lands in the
            // broad catch and yields an empty string.
            l = create.getTime() + (long)(Double.parseDouble(duration)*3600*1000) - (new java.util.Date().getTime());

            long day = l / (24 * 60 * 60 * 1000); long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));

            if(day>0)
                dateStr += (day+"天");
            if(hour>=0)
                dateStr += (hour+"小时");
            dateStr += (min+"分钟");
        }catch (Exception e){
            e.printStackTrace();
        }

        return dateStr;
    }

    //计算两日期之差
    public static String getDurationBetween(String startTime,String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date start;
        Date end;
        String dateStr = "";
        try {
            start = sdf.parse(startTime);
            // The end time is parsed from the plain local form in the device zone, so it is
            // compared as an instant against the UTC start.
            end = sdf2.parse(endTime);
            Log.d("timelog", "start " + start.getTime());
            Log.d("timelog", "end " + end.getTime());
            long l = end.getTime() - start.getTime();

            long day = l / (24 * 60 * 60 * 1000); long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = ((l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000));

            if(day>0)
                dateStr += (day+"天");
            if(hour>=0)
                dateStr += (hour+"小时");
            dateStr += (min+"分钟");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String addHours(String createTime,String value){

        String dateStr = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The UTC string is turned into local display text and then reparsed locally. If that
            // conversion fails it returns an empty string, parsing that throws, and the result
            // stays empty.
            String create = formatToLocalDateTime(createTime);
            Date date = sdf.parse(create);

            long start = date.getTime();

            // value is in hours and may be fractional: "0.5" adds 1,800,000 ms. The compound
            // assignment truncates the double sum back to a long.
            start += Double.parseDouble(value)*60*60*1000.00;

            date = new Date(start);
            dateStr = sdf.format(date);

        }catch (Exception e){
            e.printStackTrace();
        }

        return dateStr;
    }

    public static Date parseUtcDate(String time){
        Date date = null;
        // The input must be at least 20 characters long, or substring throws before the try.
        time = time.substring(0,20)+"000Z";

        // The first 20 characters end at the dot before the fraction, so the original fraction and
        // zone suffix are replaced with "000Z" before the string is parsed as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getTimeAgo(String time){
        // Month and year are fixed spans of 30 and 365 days, not calendar units.
        final long minute = 60 * 1000;
        final long hour = minute * 60;
        final long day = hour * 24;
        final long week = day * 7;
        final long halfMonth = day * 15;
        final long month = day * 30;
        final long year = day * 365;

        long now = (new java.util.Date()).getTime();

        String agoStr = null;
        Date date = parseUtcDate(time);


        if(date == null)
            return null;

        long diff = now - date.getTime();
        long f_month = diff / month;
        long f_year = diff / year;
        long f_week = diff / week;
        long f_day = diff / day;
        long f_hour = diff / hour;
        long f_minute = diff / minute;

        // Checks run from the largest unit down, so the first unit reaching 1 wins: a 10-day gap
        // gives f_month 0 and f_week 1, producing "1" with the week suffix. Gaps under a minute
        // and future times fall through to the "just now" text.
        if (f_year >= 1) {
            agoStr = f_year + "年前";
        } else if (f_month >= 1) {
            agoStr = f_month + "个月前";
        } else if (f_week >= 1) {
            agoStr = f_week + "周前";
        } else if (f_day >= 1) {
            agoStr = f_day + "天前";
        } else if (f_hour >= 1) {
            agoStr = f_hour + "个小时前";
        } else if (f_minute >= 1) {
            agoStr = f_minute + "分钟前";
        } else {
            agoStr = "刚刚";
        }

        return agoStr;
    }

    public static String formatToMonthDayTime(String time) {
        // Uses the same normalizing and UTC parse as formatToLocalDateTime, but prints month, day
        // and hour:minute in device-local time.
        time = time.replaceAll("\\.[0-9]{3}",".000");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区
        String dateStr = "";
        try {
            Date date = sdf.parse(time);
            //注意格式化的表达式
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
            dateStr = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatToDate(String time) {
        // Unlike the other UTC parsers, this one reads the fraction with SSS as real milliseconds
        // and has no normalizing step; the date is printed in the device zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));//设置为UTC时区
        String dateStr = "";
        try {
            Date date = sdf.parse(time);
            //注意格式化的表达式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            dateStr = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatRelativeDay(String time) {
        String str = "";
        try {
            time = formatToLocalDateTime(time);
            Logger.debug("daylog", "time = " + time);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long oldtime = formatter.parse(time).getTime();
            Logger.debug("daylog", "oldtime = " + oldtime);
            // todaycal becomes today's local midnight, so differ measures how far before midnight
            // the time lies.
            Calendar todaycal = Calendar.getInstance();
            todaycal.set(Calendar.HOUR_OF_DAY, 0);
            todaycal.set(Calendar.MINUTE, 0);
            todaycal.set(Calendar.SECOND, 0);
            long todaytime = todaycal.getTimeInMillis();
            Logger.debug("daylog", "todaytime = " + todaytime);
            long differ = todaytime - oldtime;
            Logger.debug("daylog", "differ = " + differ);

            // A gap of a full day or more prints the first 16 characters, "yyyy-MM-dd HH:mm". A
            // gap between 0 and one day, such as 10,800,000 for 3 hours before midnight, prints
            // the yesterday prefix plus HH:mm. Today or later prints HH:mm alone.
            if(differ >= (long)24*60*60*1000){
                str = time.substring(0, 16);
            }else if(differ < (long)24*60*60*1000 && differ > 0){
                str = "昨天" + time.substring(11, 16);
            }else{
                str = time.substring(11, 16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }
}
