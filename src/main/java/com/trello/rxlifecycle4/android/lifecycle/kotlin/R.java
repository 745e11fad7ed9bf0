package com.trello.rxlifecycle4.android.lifecycle.kotlin;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131886320;
    }
}
