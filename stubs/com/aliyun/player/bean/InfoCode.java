// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode), not served here: the kind
// of information a player reports; here only its position.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
