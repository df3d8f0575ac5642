/*
 * Holds a user's profile as a serializable tree of top-level account fields, one nested base-info
 * object, and two lists of nested skill and sample objects. The three nested types are inner
 * (non-static) classes, so each instance is tied to an enclosing UserInfoBean, and serializing one
 * also writes that enclosing object. Values are only stored and returned: no method validates,
 * copies or derives a field. Lists and nested objects passed to setters are therefore shared with
 * the caller.
 */
package com.melvelio.monkey.model;

import java.util.List;

public class UserInfoBean implements BaseBean {

    /**
     * Kept apart from userAvatar; no code here links the two values.
     */
    private String userAvatarBatchNo;
    private String userId;
    /**
     * A primitive int, so it reads 0 when never set; userStateCn is a separate string that is
     * never computed from it.
     */
    private int userState;
    private String userStateCn;
    /**
     * Null until set, so callers must check it before reading its fields, unlike userAvatar, which
     * starts as an empty string.
     */
    private UserBaseInfo userBaseInfo;
    private String userIntro;
    /**
     * Starts as "", so getUserAvatar returns an empty string rather than null when nothing was
     * assigned; every other top-level String here starts as null.
     */
    private String userAvatar = "";
    /**
     * Held as a String, so no arithmetic or number formatting happens here; callers must parse it
     * if they need a number.
     */
    private String balance;
    /**
     * An int flag rather than a boolean, defaulting to 0 when never set.
     */
    private int isEdited;
    private String userMobile;
    /**
     * Both lists are null until set, not empty, so check for null before iterating; their elements
     * are instances of the inner classes below.
     */
    private List<UserSkills> userSkills;
    private List<UserSampleInfos> userSampleInfos;
    /**
     * Stored as a String, so any numeric comparison needs a parse first.
     */
    private String finishOrderNums;
    /**
     * UserBaseInfo has its own nickName; the two fields are independent, and setting one leaves
     * the other unchanged.
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * Passing null replaces the empty-string default, after which getUserAvatar returns null.
     */
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(int isEdited) {
        this.isEdited = isEdited;
    }

    public UserBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public List<UserSampleInfos> getUserSampleInfos() {
        return userSampleInfos;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getUserSampleInfos.
     */
    public void setUserSampleInfos(List<UserSampleInfos> userSampleInfos) {
        this.userSampleInfos = userSampleInfos;
    }

    public List<UserSkills> getUserSkills() {
        return userSkills;
    }

    /**
     * Same sharing as setUserSampleInfos: the caller's list object becomes this bean's list.
     */
    public void setUserSkills(List<UserSkills> userSkills) {
        this.userSkills = userSkills;
    }

    public String getUserAvatarBatchNo() {
        return userAvatarBatchNo;
    }

    public void setUserAvatarBatchNo(String userAvatarBatchNo) {
        this.userAvatarBatchNo = userAvatarBatchNo;
    }

    public String getFinishOrderNums() {
        return finishOrderNums;
    }

    public void setFinishOrderNums(String finishOrderNums) {
        this.finishOrderNums = finishOrderNums;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserStateCn() {
        return userStateCn;
    }

    public void setUserStateCn(String userStateCn) {
        this.userStateCn = userStateCn;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * As an inner class, creating one outside UserInfoBean needs an enclosing instance (outer.new
     * UserSkills()). All four strings start as "", so the getters return empty strings until set.
     */
    public class UserSkills implements BaseBean {
        private String skillValue = "";
        private String skillCode = "";
        private String skillName = "";
        private String skillIcon = "";

        public String getSkillValue() {
            return skillValue;
        }

        public void setSkillValue(String skillValue) {
            this.skillValue = skillValue;
        }

        public String getSkillCode() {
            return skillCode;
        }

        public void setSkillCode(String skillCode) {
            this.skillCode = skillCode;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getSkillIcon() {
            return skillIcon;
        }

        public void setSkillIcon(String skillIcon) {
            this.skillIcon = skillIcon;
        }
    }

    /**
     * Every field, including id, is a String starting as "", so an unset sample returns empty
     * strings rather than null from every getter; the same enclosing-instance rule as UserSkills
     * applies.
     */
    public class UserSampleInfos implements BaseBean {
        private String id = "";
        private String sampleImage = "";
        private String sampleUrl = "";
        private String sampleDesc = "";
        private String sampleName = "";
        private String tradeType = "";
        private String tradeTypeCn = "";
        /**
         * Kept separate from sampleImage; nothing here derives one from the other.
         */
        private String sampleImageBatchNo = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSampleImage() {
            return sampleImage;
        }

        public void setSampleImage(String sampleImage) {
            this.sampleImage = sampleImage;
        }

        public String getSampleUrl() {
            return sampleUrl;
        }

        public void setSampleUrl(String sampleUrl) {
            this.sampleUrl = sampleUrl;
        }

        public String getSampleDesc() {
            return sampleDesc;
        }

        public void setSampleDesc(String sampleDesc) {
            this.sampleDesc = sampleDesc;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeTypeCn() {
            return tradeTypeCn;
        }

        public void setTradeTypeCn(String tradeTypeCn) {
            this.tradeTypeCn = tradeTypeCn;
        }


        public String getSampleImageBatchNo() {
            return sampleImageBatchNo;
        }

        public void setSampleImageBatchNo(String sampleImageBatchNo) {
            this.sampleImageBatchNo = sampleImageBatchNo;
        }
    }

    /**
     * Mixes String fields that start as "" with three int fields (settleType, sex, workExperience)
     * that default to 0. Each of those ints has a separate ...Cn string that is never computed
     * from it, as do positionType and city.
     */
    public class UserBaseInfo implements BaseBean {
        private String nickName = "";
        private String positionType = "";
        private String positionTypeCn = "";
        private String sexCn = "";
        private String positionTitle = "";
        /**
         * Independent of the top-level userAvatar; the outer getUserAvatar never reads this one.
         */
        private String userAvatar = "";
        private String daySalary = "";
        private String city = "";
        private String cityCn = "";
        private String workExperienceCn = "";
        private String settleTypeCn = "";
        private String qq = "";
        private String wechat = "";
        private String email = "";
        /**
         * These three are the only non-String fields in this class, so they read 0 rather than ""
         * when unset.
         */
        private int settleType;
        private int sex;
        private int workExperience;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPositionType() {
            return positionType;
        }

        public void setPositionType(String positionType) {
            this.positionType = positionType;
        }

        /**
         * Returns the raw int; sexCn holds a separately supplied string, and the two can disagree
         * if only one is set.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPositionTitle() {
            return positionTitle;
        }

        public void setPositionTitle(String positionTitle) {
            this.positionTitle = positionTitle;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getDaySalary() {
            return daySalary;
        }

        public void setDaySalary(String daySalary) {
            this.daySalary = daySalary;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getWorkExperience() {
            return workExperience;
        }

        public void setWorkExperience(int workExperience) {
            this.workExperience = workExperience;
        }

        public int getSettleType() {
            return settleType;
        }

        public void setSettleType(int settleType) {
            this.settleType = settleType;
        }

        public String getPositionTypeCn() {
            return positionTypeCn;
        }

        public void setPositionTypeCn(String positionTypeCn) {
            this.positionTypeCn = positionTypeCn;
        }

        public String getSexCn() {
            return sexCn;
        }

        public void setSexCn(String sexCn) {
            this.sexCn = sexCn;
        }

        public String getWorkExperienceCn() {
            return workExperienceCn;
        }

        public void setWorkExperienceCn(String workExperienceCn) {
            this.workExperienceCn = workExperienceCn;
        }

        public String getSettleTypeCn() {
            return settleTypeCn;
        }

        public void setSettleTypeCn(String settleTypeCn) {
            this.settleTypeCn = settleTypeCn;
        }

        public String getCityCn() {
            return cityCn;
        }

        public void setCityCn(String cityCn) {
            this.cityCn = cityCn;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Stored as given, with no format check here.
         */
        public void setEmail(String email) {
            this.email = email;
        }
    }
}
