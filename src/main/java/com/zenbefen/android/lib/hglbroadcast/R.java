package com.zenbefen.android.lib.hglbroadcast;

public final class R {
    private R() {
    }
    public static final class string {
        public static final int app_name = 2131820674;
        private string() {
        }
    }
}
