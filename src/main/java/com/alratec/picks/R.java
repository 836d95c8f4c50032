package com.alratec.picks;

public final class R {
    private R() {}

    public static final class mipmap {
        public static int ic_launcher       = 0x7f090000;
        public static int ic_launcher_round = 0x7f090001;
        private mipmap() {}
    }

    public static final class style {
        public static int Theme_Octopus = 0x7f0b000a;
        private style() {}
    }

    public static final class drawable {
        public static int brand_icon  = 0x7f040001;
        public static int octopus_emblem  = 0x7f040017;
        public static int ic_octopus  = 0x7f040009;
        public static int ic_launcher_foreground  = 0x7f040008;
        private drawable() {}
    }

    public static final class color {
        public static int launcher_background = 0x7f020004;
        private color() {}
    }

    public static final class font {
        public static int noto_kufi_arabic_bold = 0x7f050002;
        public static int noto_kufi_arabic_regular = 0x7f050003;
        public static int saira_semi_condensed_regular = 0x7f050005;
        public static int saira_semi_condensed_bold = 0x7f050004;
        public static int saira_semi_condensed_semibold = 0x7f050006;
        public static int inter_regular = 0x7f050001;
        public static int inter_bold = 0x7f050000;
        private font() {}
    }
}
