/*
 * Keeps the app's local settings, login and messaging credentials, video session values, location
 * strings, badge counters and per-user flags in one private SharedPreferences file, mostly as
 * typed getter and setter pairs. A lazily created singleton opens the file once through the
 * application object and stores the handle in a static field that every accessor reads. Each write
 * opens its own editor and calls commit(), so the value reaches storage before the method returns,
 * on the caller's thread. Getters return a fixed default when a key is absent. The two clear
 * methods wipe the whole file, which puts every getter back to its default.
 */
package com.brameria.hhylyh.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.bean.UserInfo;

/**
 * Instances come only from getInstance() because the constructor is private; the accessors are
 * instance methods, but all of them work on the static preferences handle.
 */
public class SharedPrefHelper {
    /**
     * Name of the preferences file; every key below lives in this one file, so two accessors that
     * use the same key string read and write the same entry.
     */
    private static final String SP_FILE_NAME = "APPLICATION_SP_DOCTOR";
    /**
     * Cached singleton, created on the first getInstance() call and reused after that.
     */
    private static SharedPrefHelper sharedPrefHelper;
    /**
     * Assigned only in the constructor, which runs once, so it is non-null once getInstance() has
     * returned.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Key for the boolean read and written by getBooleanPosition()/setBooleanPosition(); used by
     * those two methods only.
     */
    private static final String LOCATION = "lacation";


    /**
     * Synchronized so that two threads making the first call at the same moment cannot each build
     * an instance and reopen the file.
     */
    public static synchronized SharedPrefHelper getInstance() {
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new SharedPrefHelper();
        }
        return sharedPrefHelper;
    }

    private SharedPrefHelper() {
        // Needs SoftApplication.softApplication to be set before the first getInstance() call, or
        // this line throws a NullPointerException. MODE_PRIVATE limits the file to this app.
        sharedPreferences = SoftApplication.softApplication.getSharedPreferences(
                SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns true until setIsFirstRun(false) has been stored. After clearUserInfo() or clearSP()
     * the key is gone, so this returns true again.
     */
    public boolean getIsFirstRun() {
        return sharedPreferences.getBoolean("isFirstRun", true);
    }

    public void setIsFirstRun(boolean isFirstRun) {
        // commit() blocks until the write finishes, unlike apply(); every setter in this class
        // writes this way.
        sharedPreferences.edit().putBoolean("isFirstRun", isFirstRun).commit();
    }

    /**
     * 获取String类型的POJO
     */
    public String getSharedPreString(String key, String defaultValue) {
        // Generic pass-through with no key namespace: getSharedPreString("phoneNumber", "")
        // returns the same value as getPhoneNumber(), because both read the same key.
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 存入String类型的POJO
     */
    public void putSharedPreString(String key, String value) {
        // Can overwrite any key this class uses, as long as that entry holds a string; a key that
        // holds another type here makes that type's getter throw ClassCastException.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void setEnvirenmentIndex(int envirenmentIndex) {
        sharedPreferences.edit().putInt("envirenmentIndex", envirenmentIndex).commit();

    }

    public int getEnvirenmentIndex() {
        // Defaults to 1, not 0, when no index has been stored.
        return sharedPreferences.getInt("envirenmentIndex", 1);
    }

    public void setLoginNumber(int number) {
        sharedPreferences.edit().putInt("loginNumber", number).commit();
    }

    public int getLoginNumber() {
        // 0 until setLoginNumber() stores a count.
        return sharedPreferences.getInt("loginNumber", 0);
    }

    public void setPhoneNumber(String phoneNumber) {
        sharedPreferences.edit().putString("phoneNumber", phoneNumber).commit();
    }

    public String getPhoneNumber() {
        return sharedPreferences.getString("phoneNumber", "");
    }

    public void setPassword(String password) {
        // Stored as the given string, under a key separate from "CurrentPassword" and
        // "Currenthxpassword".
        sharedPreferences.edit().putString("password", password).commit();
    }

    public void setLoginToken(String token) {
        // Uses the same "tooken_value" key as setTookenValue(), so each of the two setters
        // replaces what the other wrote.
        sharedPreferences.edit().putString("tooken_value", token).commit();
    }

    public String getLoginToken() {
        // Returns the same entry as getTookenValue(); empty string when neither setter has run.
        return sharedPreferences.getString("tooken_value", "");
    }


    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public void setIMChatType(String type) {
        sharedPreferences.edit().putString("imChatType", type).commit();
    }

    public String getIMChatType() {
        return sharedPreferences.getString("imChatType", "");
    }
    public void setTencentImAppId(String content) {
        sharedPreferences.edit().putString("tencentImAppId", content).commit();
    }

    public String getTencentImAppId() {
        return sharedPreferences.getString("tencentImAppId", "");
    }
    public void setTencentImUserId(String content) {
        sharedPreferences.edit().putString("tencentImUserId", content).commit();
    }

    public String getTencentImUserId() {
        return sharedPreferences.getString("tencentImUserId", "");
    }
    public void setTencentImUserSign(String content) {
        sharedPreferences.edit().putString("tencentImUserSign", content).commit();
    }

    public String getTencentImUserSign() {
        return sharedPreferences.getString("tencentImUserSign", "");
    }

    public void setRememberAccount(boolean bool) {
        sharedPreferences.edit().putBoolean("rememberAccount", bool).commit();
    }
    public boolean isRememberAccount(){

        // Defaults to false, so an unset entry reads as not remembering the account.
        return sharedPreferences.getBoolean("rememberAccount",false);

    }

    public void setLongitude(String longitude) {
        // Longitude and latitude are kept as strings, so any numeric parsing is up to the caller.
        sharedPreferences.edit().putString("LONGITUDE", longitude).commit();
    }

    public String getLongitude() {
        return sharedPreferences.getString("LONGITUDE", "");
    }

    public void setLatitude(String latitude) {
        sharedPreferences.edit().putString("LATITUDE", latitude).commit();
    }

    public String getLatitude() {
        return sharedPreferences.getString("LATITUDE", "");
    }

    public void setBooleanPosition(Boolean isPermission) {
        // putBoolean takes a primitive, so a null Boolean argument is unboxed and throws
        // NullPointerException before anything is written.
        sharedPreferences.edit().putBoolean(LOCATION, isPermission).commit();
    }

    public Boolean getBooleanPosition() {
        // Result is boxed from a primitive, so it is never null; false when unset.
        return sharedPreferences.getBoolean(LOCATION, false);
    }
    public void setOpenFireUserState(int netState) {
        // Read back by getOpenFireUserState() further down, which defaults to 0.
        sharedPreferences.edit().putInt("OpenFireUserState", netState).commit();
    }
    public void setCityCode(String cityCode) {
        sharedPreferences.edit().putString("cityCode", cityCode).commit();
    }

    public String getCityCode() {
        return sharedPreferences.getString("cityCode", "");
    }
    public void setProvinceCode(String cityCode) {
        // The parameter is named cityCode but is stored under "provinceCode", which
        // getProvinceCodeCode() reads.
        sharedPreferences.edit().putString("provinceCode", cityCode).commit();
    }

    public String getProvinceCodeCode() {
        return sharedPreferences.getString("provinceCode", "");
    }
    public void setCityProvince(String city) {
        sharedPreferences.edit().putString("cityprovince", city).commit();
    }

    public String getCityProvince() {
        return sharedPreferences.getString("cityprovince", "");
    }
    public void setCityDetail(String citydetail) {
        sharedPreferences.edit().putString("citydetail", citydetail).commit();
    }

    public String getCityDetail() {
        return sharedPreferences.getString("citydetail", "");
    }




    public void setPrivateDoctorVoice(String setHospitalOrdoctor) {
        // Stored under the generic key "type"; the getter's default is the string "0", not an int.
        sharedPreferences.edit().putString("type", setHospitalOrdoctor).commit();
    }

    public String getPrivateDoctorVoice() {
        return sharedPreferences.getString("type", "0");
    }

    public int getOpenFireUserState() {
        return sharedPreferences.getInt("OpenFireUserState", 0);
    }
    public void setCurrentNetState(int netState) {
        sharedPreferences.edit().putInt("netState", netState).commit();
    }

    public int getCurrentNetState() {
        // Defaults to -1, so an unset entry differs from any stored count of 0 or more.
        return sharedPreferences.getInt("netState", -1);
    }
    public void setNoPayCount(int nopay, String phone) {
        // The key is "nopay" followed by the phone string, keeping one count per phone: phone
        // "138" gives key "nopay138". A null phone concatenates as "null", giving "nopaynull".
        sharedPreferences.edit().putInt("nopay" + phone, nopay).commit();
    }

    public int getNoPayCount(String phone) {
        // Must be called with the same phone string used when setting, or it reads another key and
        // returns 0.
        return sharedPreferences.getInt("nopay" + phone, 0);
    }

    public void setIsGettingFriendList(boolean isGettingFriendList) {
        sharedPreferences.edit().putBoolean("isGettingFriendList", isGettingFriendList).commit();
    }


    public boolean isGettingFriendList() {
        return sharedPreferences.getBoolean("isGettingFriendList", false);
    }

    public void setLastRequestTime(String timestamp) {
        sharedPreferences.edit().putString("timestamp", timestamp).commit();
    }

    public String getLastRequestTime() {
        // The default "-1" is a string, so callers compare or parse it themselves.
        return sharedPreferences.getString("timestamp", "-1");
    }

    public void setVoiceReminder(boolean isChecked) {
        sharedPreferences.edit().putBoolean("voiceReminder", isChecked).commit();
    }

    public boolean getVoiceReminder() {
        // Voice and vibration reminders both default to true when unset.
        return sharedPreferences.getBoolean("voiceReminder", true);
    }

    public void setVibrationReminder(boolean isChecked) {
        sharedPreferences.edit().putBoolean("vibrationReminder", isChecked).commit();
    }

    public boolean getVibrationReminder() {
        return sharedPreferences.getBoolean("vibrationReminder", true);
    }
    public Boolean getZiDongchecked(){
        // Reads the same "isselected" key as getIschecked(), so these two getters always agree.
        return sharedPreferences.getBoolean("isselected",false);
    }
    public void setZiDongchecked(Boolean ischecked){
        // Same key as setIschecked(); either setter changes what both getters return. A null
        // Boolean throws NullPointerException on unboxing.
        sharedPreferences.edit().putBoolean("isselected",ischecked ).commit();
    }
    public Boolean getIschecked(){
        return sharedPreferences.getBoolean("isselected",false);
    }
    public void setIschecked(Boolean ischecked){
        sharedPreferences.edit().putBoolean("isselected",ischecked).commit();
    }
    public void setCurrentAccount(String acount){
        sharedPreferences.edit().putString("CurrentAccount", acount).commit();
    }
    public String getCurrentAccount(){
        return sharedPreferences.getString("CurrentAccount", "");
    }
    public void setCurrentPassword(String password){
        sharedPreferences.edit().putString("CurrentPassword", password).commit();
    }
    public String getCurrentPassword(){
        return sharedPreferences.getString("CurrentPassword", "");
    }
    public void setCurrenthxaccount(String acount){
        sharedPreferences.edit().putString("Currenthxaccount", acount).commit();
    }
    public String getCurrenthxaccount(){
        return sharedPreferences.getString("Currenthxaccount", "");
    }
    public void setCurrenthxpassword(String password){
        sharedPreferences.edit().putString("Currenthxpassword", password).commit();
    }
    public String getCurrenthxpassword(){
        return sharedPreferences.getString("Currenthxpassword", "");
    }



    public void setImg(String headimg) {
        sharedPreferences.edit().putString("headimg", headimg).commit();
    }

    public String getImg() {
        return sharedPreferences.getString("headimg", "");
    }


    public void setName(String name) {
        sharedPreferences.edit().putString("name", name).commit();
    }

    public String getName() {
        return sharedPreferences.getString("name", "");
    }

    public void setUserInfo(String userInfo) {
        // Written first, then checked: an empty or null value also removes the push report flag,
        // in a second commit.
        sharedPreferences.edit().putString("userinfo", userInfo).commit();
        if(TextUtils.isEmpty(userInfo)){
            // After this removal, isJiPushReportSuccess() returns false, so the report state
            // resets when user info is emptied.
            sharedPreferences.edit().remove("jipush_report_result").commit();
        }
    }

    public String getUserInfo() {
        return sharedPreferences.getString("userinfo", "");
    }
    public void clearUserInfo(){
        // Clears the whole file, not just user info. For example, getIsFirstRun() goes back to
        // true and getEnvirenmentIndex() back to 1.
        sharedPreferences.edit().clear().commit();
    }




    public void setIsRecMsg3(boolean isRec) {
        // Message switches 1, 2 and 3 are stored under "isRec1" to "isRec3" and each defaults to
        // true.
        sharedPreferences.edit().putBoolean("isRec3", isRec).commit();
    }
    public String getAccountId() {
        return sharedPreferences.getString("accountid", "");
    }

    public void setAccountId(String accountid) {
        sharedPreferences.edit().putString("accountid", accountid).commit();
    }

    public boolean getIsRecMsg3() {
        return sharedPreferences.getBoolean("isRec3", true);
    }

    public void setIsRecMsg1(boolean isRec) {
        sharedPreferences.edit().putBoolean("isRec1", isRec).commit();
    }

    public boolean getIsRecMsg1() {
        return sharedPreferences.getBoolean("isRec1", true);
    }

    public void setIsRecMsg2(boolean isRec) {
        sharedPreferences.edit().putBoolean("isRec2", isRec).commit();
    }


    public boolean getIsRecMsg2() {
        return sharedPreferences.getBoolean("isRec2", true);
    }


    public void setUnReadMessageCount2(int count) {
        sharedPreferences.edit().putInt("UnReadMessageCount2", count).commit();
    }

    public int getUnReadMessageCount2() {
        return sharedPreferences.getInt("UnReadMessageCount2", 0);
    }


    public void setUnReadMessageCount(int count) {
        // Logs at info level on every call, in both this setter and its getter.
        Log.i("测试", "setUnReadMessageCount");
        sharedPreferences.edit().putInt("UnReadMessageCount", count).commit();
    }

    public int getUnReadMessageCount() {
        Log.i("测试", "getUnReadMessageCount");
        return sharedPreferences.getInt("UnReadMessageCount", 0);
    }

    public void clearUnReadMessageCount() {
        // Removes the key instead of writing 0; the getter then returns its default 0, so readers
        // see the same result either way.
        sharedPreferences.edit().remove("UnReadMessageCount").commit();
    }

    public void setImLogin(String imlogin) {
        sharedPreferences.edit().putString("imlogin", imlogin).commit();
    }


    public String getImLogin() {
        return sharedPreferences.getString("imlogin", "");
    }

    public boolean getTings() {
        // Defaults to true when unset.
        return sharedPreferences.getBoolean("keyon", true);
    }

    public void setTings(boolean boln) {
        sharedPreferences.edit().putBoolean("keyon", boln).commit();
    }

    // 预约数按当前用户的accountid保存
    public void setYuYueNember(int num) {
        // Looks up the current user on each call, so the count goes to whichever user is logged in
        // at that moment.
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            // The key is the account id itself, with no prefix, so each account keeps its own
            // count. With no current user, nothing is written.
            sharedPreferences.edit().putInt(userInfo.accountid, num).commit();
        }
    }
    /**
     * Mirrors the setter: reads under the current user's account id, and returns 0 when no user is
     * set or no count has been stored.
     */
    public int getYuYueNembert() {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            return sharedPreferences.getInt(userInfo.accountid, 0);
        }
        return 0;
    }




    public boolean getZhenLiaoSet() {
        // Defaults to true when unset.
        return sharedPreferences.getBoolean("keyNewn", true);
    }

    public void setZhenLiaoSet(boolean bnum) {
        sharedPreferences.edit().putBoolean("keyNewn", bnum).commit();
    }



    public void setUserToken(String token) {
        // Uses the key "token", separate from the "tooken_value" entry used by the login-token
        // methods.
        sharedPreferences.edit().putString("token", token).commit();
    }

    public String getUserToken() {
        return sharedPreferences.getString("token", "");
    }
    public void setyuEKuang(Boolean str) {
        // A null Boolean throws NullPointerException on unboxing; the getter defaults to false.
        sharedPreferences.edit().putBoolean("yuebiao", str).commit();
    }
    public boolean getyuEkuang() {

        return sharedPreferences.getBoolean("yuebiao", false);
    }


    public void setHeadUrl(String head){
        sharedPreferences.edit().putString("headUrl", head).commit();
    }
    public String getHeadUrl(){
        return sharedPreferences.getString("headUrl", "");
    }
    public void setAuthStatus(int status){
        // Shares no key with setAuthLogin(), which uses "status1".
        sharedPreferences.edit().putInt("status", status).commit();
    }
    public int getAuthStatus(){
        // Returns 1027 when nothing has been stored.
        return sharedPreferences.getInt("status", 1027);
    }
    public void setShowone(int show){
        // The three show counters use separate keys and each defaults to 0.
        sharedPreferences.edit().putInt("showone", show).commit();
    }
    public int getshowone(){
        return sharedPreferences.getInt("showone", 0);
    }
    public void setShowtwo(int show){
        sharedPreferences.edit().putInt("showtwo", show).commit();
    }
    public int getshowtwo(){
        return sharedPreferences.getInt("showtwo", 0);
    }
    public void setShowthree(int show){
        sharedPreferences.edit().putInt("showthree", show).commit();
    }
    public int getshowthree(){
        return sharedPreferences.getInt("showthree", 0);
    }

    public void setAuthLogin(int status){
        sharedPreferences.edit().putInt("status1", status).commit();
    }
    public int getAuthLogin(){
        // Defaults to 2 when unset, unlike getAuthStatus().
        return sharedPreferences.getInt("status1", 2);
    }


    public boolean getFlag1Status() {
        // Defaults differ by flag: flag2 reads true when unset, while flags 1, 3 and 4 read false.
        return sharedPreferences.getBoolean("flag1", false);
    }
    public boolean getFlag2Status() {
        return sharedPreferences.getBoolean("flag2", true);
    }
    public boolean getFlag3Status() {
        return sharedPreferences.getBoolean("flag3", false);
    }
    public boolean getFlag4Status() {
        return sharedPreferences.getBoolean("flag4", false);
    }

    public String getChooseStatus() {
        // Returns the string "1401" when nothing has been stored.
        return sharedPreferences.getString("chooseStatus", "1401");
    }
    public void setChooseStatus(String chooseStatus) {
        sharedPreferences.edit().putString("chooseStatus",chooseStatus).commit();
    }

    public void setFlag1Status(Boolean flag1){
        // Each of these four flag setters takes a Boolean and throws NullPointerException on a
        // null argument.
        sharedPreferences.edit().putBoolean("flag1",flag1).commit();
    }

    public void setFlag2Status(Boolean flag2){
        sharedPreferences.edit().putBoolean("flag2",flag2).commit();
    }
    public void setFlag3Status(Boolean flag3){
        sharedPreferences.edit().putBoolean("flag3",flag3).commit();
    }
    public void setFlag4Status(Boolean flag4){
        sharedPreferences.edit().putBoolean("flag4",flag4).commit();
    }
    public void setTowOrderFlag(int flag){
        // Writes the "twoorder" key that getTwoOrderFlag() reads; the order and mine flags all
        // default to 0.
        sharedPreferences.edit().putInt("twoorder",flag).commit();
    }

    public int getTwoOrderFlag(){
        return sharedPreferences.getInt("twoorder",0);
    }


    public void setOneOrderFlag(int flag){
        sharedPreferences.edit().putInt("oneorder",flag).commit();
    }

    public int getOneOrderFlag(){
        return sharedPreferences.getInt("oneorder",0);
    }

    public void setFourMineFlag(int flag){
        sharedPreferences.edit().putInt("fourmine",flag).commit();
    }

    public int getFourMineFlag(){
        return sharedPreferences.getInt("fourmine",0);
    }

    public void setAlertActiveCloseNum(int times) {
        // The key string differs from the method name: the close count is stored under
        // "setAlertActiveClose".
        sharedPreferences.edit().putInt("setAlertActiveClose", times).commit();
    }

    public int getAlertActiveCloseNum() {
        return sharedPreferences.getInt("setAlertActiveClose", 0);
    }


    public void setIsFirst(int times) {
        // Despite the name, this holds an int under "isFirst", separate from the boolean
        // "isFirstRun"; defaults to 0.
        sharedPreferences.edit().putInt("isFirst", times).commit();
    }

    public int getIsFirst() {
        return sharedPreferences.getInt("isFirst",0);
    }

    public void setSaveTime(String times) {
        sharedPreferences.edit().putString("saveTime", times).commit();
    }

    public String getSaveTime() {
        return sharedPreferences.getString("saveTime","");
    }


    public void setAlertActiveTime(String longtime) {
        // Time values are kept as strings here, unlike the long-valued timestamps further down.
        sharedPreferences.edit().putString("alertActiveTime", longtime).commit();
    }

    public String getAlertActiveTime() {
        return sharedPreferences.getString("alertActiveTime","");
    }

    public void setMettingid(String meetingid) {
        sharedPreferences.edit().putString("meetingid", meetingid).commit();
    }

    public String getMettingid() {
        return sharedPreferences.getString("meetingid","");
    }

    public void setIsVideoDoctor(int isVideoDoctor) {
        // Defaults to 0 when unset; the video EMR style below also defaults to 0.
        sharedPreferences.edit().putInt("isVideoDoctor", isVideoDoctor).commit();
    }

    public int getIsVideoDoctor() {
        return sharedPreferences.getInt("isVideoDoctor",0);
    }


    public void setVideoEmrStyl(int isVideoDoctor) {
        sharedPreferences.edit().putInt("videoEmrStyle", isVideoDoctor).commit();
    }

    public int getVideoEmrStyl() {
        return sharedPreferences.getInt("videoEmrStyle",0);
    }


    public void setUserSig(String userSig) {
        sharedPreferences.edit().putString("userSig", userSig).commit();
    }

    public String getUserSig() {
        return sharedPreferences.getString("userSig","");
    }


    public void setTookenName(String tooken){
        // Stores the token name under "tooken_key"; the matching value lives under "tooken_value",
        // shared with setLoginToken().
        sharedPreferences.edit().putString("tooken_key", tooken).commit();
    }

    public String getTookenName(){
        return sharedPreferences.getString("tooken_key", "");
    }

    public void setTookenValue(String value){
        sharedPreferences.edit().putString("tooken_value", value).commit();
    }

    public String getTookenValue(){
        return sharedPreferences.getString("tooken_value", "");
    }

    public void setPicturePath(String path){
        // The five picture paths use keys "pic" and "pic2" to "pic5"; each getter returns an empty
        // string when its slot is unset.
        sharedPreferences.edit().putString("pic", path).commit();
    }

    public String getPicturePath(){
        return sharedPreferences.getString("pic", "");
    }

    public void setPicturePath2(String path){
        sharedPreferences.edit().putString("pic2", path).commit();
    }

    public String getPicturePath2(){
        return sharedPreferences.getString("pic2", "");
    }
    public void setPicturePath3(String path){
        sharedPreferences.edit().putString("pic3", path).commit();
    }

    public String getPicturePath3(){
        return sharedPreferences.getString("pic3", "");
    }
    public void setPicturePath4(String path){
        sharedPreferences.edit().putString("pic4", path).commit();
    }

    public String getPicturePath4(){
        return sharedPreferences.getString("pic4", "");
    }
    public void setPicturePath5(String path){
        sharedPreferences.edit().putString("pic5", path).commit();
    }

    public String getPicturePath5(){
        return sharedPreferences.getString("pic5", "");
    }

    public void setCurrentJiaru(String jiaru){
        sharedPreferences.edit().putString("jiaru", jiaru).commit();
    }

    public String getCurrentJiaru(){
        return sharedPreferences.getString("jiaru", "");
    }

    public void setCurrentUserid(String rtcuid){
        sharedPreferences.edit().putString("rtcuid", rtcuid).commit();
    }

    public String getCurrentUserid(){
        return sharedPreferences.getString("rtcuid", "");
    }

    public Boolean getIsVideoSkip(){
        return sharedPreferences.getBoolean("skip",false);
    }
    public void setIsVideoSkip(Boolean ischecked){
        // A null Boolean throws NullPointerException on unboxing; the getter defaults to false.
        sharedPreferences.edit().putBoolean("skip",ischecked ).commit();
    }

    public void setCommonStatus(String status) {
        sharedPreferences.edit().putString("commonStatus", status).commit();
    }

    public String getCommonStatus() {
        return sharedPreferences.getString("commonStatus","");
    }

    public void setVideoSdkLogin(String status) {
        sharedPreferences.edit().putString("videosdklogin", status).commit();
    }

    public String getVideoSdkLogin() {
        return sharedPreferences.getString("videosdklogin","");
    }

    public void setCommonProvince(String CommonProvince) {
        // Province, city and district are three independent strings; setting one does not change
        // the others.
        sharedPreferences.edit().putString("CommonProvince", CommonProvince).commit();
    }

    public String getCommonProvince() {
        return sharedPreferences.getString("CommonProvince","");
    }


    public void setCommonCity(String CommonCity) {
        sharedPreferences.edit().putString("CommonCity", CommonCity).commit();
    }

    public String getCommonCity() {
        return sharedPreferences.getString("CommonCity","");
    }

    public void setCommonDistrict(String CommonDistrict) {
        sharedPreferences.edit().putString("CommonDistrict", CommonDistrict).commit();
    }

    public String getCommonDistrict() {
        return sharedPreferences.getString("CommonDistrict","");
    }


    public void setIsAccessOther(int value) {
        // The getter for this key is named getIsAccessOtherd and defaults to 0.
        sharedPreferences.edit().putInt("isAccessOther", value).commit();
    }

    public int getIsAccessOtherd() {
        return sharedPreferences.getInt("isAccessOther",0);
    }

    public void setFirstLogin(String value) {
        sharedPreferences.edit().putString("FirstLogin", value).commit();
    }

    public String getFirstLogin() {
        return sharedPreferences.getString("FirstLogin","");
    }


    public void setAnchor4TencentVideoSignatureTime(long value) {
        // Stored with putLong, so this key must be read with getLong; reading it through getInt
        // would throw ClassCastException.
        sharedPreferences.edit().putLong("anchor4TencentVideoSignatureTime", value).commit();
    }

    public long getAnchor4TencentVideoSignatureTime(){
        // 0L when no anchor time has been stored.
        return sharedPreferences.getLong("anchor4TencentVideoSignatureTime",0L);
    }


    public void setTencentVideoSignatureData(String value) {
        sharedPreferences.edit().putString("tencentVideoSignatureData", value).commit();
    }

    public String getTencentVideoSignatureData() {
        return sharedPreferences.getString("tencentVideoSignatureData","");
    }

    public void setIsOpenGrabOrder(boolean value) {
        // Defaults to false, so grab-order stays off until it is set.
        sharedPreferences.edit().putBoolean("isOpenGrabOrder", value).commit();
    }

    public boolean getIsOpenGrabOrder() {
        return sharedPreferences.getBoolean("isOpenGrabOrder",false);
    }

    public void clearSP() {
        // Does the same as clearUserInfo(): it removes every key in the file.
        sharedPreferences.edit().clear().commit();
    }

    public void setIsFirstAttenstation(boolean isFirstRun) {
        sharedPreferences.edit().putBoolean("frstAttenstation", isFirstRun).commit();
    }

    public boolean getIsFirstAttenstation() {
        // Defaults to false, unlike getIsFirstRun(), which defaults to true.
        return sharedPreferences.getBoolean("frstAttenstation", false);
    }

    /**
     * 获取图文草稿数据
     * @param graphicId
     * @return
     */
    public String getTuwenDraft(String graphicId) {
        // The draft's key is the raw graphic id, so an id that equals another key in this file
        // would read that entry instead. Empty string when no draft exists.
        return sharedPreferences.getString(graphicId,"");
    }

    /**
     * 保存图文草稿
     * @param tuwenDraft  图文草稿json
     * @param graphicId   图文id
     */
    public void setTuwenDraft(String graphicId,String tuwenDraft) {
        // The draft stays stored until the same id is overwritten or the file is cleared.
        sharedPreferences.edit().putString(graphicId, tuwenDraft).commit();
    }

    /**
     * description：设置极光账号
     *
     * @param mobile
     */
    public void setJiPushMobile(String mobile) {
        // Writes only the mobile; the code under "jipush_mobile_code" is left as it was.
        sharedPreferences.edit().putString("jipush_mobile", mobile).commit();
    }

    public String getJiPushMobile() {
        return sharedPreferences.getString("jipush_mobile", "");
    }

    /**描述：保存mobile和code
     * @param mobile
     * @param code
     */
    public void setJiPushMobileCode(String mobile,String code) {
        // Both values go through one editor and one commit, so they are written together.
        sharedPreferences.edit().putString("jipush_mobile", mobile).putString("jipush_mobile_code",code).commit();
    }
    /**描述：保存code
     */
    public void setJiPushCode(String code) {
        sharedPreferences.edit().putString("jipush_mobile_code",code).commit();
    }
    /**
     * 获取code
     * @return
     */
    public String getJiPushCode() {
        return sharedPreferences.getString("jipush_mobile_code","");
    }


    /***
     * 记录是否上报极光成功
     * @param reportSuccess
     */
    public void setJiPushCodeReport(boolean reportSuccess) {
        // Reset to absent when setUserInfo() receives an empty value, and by the clear methods.
        sharedPreferences.edit().putBoolean("jipush_report_result",reportSuccess).commit();
    }

    public boolean isJiPushReportSuccess() {
        return sharedPreferences.getBoolean("jipush_report_result",false);
    }

    // --------- 记录IM最后登录时间--------------
    public void setLastIMLoginTime(String uid,long lastIMLoginTime) {
        // The key is "last_im_login_time" followed by the uid, one entry per user: uid "42" gives
        // "last_im_login_time42".
        sharedPreferences.edit().putLong("last_im_login_time"+uid, lastIMLoginTime).commit();
    }
    public long getLastIMLoginTime(String uid) {
        // Returns 0 when this uid has no recorded login time.
        return sharedPreferences.getLong("last_im_login_time"+uid,0);
    }
}
