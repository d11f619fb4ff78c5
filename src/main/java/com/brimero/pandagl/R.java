package com.brimero.pandagl;

public final class R {
    public static final class array {
        public static final int FirefliesCountArray=0x7f060006;
        public static final int FirefliesCountArrayValues=0x7f060007;
        public static final int FirefliesSpeedArrayValues=0x7f060008;
        public static final int SnowflakeAmountArray=0x7f06000e;
        public static final int SnowflakeAmountValues=0x7f06000f;
        public static final int SnowflakeSpeedValues=0x7f06000a;
        public static final int SpeedArray=0x7f060000;
        public static final int bgSpeedValues=0x7f060009;
        public static final int cloudsDirectionArray=0x7f060003;
        public static final int cloudsDirectionValues=0x7f060004;
        public static final int cloudsSpeedValues=0x7f060005;
        public static final int sakuraCountArray=0x7f06000b;
        public static final int sakuraCountValues=0x7f06000c;
        public static final int sakuraSpeedValues=0x7f06000d;
        public static final int themeArray=0x7f060001;
        public static final int themeArrayValues=0x7f060002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int facebook=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int twiter=0x7f020002;
        public static final int youtube=0x7f020003;
    }
    public static final class id {
        public static final int ImageButton01=0x7f070003;
        public static final int ImageButton02=0x7f070002;
        public static final int ImageButton03=0x7f070001;
        public static final int tableRow1=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_description=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int app_settings_label=0x7f050002;
    }
    public static final class xml {
        public static final int themefireflie=0x7f040000;
        public static final int themesakura=0x7f040001;
        public static final int themesnow=0x7f040002;
        public static final int wallpaper=0x7f040003;
        public static final int wallpaper_settings=0x7f040004;
    }
}
