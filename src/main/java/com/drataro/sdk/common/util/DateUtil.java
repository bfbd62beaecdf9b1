/*
 * Formats and compares date and time strings in the compact forms yyyyMMdd, kkmmss and
 * yyyyMMddkkmmss. The "now" methods use the Asia/Seoul time zone. The parsing helpers use the
 * device's default time zone. getTimeChange maps a leading hour of "24" to "00" and back, because
 * the kk pattern counts hours from 1 to 24.
 */
package com.drataro.sdk.common.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * kk is the 1–24 hour field, so the hour just after midnight appears as 24 rather than 00.
     */
    public static final String DEFAULT_FORMAT = "yyyyMMddkkmmss";
    public static final String DATE_FORMAT = "yyyyMMdd";
    public static final String TIME_FORMAT = "kkmmss";

    @SuppressLint("SimpleDateFormat")
    public static String getNowDate(){
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(DEFAULT_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(Long.valueOf(new Date().getTime()));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowDateMo(){
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(DATE_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return format.format(Long.valueOf(new Date().getTime()));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getNowTime(){
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(TIME_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        // Rewrites a leading "24" hour as "00", so twenty past midnight returns "002000" instead
        // of "242000".
        return getTimeChange(format.format(Long.valueOf(new Date().getTime())), "24", "00");
    }

    @SuppressLint("SimpleDateFormat")
    public static String getYesterdayDate(){
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(DATE_FORMAT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));

        long now = new Date().getTime();
        // Subtracts exactly 24 hours (86,400,000 ms) from now, then formats the result in Seoul
        // time.
        long yes = now + ( 24 * 60 * 60 * 1000 * -1);
        return format.format(new Date(yes));
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTomorrowDate(String _nowDate){
        Date date = null;
        DateFormat formatter = new SimpleDateFormat(DateUtil.DATE_FORMAT);

        try {
            date = formatter.parse(_nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long _date_m = date.getTime()+(1000*60*60*24);
        date = new Date(_date_m);
        return formatter.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static Boolean getCompareDate(String _first, String _second) {
        DateFormat objFormatter = new SimpleDateFormat(DateUtil.DEFAULT_FORMAT);
        try {
            Date nowDateTime = objFormatter.parse(getNowDate());
            Date beforDateTime = objFormatter.parse(getNowDateMo()+_first);
            Date afterDateTime = objFormatter.parse(getNowDateMo()+_second);

            Boolean check_1 = nowDateTime.after(beforDateTime);
            Boolean check_2 = nowDateTime.after(afterDateTime);

            if(check_1==true && check_2==false) {
                return true;
            }

            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static long diffOfDate(String begin, String end) {

        long diff = 0;

        try
        {
            DateFormat formatter = new SimpleDateFormat("yyyyMMdd");

            Date beginDate = formatter.parse(begin);
            Date endDate = formatter.parse(end);

            // Integer division gives whole days, so a begin date ten days before the end date
            // returns 10, a reversed pair returns -10, and a parse failure returns 0.
            diff = (endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000);
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

        return diff;
    }

    @SuppressLint("SimpleDateFormat")
    public static long diffOfTime(String _comp_begin, String _comp_end, String _now) {

        long diff = 0;

        try
        {
            DateFormat formatter = new SimpleDateFormat("yyyyMMddkkmmss");

            // _now is a yyyyMMdd date. A leading "00" hour is rewritten as "24" to match the kk
            // field before parsing. The difference is returned in seconds, so "090000" to "103000"
            // gives 5400.
            Date beginDate = formatter.parse(_now+getTimeChange(_comp_begin, "00", "24"));
            Date endDate = formatter.parse(_now+getTimeChange(_comp_end, "00", "24"));

            diff = endDate.getTime() - beginDate.getTime();
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }

        return diff/1000;
    }

    private static String getTimeChange(String _s_time, String _comp_str, String _change_str) {
        String change_str = _s_time;

        int idx = change_str.indexOf(_comp_str);

        // Replaces only a match at the very start, and then only the first two characters;
        // "002400" becomes "242400", while "120024" is left as it is.
        if(idx!=-1 && idx==0) {
            change_str = _change_str+change_str.substring(2);
        }

        return change_str;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isDateAfter(String indate, String endDate) throws Exception {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT);

        try {

            Date nowdate = sdf.parse(indate);
            Date afterdate = sdf2.parse(endDate);

            result = afterdate.after(nowdate);

        } catch (Exception e) {
            throw new Exception("error " + e);
        }

        if (result) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isTimeAfter(String indate, String endDate) throws Exception {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FORMAT);
        SimpleDateFormat sdf2 = new SimpleDateFormat(DEFAULT_FORMAT);

        try {
            Date nowdate = sdf.parse(indate);
            Date afterdate = sdf2.parse(endDate);
            result = afterdate.after(nowdate);
        } catch (Exception e) {
            throw new Exception("error " + e);
        }

        if (result) {
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static long changeDateToMilliSecond(String _date) {

        // Returns 0 for null, blank or any string that is not exactly 14 characters, and also when
        // parsing fails.
        if(_date == null || _date.trim().equals("")) return 0;
        if(_date.length() != 14 ) return 0;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.DEFAULT_FORMAT);
        long milliSecond = 0;
        try {
            Date date = simpleDateFormat.parse(_date);
            milliSecond = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliSecond;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertDate(String dateVal, String inputFormat, String outputFormat) {
        DateFormat df = new SimpleDateFormat(inputFormat);
        DateFormat df2 = new SimpleDateFormat(outputFormat);
        String data = null;

        try {
            // Returns null when dateVal does not match inputFormat.
            data = df2.format(df.parse(dateVal));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return data;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertDate(Calendar calTime, String outputFormat) {
        try {
            SimpleDateFormat df2 = new SimpleDateFormat(outputFormat);
            return df2.format(calTime.getTime());
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows only the time for a timestamp from today in Seoul, otherwise the date. A string
     * shorter than 8 characters makes substring throw, and that case returns an empty string.
     */
    public static String convertChatDate(String push_chat_time) {
        try {
            //오늘 년월일
            String _today = DateUtil.getNowDate().substring(0, 8);
            String _push_chat = push_chat_time.substring(0, 8);

            if(_today.equals(_push_chat) == true) {
                return DateUtil.convertDate(push_chat_time, DateUtil.DEFAULT_FORMAT, "aa hh:mm");
            } else {
                return DateUtil.convertDate(push_chat_time, DateUtil.DEFAULT_FORMAT, "yyyy년 MM월 dd일");
            }
        } catch(StringIndexOutOfBoundsException e) {//chat_time에 날짜가 설정안되어 오는경우 받는 exception
            return "";
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String getAfterOnMonth(String nowDate){
        Date date = null;
        DateFormat formatter = new SimpleDateFormat(DateUtil.DATE_FORMAT);

        try {
            date = formatter.parse(nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Moves the parsed date forward by one calendar day, so month and year changes are handled
        // by Calendar.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.DATE, +1);

        return formatter.format(cal.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getMillisecondsToDate(long time){
        // Formats in the device's default time zone, unlike the Seoul-based "now" methods above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        return sdf.format(new Date(time));
    }
}
