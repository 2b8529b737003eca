package com.pelvomex.bank;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 0x7f010002;
        public static int api_base_url = 0x7f010000;
        public static int api_key = 0x7f010001;
        public static int support_email = 0x7f010004;
        public static int legacy_endpoint = 0x7f010003;
        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f020000;
        private xml() {}
    }
}
