// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoBean), not served here: one
// report from the player, its kind and value (the position in milliseconds).
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
