/*
 * Mutable holder of one user's profile. UserDao copies all nine fields to and from columns of the
 * user table, while updateUser writes only five of them.
 */
package com.brarotro.model;

/**
 * 用户信息
 */
public class User {

    /**
     * Stored as the member id column, which updateUser matches rows on.
     */
    private int Id;
    private String LoginName;
    private String RealName;
    private String Phone;
    private String Avatar;
    /**
     * Kept as an int both here and in its column, and read back with getInt.
     */
    private int Sex;
    private String Birthday;
    private String NickName;
    /**
     * Written only by addUser; updateUser leaves the stored value unchanged.
     */
    private int MemberType;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
}
