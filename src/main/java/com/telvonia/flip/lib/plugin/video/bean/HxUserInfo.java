package com.telvonia.flip.lib.plugin.video.bean;

import com.telvonia.flip.lib.R;

/**
 * A student in the room. position is the seat index (-1: no seat); the seat gives the type, whose
 * icon and stage animations the avatar shows.
 */
public class HxUserInfo {

    public enum STU_TYPE {
        SEAT1, SEAT2, SEAT3, SEAT4, SEAT5, SEAT6;

        public final int idSmallIcon = R.drawable.hx_live_stu_type_icon;
        public final int idStageOnAnim = R.drawable.hx_live_stage_on_anim;
        public final int idStageOffAnim = R.drawable.hx_live_stage_off_anim;
    }

    public int score;
    public String nickName = "";
    public String phone = "";
    public String avatar;
    public long uid;
    public String micStatus;
    public String cameraStatus;
    public int onlineStatus;
    public int position = -1;
    public int groupId;
    public STU_TYPE type = STU_TYPE.SEAT1;

    public HxUserInfo() {
    }

    public HxUserInfo(int score, String nickName, String phone, String avatar, long uid, String micStatus,
                      String cameraStatus, int onlineStatus, int position) {
        this.score = score;
        this.nickName = nickName;
        this.phone = phone;
        this.avatar = avatar;
        this.uid = uid;
        this.micStatus = micStatus;
        this.cameraStatus = cameraStatus;
        this.onlineStatus = onlineStatus;
        this.position = position;
        setType(position);
    }

    /**
     * Seats 0 to 5 have a type; any other position keeps the current one.
     */
    public void setType(int position) {
        if (position >= 0 && position < STU_TYPE.values().length) {
            this.type = STU_TYPE.values()[position];
        }
    }
}
