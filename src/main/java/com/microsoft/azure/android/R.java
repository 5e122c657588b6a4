package com.microsoft.azure.android;

public final class R {
    private R() {
    }

    @SuppressWarnings("WeakerAccess")
    public static final class string {
        private string() {
        }
        public static final int dummyString = 0x7f120088;
    }
}
