package com.aliyun.player.alivcplayerexpand.theme;

/**
 * Skins of the player's controls; each gives the colour of the progress.
 */
public enum Theme {
    Blue(0xFF2196F3);

    public final int color;

    Theme(int color) {
        this.color = color;
    }
}
