/*
 * Mutable data holder for six values (an id type, a version, a third id, a video id, a session id
 * and an account type). Each value is read and written through a plain getter and setter that does
 * no validation and no conversion. Implementing BaseEntity lets an instance go wherever that type
 * is expected.
 */
package com.ralbeno.common.bean;

public class ThirdPartyInfo implements BaseEntity{

    private String id_type;
    /**
     * This is the only primitive field, so it reads as 0 rather than null until setVersion is
     * called.
     */
    private int version;
    private String third_id;
    private String video_id;
    private String session_id;
    private String account_type;

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getThird_id() {
        return third_id;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }
}
