package com.dalvotor.utils;

public final class R {

    private R() {
    }

    public static final class id{
        private id(){}
        public static final int left = 0x7e060081;
        public static final int none = 0x7e0600a1;
        public static final int right = 0x7e0600d9;
    }
    public static final class string {

        /**
         * Internal class, don't instantiate.
         */
        private string() {

        }

        public static final int app_name = 0x7f070000;
    }
}
