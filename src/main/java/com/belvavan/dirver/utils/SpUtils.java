/*
 * Reads and writes small user values in SharedPreferences, with each kind of value kept in its own
 * private preferences file named by one of the constants below. Callers choose the key inside that
 * file, so a getter only finds a value stored under the same key through the matching setter.
 * String getters default to "" and boolean getters to false when the key is absent. Every write
 * calls commit(), so the data is on disk before the setter returns; clearLinkmanphoneOrName is the
 * only method that removes data, and it empties three of the files.
 */
package com.belvavan.dirver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类描述：缓存工具类
 */
public class SpUtils {
    /**
     * Shared slot that the string setters assign and commit within a single call. putBoolean,
     * putPayBoolean and putIsLogin declare a local editor that hides it, and no getter reads it.
     */
    private static SharedPreferences.Editor editor;
    /**
     * File shared by both getBoolean overloads and putBoolean, so any key written by putBoolean
     * can be read back by either getter.
     */
    private static final String spFileName = "dirver";
    private static final String photoHead="photohead";
    private static final String spPayName = "paypassword";
    private static final String isLogin="islogin";
    private static final String PersonalName="personalname";
    private static final String DriverName="driverName";
    private static final String VipNum="vipnum";
    private static final String State="state";
    private static final String TelNum="telnum";
    private static final String Personalid="personalid";
    private static final String Token="token";
    private static final String Linkmanphone="linkmanphone";
    /**
     * Phone, TelNum and Linkmanphone are three separate files; a value written through one is
     * never seen through the others.
     */
    private static final String Phone="phone";
    private static final String Resume="resume";
    private static final String Ownerid="ownerid";
    private static final String RegId="regId";

    /**
     * 获取Boolean数据
     *
     * @param context 上下文
     * @param strKey  字段
     * @return Boolean
     */
    public static Boolean getBoolean(Context context, String strKey) {
        SharedPreferences setPreferences = context.getSharedPreferences(spFileName,
                Context.MODE_PRIVATE);
        // Absent keys read as false, so an unset flag and an explicit false cannot be told apart.
        return setPreferences.getBoolean(strKey, false);
    }

    /**
     * 获取Boolean数据
     *
     * @param context    上下文
     * @param strKey     字段
     * @param strDefault 默认值
     * @return Boolean
     */
    public static Boolean getBoolean(Context context, String strKey, Boolean strDefault) {
        SharedPreferences setPreferences = context.getSharedPreferences(spFileName,
                Context.MODE_PRIVATE);
        // The default is unboxed, so passing null as strDefault throws NullPointerException when
        // the key is absent.
        return setPreferences.getBoolean(strKey, strDefault);
    }

    /**
     * 存储Boolean类型缓存
     *
     * @param context    上下文
     * @param strKey     字段
     * @param strData    数据
     */
    public static void putBoolean(Context context, String strKey,
                                  Boolean strData) {
        SharedPreferences activityPreferences = context.getSharedPreferences(
                spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        // Unboxing strData means a null value throws NullPointerException here rather than storing
        // anything.
        editor.putBoolean(strKey, strData);
        // commit() writes synchronously and returns whether it succeeded; the result is ignored,
        // so a failed write goes unnoticed by the caller.
        editor.commit();
    }

    public static void putPhotoHead(Context context, String strKey,
                                  String url) {
        // Kept in its own file, so clearing other files leaves the stored URL untouched.
        SharedPreferences sharedPreferences = context.getSharedPreferences( photoHead, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, url);
        editor.commit();
    }
    public static String getPhotoHead(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                photoHead, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }
    ///////////////////判断支付是否设置密码
    public static boolean  getPayBoolean(Context context, String strKey){
        // Pay-password flags live in their own file, apart from the general booleans, so the same
        // key name can hold different values here and in spFileName.
        SharedPreferences setPreferences = context.getSharedPreferences(
                spPayName, Context.MODE_PRIVATE);
        return setPreferences.getBoolean(strKey, false);
    }
    public static void putPayBoolean(Context context, String strKey,
                                  Boolean strData) {
        SharedPreferences activityPreferences = context.getSharedPreferences(
                spPayName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putBoolean(strKey, strData);
        editor.commit();
    }
    ///////////////////判断登陆标识isLogin
    public static Boolean getIsLogin(Context context, String strKey) {
        SharedPreferences setPreferences = context.getSharedPreferences(
                isLogin, Context.MODE_PRIVATE);
        // Reads the isLogin file, which only putIsLogin writes to in this class.
        return setPreferences.getBoolean(strKey, false);
    }

    public static void putName(Context context, String strKey,
                                    String name) {
        // The personal name file is one of the three that clearLinkmanphoneOrName empties.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PersonalName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, name);
        editor.commit();
    }
    public static String getName(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PersonalName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }

    public static void putDriverName(Context context, String strKey,
                               String driverName) {
        // Also emptied by clearLinkmanphoneOrName, together with the personal name and contact
        // phone files.
        SharedPreferences sharedPreferences = context.getSharedPreferences(DriverName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, driverName);
        editor.commit();
    }
    public static String getDriverName(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                DriverName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }



    public static void putIsLogin(Context context, String strKey,
                                  Boolean strData) {
        // Uses a local editor, so the static field keeps whatever an earlier string setter last
        // assigned.
        SharedPreferences activityPreferences = context.getSharedPreferences(
                isLogin, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activityPreferences.edit();
        editor.putBoolean(strKey, strData);
        editor.commit();
    }
    ///////////////////会员卡的卡号
    public static void putVipNum(Context context, String strKey,
                              String vipNum) {
        // Stored as text, so leading zeros or letters in the card number are kept exactly as
        // given.
        SharedPreferences sharedPreferences = context.getSharedPreferences(VipNum, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, vipNum);
        editor.commit();
    }
    public static String getVipNum(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                VipNum, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }
    ///////////////////存储状态
    public static void setState(Context context, String strKey,
                                 String state) {
        // Named setState, not putState, but it stores a string the same way as the other setters.
        SharedPreferences sharedPreferences = context.getSharedPreferences(State, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, state);
        editor.commit();
    }
    public static String getState(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                State, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }
    //////////////////存储联系人电话号码
    public static void putTelNum(Context context, String strKey,
                                 String telNum) {
        // Pairs with getTelNum; getLinkmanphone reads a different file and will not return this
        // value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(TelNum, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString(strKey, telNum);
        editor.commit();
    }
    public static String getTelNum(Context context,String strKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                TelNum, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strKey, "");
    }
    /////////////////存储用户ID
    public static void setID(Context context,String strKey,String ID){
        // The ID is stored as a string; callers that need a number must parse the returned text,
        // which is "" when no ID has been saved.
        SharedPreferences activityPreferences =context.getSharedPreferences(Personalid, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, ID);
        editor.commit();
    }
    public static String getID(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Personalid, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
    ////////////////////存储token
    public static void setToken(Context context,String strKey,String token){
        // Overwrites any token already stored under strKey; the file keeps one value per key.
        SharedPreferences activityPreferences =context.getSharedPreferences(Token, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, token);
        editor.commit();
    }
    public static String getToken(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Token, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
    ////////////////////存储联系人电话号码
    public static void setLinkmanphone(Context context,String strKey,String linkmanphone){
        // Values here are removed by clearLinkmanphoneOrName, unlike the TelNum file.
        SharedPreferences activityPreferences =context.getSharedPreferences(Linkmanphone, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, linkmanphone);
        editor.commit();
    }
    public static String getLinkmanphone(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Linkmanphone, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
    public static void clearLinkmanphoneOrName(Context context){
        // Clears every key in each of the three files, not only particular keys; the photo, token,
        // ID and other files keep their data.
        for (String name : new String[]{Linkmanphone, PersonalName, DriverName}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
    ///////////////////////存储个人登陆电话号码
    public static void setPhone(Context context,String strKey,String phone){
        // The login phone file is not cleared by clearLinkmanphoneOrName.
        SharedPreferences activityPreferences =context.getSharedPreferences(Phone, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, phone);
        editor.commit();
    }
    public static String getPhone(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Phone, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }

    //////////////////////存储简历信息Id
    public static void setResumeID(Context context,String strKey,String resume){
        // Stores the résumé ID as text under the caller's key; reading with a different key
        // returns "".
        SharedPreferences activityPreferences =context.getSharedPreferences(Resume, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, resume);
        editor.commit();
    }
    public static String getResumeID(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Resume, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
    //////////////////////存储发布者Id
    public static void setOwnerid(Context context,String strKey,String ownerid){
        // Same pattern as the other string setters: a single key in the Ownerid file, committed at
        // once.
        SharedPreferences activityPreferences =context.getSharedPreferences(Ownerid, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, ownerid);
        editor.commit();
    }
    public static String getOwnerid(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                Ownerid, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
    /////////////////////存储注册ID
    public static void setRegId(Context context,String strKey,String regId){
        // Last of the per-value files; like the others, getRegId returns "" until this has been
        // called with the same key.
        SharedPreferences activityPreferences =context.getSharedPreferences(RegId, Context.MODE_PRIVATE);
        editor = activityPreferences.edit();
        editor.putString(strKey, regId);
        editor.commit();
    }
    public static String getRegId(Context context,String strkey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                RegId, Context.MODE_PRIVATE);
        return sharedPreferences.getString(strkey, "");
    }
}
