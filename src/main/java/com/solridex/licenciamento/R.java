package com.solridex.licenciamento;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02008b;
        public static final int icon=0x7f020090;
    }
    public static final class id {
        public static final int status_text=0x7f06003b;
        public static final int check_license_button=0x7f06003c;
    }
    public static final class layout {
        public static final int main=0x7f030028;
    }
    public static final class string {
        public static final int check_license=0x7f09004d;
        public static final int checking_license=0x7f09004e;
        public static final int dont_allow=0x7f09004f;
        public static final int allow=0x7f090050;
        public static final int application_error=0x7f090051;
        public static final int unlicensed_dialog_title=0x7f090052;
        public static final int unlicensed_dialog_body=0x7f090053;
        public static final int unlicensed_dialog_retry_body=0x7f090054;
        public static final int buy_button=0x7f090055;
        public static final int retry_button=0x7f090056;
        public static final int quit_button=0x7f090057;
        public static final int app_name=0x7f09004c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0003;
        public static final int AppTheme=0x7f0a0004;
    }
}
