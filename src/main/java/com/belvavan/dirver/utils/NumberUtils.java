/*
 * Static helpers for string and number conversion, money formatting, random strings and order
 * numbers, the device's IP address, level icons and display masking. Every method stands alone and
 * keeps no state between calls; getIpMassage is the one entry point that feeds into the private
 * intToIp and getLocalIpAddress helpers. Parsing helpers throw NumberFormatException on text that
 * is not a number.
 */
package com.belvavan.dirver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.belvavan.dirver.R;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;

public class NumberUtils {
    public static String doubleToString(double dou){
        return String.valueOf(dou);
    }

    /**
     * The parameter is a boxed Float, so String.valueOf(Object) is chosen and a null argument
     * yields the text "null" instead of throwing.
     */
    public static String  floatToString(Float flo){
        return String.valueOf(flo);
    }

    public static String  intToString(int in){
        return String.valueOf(in);
    }

    public static String  longToString(long lo){
        return String.valueOf(lo);
    }

    public static Double stringToDouble(String dou){
        return Double.valueOf(dou);
    }

    public static Float  stringToFloat(String flo){
        return Float.valueOf(flo);
    }

    public static Integer stringToInt(String in){
        return Integer.valueOf(in);
    }

    /**
     * Returns the last three characters, so "6222021234567890" gives "890"; input shorter than
     * three characters throws StringIndexOutOfBoundsException.
     */
    public static String bankNumber(String number){
        return  number.substring(number.length()-3);
    }
    /**
     * Parses as an int, so "300" and "0" give true, "250" gives false, and "12.5" throws
     * NumberFormatException.
     */
    public static boolean getMoneyHundred(String money){
        int hundred = stringToInt(money);
        return hundred%100==0;
    }
    /**
     * Rounds up to a whole number and drops the ".0" that the one-decimal format adds: "12.3"
     * becomes ceil 13.0, then "13.0", then "13". Locale.US keeps the separator a dot, so cutting
     * two characters is exact.
     */
    public static String setMoneyRint(String str){
        Double dou = Double.valueOf(str);
        String s = String.format(Locale.US, "%.1f", Math.ceil(dou));
        return s.substring(0,s.length()-2);
    }
    /**
     * Reads the long as an amount in hundredths and shifts the decimal point two places: 12345
     * gives "123.45" and 5 gives "0.05".
     */
    public static String getMoneyTypeCasts(long i){
        BigDecimal bigDecimal1 =new BigDecimal(i);
        BigDecimal bigDecimal2= bigDecimal1.movePointLeft(2);
        return bigDecimal2.toString();
    }

    /**
     * Produces a currency string with the China locale's symbol, grouping and fraction digits;
     * non-numeric text throws NumberFormatException.
     */
    public static String getMoneyType(String string) {
        //转换为double类型
        Double numDouble=Double.parseDouble(string);
        //设置参数
        NumberFormat format=NumberFormat.getCurrencyInstance(Locale.CHINA);
        //调用format方法格式化数字
        return format.format(numDouble);
    }
    //随机生成字符串
    public static String getRandomString(int length) { //length表示生成字符串的长度
        // Each character is drawn uniformly from these 62 letters and digits; a length of zero or
        // less gives an empty string.
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    Random random = new Random();
    StringBuffer sb = new StringBuffer();
        for(int i=0;i<length;i++)
    {
        int number = random.nextInt(base.length());
        sb.append(base.charAt(number));
    }
        return sb.toString();
    }

    /**
     * Builds a 20-character number from a 14-digit local timestamp plus a 6-digit random suffix.
     * Two calls in the same second can still collide.
     */
    public static String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date =new Date(System.currentTimeMillis());
        String key= format.format(date);

        Random r = new Random();
        key=key +(r.nextInt(899999) + 100000);//100000~999998
        return  key;
    }
    /**
     * With Wi-Fi enabled it reads the connection's packed int address; otherwise it falls back to
     * scanning network interfaces, which may return null.
     */
    public static String getIpMassage(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager.isWifiEnabled();
        if (wifiEnabled) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            return intToIp(ipAddress);
        } else {
            return getLocalIpAddress();
        }
    }

    @SuppressLint("LongLogTag")
    private static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback address found in interface order, which may be an
            // IPv6 address; null when nothing qualifies or enumeration fails.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    /**
     * WifiInfo packs the address with the first octet in the lowest byte, so 0x0100A8C0 becomes
     * 192.168.0.1.
     */
    private static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                + (ipAddress >> 24 & 0xFF);
    }
/**
 * Maps a point total to a mipmap resource id using inclusive ranges: 150000 falls in the second
 * band, 150001 in the third. Negative points match no band and return 0.
 */
public static int getLevel(int point){
    int level=0;
    if (point>=0&&point<=5000){
        level= R.mipmap.icon_dengji_cheshou;
    }else if (point>=5001&&point<=150000){
        level= R.mipmap.icon_dengji_chexia;
    }else if (point>=150001&&point<=300000){
        level= R.mipmap.icon_dengji_chewang;
    }else if (point>=300001&&point<=600000){
        level= R.mipmap.icon_dengji_chehuang;
    }else if (point>=600001&&point<=1200000){
        level= R.mipmap.icon_dengji_chesheng;
    }else if (point>1200000){
        level= R.mipmap.icon_dengji_cheshen;
    }
    return level;
}
/**
 * Formats epoch milliseconds in the device's default time zone, for example 0 shows as 1970-01-01
 * 00:00:00 in UTC.
 */
public  static String getStrTime(long cc_time) {
    String re_StrTime = null;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    re_StrTime = sdf.format(new Date(cc_time));
    return re_StrTime;
}
    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // TextUtils.isEmpty covers both null and "", so neither reaches matches().
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * 电子加密银行卡
     */
    public static String encryptionBank(String bank){
        // Replaces the first 12 characters with a 15-character mask, so "6222021234567890" becomes
        // "**** **** **** 7890". For input shorter than 12 characters, replace clamps the end,
        // leaving only the mask.
        StringBuilder stringBuilder = new StringBuilder(bank);
        stringBuilder.replace(0, 12, "**** **** **** ");
        return stringBuilder.toString();
    }
}
