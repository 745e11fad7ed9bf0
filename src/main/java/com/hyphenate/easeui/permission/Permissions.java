package com.hyphenate.easeui.permission;

/**
 *
 * The authorization states
 *
 */
enum Permissions{
    /**
     * Authorized
     */
    GRANTED,
    /**
     * Did not grant authorization
     */
    DENIED,
    /**
     * Permission not found in {@link android.Manifest.permission} or list {@link android.Manifest.permission_group}
     */
    NOT_FOUND
}
