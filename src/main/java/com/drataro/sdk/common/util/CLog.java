/*
 * Offers leveled logging calls that prefix each message with the caller's file and line, taken
 * from the current thread's stack trace, and send it to printLog. It also offers a per-thread
 * reusable string formatter and small byte-array helpers. A message passes only when DEBUG_LEVEL
 * is at or below the call's level; since DEBUG_LEVEL is LOG_D, every level passes the check.
 */
package com.drataro.sdk.common.util;

import java.util.Formatter;

public class CLog {

    private static final int LOG_D = 0;
    private static final int LOG_I = 1;
    private static final int LOG_W = 2;
    private static final int LOG_E = 3;

    public static final int DEBUG_LEVEL = LOG_D;
    public static boolean isPrintLog = true;

    private static String TAG = "PMS";

    public static final byte[] LOG_SPLIT_ITEM = new byte[] {0x2C};
    public static final byte[] LOG_SPLIT_LINE = new byte[] {0x0D};
    /**
     * Wraps one Formatter around one StringBuilder so repeated formatting does not allocate new
     * formatter objects.
     */
    public static class ReusableFormatter {

        private Formatter formatter;
        private StringBuilder builder;

        public ReusableFormatter() {
            builder = new StringBuilder();
            formatter = new Formatter(builder);
        }

        public String format(String format, Object... args) {
            formatter.format(format, args);
            String s = builder.toString();
            // Clears the builder after each call; without this, every result would contain the
            // text of all earlier calls.
            builder.setLength(0);
            return s;
        }

    }

    /**
     * Formatter is not thread-safe, so each thread gets its own ReusableFormatter, created lazily
     * on first use.
     */
    private static final ThreadLocal<ReusableFormatter> thread_local_formatter = new ThreadLocal<ReusableFormatter>(){
        @Override
        public ReusableFormatter initialValue(){
            return new ReusableFormatter();
        }
    };

    public static String format(String fmt, Object... args){
        return thread_local_formatter.get().format(fmt, args);
    }

    /**
     * An out-of-range index or a frame without a file name falls back to the marker text instead
     * of failing the log call.
     */
    private final static String getFileName(int fdx){
        try {
            return Thread.currentThread().getStackTrace()[fdx].getFileName();
        } catch (Throwable t){
            return "FFF";
        }
    }

    private final static String getLineNumber(int fdx){
        try {
            return String.valueOf(Thread.currentThread().getStackTrace()[fdx].getLineNumber());
        } catch (Throwable t){
            return "LLL";
        }
    }

    /**
     * Adds one to the index because the lookup runs one frame deeper, inside getFileName or
     * getLineNumber, than the frame that called getFileLine.
     */
    private final static String getFileLine(int fdx){
        return new StringBuilder().append(
                getFileName(fdx + 1)).append(":").append(
                getLineNumber(fdx + 1)).toString();
    }

    public final static void d(final String msg) {
        if (DEBUG_LEVEL <= LOG_D) {
            // Index 4 is chosen so the reported file:line is the code that called d, given the
            // frames added by d, getFileLine and the stack-trace call itself.
            printLog( LOG_D , getFileLine(4) + "> " + msg );
        }
    }

    public final static void i(final String msg) {
        if (DEBUG_LEVEL <= LOG_I) {
            printLog( LOG_I , getFileLine(4) + "> " + msg );
        }
    }

    public final static void w(final String msg) {
        if (DEBUG_LEVEL <= LOG_W) {
            printLog( LOG_W , getFileLine(4) + "> " +  msg );
        }
    }

    public final static void e(final String msg) {
        if (DEBUG_LEVEL <= LOG_E) {
            printLog( LOG_E , getFileLine(4) + "> " +  msg );
        }
    }


    public final static void d(final String tag, final String msg) {
        if (DEBUG_LEVEL <= LOG_D) {
            printLog(tag, LOG_D , getFileLine(4) + "> " +  msg );
        }
    }

    public final static void i(final String tag, final String msg) {
        if (DEBUG_LEVEL <= LOG_I) {
            printLog(tag, LOG_I , getFileLine(4) + "> " +  msg );
        }
    }

    public final static void w(final String tag, final String msg) {
        if (DEBUG_LEVEL <= LOG_W) {
            printLog(tag, LOG_W , getFileLine(4) + "> " +  msg );
        }
    }

    public final static void e(final String tag, final String msg) {
        if (DEBUG_LEVEL <= LOG_E) {
            printLog(tag, LOG_E , getFileLine(4) + "> " +  msg );
        }
    }

    public final static void logE(final Throwable t) {
        if (DEBUG_LEVEL <= LOG_E) {
            printLog( LOG_E , getFileLine(4) + "> " + t.toString() );
        }
    }

    /**
     * Either array may be null and is treated as empty; for example, null plus {1,2} gives a new
     * array {1,2}.
     */
    public static byte[] addBytes( byte[] data1, byte[] data2 ) throws Exception {
        int d1Leng = ( data1 != null ? data1.length : 0 );
        int d2Leng = ( data2 != null ? data2.length : 0 );
        byte[] added = new byte[ d1Leng + d2Leng ];

        if( data1 != null ) {
            System.arraycopy(data1, 0, added, 0, d1Leng);
        }

        if( data2 != null ) {
            System.arraycopy(data2, 0, added, d1Leng, d2Leng);
        }

        return added;
    }

    /**
     * Writes the int in big-endian order; for example, 258 becomes {0,0,1,2}.
     */
    public static byte[] writeByteInt( int inp ) throws Exception {
        byte dest[] = new byte[4];
        dest[0] = (byte)( (inp >> 24) & 0xFF);
        dest[1] = (byte)( (inp >> 16) & 0xFF);
        dest[2] = (byte)( (inp >> 8) & 0xFF);
        dest[3] = (byte)( (inp) & 0xFF);

        return dest;
    }

    /**
     * Keeps only the low 8 bits; for example, 300 becomes the byte 44.
     */
    public static byte[] writeByteOne( int inp ) throws Exception {
        byte dest[] = new byte[1];
        dest[0] = (byte)inp;
        return dest;
    }

    /**
     * Uses stack frame 4, like the log calls, to name the calling class and method. The class name
     * is cut after its last dot, and a null message becomes an empty string.
     */
    public static String getFullMsg(final String msg) {
        String nm = (msg != null ? msg : "");
        final StackTraceElement fd = Thread.currentThread().getStackTrace()[4];
        final String com = fd.getClassName();
        return new StringBuilder()
                .append(com.substring(com.lastIndexOf(".") +1))
                .append(".").append(fd.getMethodName())
                .append(": ")
                .append(nm)
                .toString();
    }

    // Log output is disabled in this build.
    private static void printLog( int level, String msg) {
    }

    private static void printLog(String tagName, int level, String msg) {
    }

    /**
     * set Log Debug mode
     *
     * @param isPrint
     */
    public static void setDebugMode(boolean isPrint)
    {
        isPrintLog = isPrint;
    }

    /**
     * set Log TagName
     *
     * @param tagName
     */
    public static void setTagName(String tagName)
    {
        TAG = tagName;
    }

}
