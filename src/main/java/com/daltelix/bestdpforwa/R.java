package com.daltelix.bestdpforwa;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int move = 2130772007;
        public static final int move_left = 2130772008;
        public static final int move_right = 2130772009;
        public static final int screen_slide_in = 2130772013;
        public static final int screen_slide_out = 2130772014;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034751;
        public static final int purple_500 = 2131034752;
        public static final int purple_700 = 2131034753;
        public static final int teal_200 = 2131034766;
        public static final int teal_700 = 2131034767;
        public static final int white = 2131034770;

        private color() {
        }
    }

    public static final class drawable {
        public static final int alone = 2131165306;
        public static final int attitue = 2131165307;
        public static final int exam = 2131165342;
        public static final int finial_bg = 2131165343;
        public static final int friends = 2131165344;
        public static final int ic_launcher_background = 2131165351;
        public static final int ic_launcher_foreground = 2131165352;
        public static final int let_go_button = 2131165361;
        public static final int love = 2131165362;
        public static final int more_app_button = 2131165384;
        public static final int motiv = 2131165385;
        public static final int other = 2131165436;
        public static final int privacy_policy = 2131165437;
        public static final int rose = 2131165438;
        public static final int sahr = 2131165439;
        public static final int smile = 2131165440;
        public static final int splash = 2131165441;
        public static final int textimg = 2131165443;
        public static final int upper_logo = 2131165446;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adLayout = 2131230790;
        public static final int aloneImg = 2131230798;
        public static final int attitueImg = 2131230807;
        public static final int examImg = 2131230909;
        public static final int friendsImg = 2131230928;
        public static final int logoImg = 2131230973;
        public static final int loveImg = 2131230974;
        public static final int moreBtn = 2131231011;
        public static final int motivImg = 2131231013;
        public static final int otherImg = 2131231059;
        public static final int ppBtn = 2131231077;
        public static final int roseImg = 2131231090;
        public static final int round_image = 2131231091;
        public static final int shareBtn1 = 2131231131;
        public static final int smileImg = 2131231142;
        public static final int strtBtn = 2131231168;
        public static final int textImg = 2131231189;
        public static final int viewpager1 = 2131231231;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_category = 2131427356;
        public static final int activity_menu = 2131427357;
        public static final int activity_splash = 2131427358;
        public static final int dp_activity = 2131427378;
        public static final int dp_adapter = 2131427379;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int icon_ = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int banner_id = 2131689502;
        public static final int interstitial_id = 2131689543;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_DpforWhatsapp = 2131755544;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131886080;

        private xml() {
        }
    }
}
