/*
 * Describes one person's registration entry and turns its numeric state into a display label and a
 * colour. Both derived values come from the same switch on state, so they stay in step: state 1
 * gives the passed label and blue. A state outside 0–2 falls to the default branch in both.
 */
package com.sollerio.news.newpublish.model;

import android.content.Context;
import android.graphics.Color;

/**
 * 报名情况中的一人
 */
public class SituationModel {
    private String enlistId;
    private String username;
    private String realName;
    /**
     * A primitive int that defaults to 0 when absent.
     */
    private int count;
    private int state;
    private String reason;

    /**
     * state: 0 待审核，1 已通过，2 未通过，3 已撤销
     */
    public String getState1() {
        // Any value other than 0, 1 or 2 takes the default branch. For example, state -1 or 7
        // returns the revoked label.
        switch (state) {
            case 0:
                return "待审核";
            case 1:
                return "已通过";
            case 2:
                return "未通过";
            default:
                return "已撤销";
        }
    }

    public int getState2(Context context) {
        // Colours follow the same branches as getState1. parseColor on a six-digit hex string
        // returns an opaque ARGB int, so state 2 gives opaque red, and any state outside 0–2, such
        // as 9, gives grey #999999.
        switch (state) {
            case 0:
                return Color.parseColor("#D99107");
            case 1:
                return Color.parseColor("#2478FF");
            case 2:
                return Color.parseColor("#D21600");
            default:
                return Color.parseColor("#999999");
        }
    }

    public String getEnlistId() {
        return enlistId;
    }

    public void setEnlistId(String enlistId) {
        this.enlistId = enlistId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
