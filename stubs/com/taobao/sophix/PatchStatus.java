// Stand-in for the hot-fix SDK (com.taobao.sophix): the load codes its callback reports.
package com.taobao.sophix;

public final class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_LOAD_RELAUNCH = 12;
    /** No patch was found for this app version. */
    public static final int CODE_REQ_NOUPDATE = 6;

    private PatchStatus() {
    }
}
