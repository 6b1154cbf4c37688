package com.aa2.generaladaptiveapps;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771972;
        public static final int colorScheme = 2130771973;
        public static final int imageAspectRatio = 2130771974;
        public static final int imageAspectRatioAdjust = 2130771975;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int aacolor = 2130837504;
        public static final int common_google_signin_btn_text_dark = 2130837505;
        public static final int common_google_signin_btn_text_dark_default = 2130837506;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837507;
        public static final int common_google_signin_btn_text_dark_focused = 2130837508;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837509;
        public static final int common_google_signin_btn_text_light = 2130837510;
        public static final int common_google_signin_btn_text_light_default = 2130837511;
        public static final int common_google_signin_btn_text_light_disabled = 2130837512;
        public static final int common_google_signin_btn_text_light_focused = 2130837513;
        public static final int common_google_signin_btn_text_light_pressed = 2130837514;
        public static final int common_google_signin_btn_tint = 2130837515;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130903040;
        public static final int activity_vertical_margin = 2130903041;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130968576;
        public static final int common_google_signin_btn_icon_dark = 2130968577;
        public static final int common_google_signin_btn_icon_dark_focused = 2130968578;
        public static final int common_google_signin_btn_icon_dark_normal = 2130968579;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130968580;
        public static final int common_google_signin_btn_icon_disabled = 2130968581;
        public static final int common_google_signin_btn_icon_light = 2130968582;
        public static final int common_google_signin_btn_icon_light_focused = 2130968583;
        public static final int common_google_signin_btn_icon_light_normal = 2130968584;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130968585;
        public static final int common_google_signin_btn_text_dark = 2130968586;
        public static final int common_google_signin_btn_text_dark_focused = 2130968587;
        public static final int common_google_signin_btn_text_dark_normal = 2130968588;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130968589;
        public static final int common_google_signin_btn_text_disabled = 2130968590;
        public static final int common_google_signin_btn_text_light = 2130968591;
        public static final int common_google_signin_btn_text_light_focused = 2130968592;
        public static final int common_google_signin_btn_text_light_normal = 2130968593;
        public static final int common_google_signin_btn_text_light_normal_background = 2130968594;
        public static final int googleg_disabled_color_18 = 2130968595;
        public static final int googleg_standard_color_18 = 2130968596;
        public static final int ic_launcher = 2130968597;
        public static final int ic_plusone_medium_off_client = 2130968598;
        public static final int ic_plusone_small_off_client = 2130968599;
        public static final int ic_plusone_standard_off_client = 2130968600;
        public static final int ic_plusone_tall_off_client = 2130968601;
        public static final int svprogresshud_bg = 2130968602;
    }

    public static final class id {
        public static final int adjust_height = 2131034112;
        public static final int adjust_width = 2131034113;
        public static final int auto = 2131034114;
        public static final int dark = 2131034115;
        public static final int icon_only = 2131034116;
        public static final int light = 2131034117;
        public static final int none = 2131034118;
        public static final int progressBar1 = 2131034119;
        public static final int standard = 2131034120;
        public static final int waitloadingtextview = 2131034121;
        public static final int wide = 2131034122;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
    }

    public static final class layout {
        public static final int main = 2131165184;
        public static final int svprogresshud = 2131165185;
    }

    public static final class raw {
        public static final int background_music = 2131230720;
        public static final int play_dot_sound = 2131230721;
        public static final int play_fail_sound = 2131230722;
        public static final int play_menu_sound = 2131230723;
        public static final int play_success_sound = 2131230724;
    }

    public static final class string {
        public static final int achievement = 2131296256;
        public static final int achievement_arrogant_toast_text = 2131296257;
        public static final int achievement_humble_toast_text = 2131296258;
        public static final int achievement_leet_toast_text = 2131296259;
        public static final int achievement_prime_toast_text = 2131296260;
        public static final int achievements_not_available = 2131296261;
        public static final int app_id = 2131296262;
        public static final int app_misconfigured = 2131296263;
        public static final int app_name = 2131296264;
        public static final int choose_difficulty = 2131296265;
        public static final int choose_level = 2131296266;
        public static final int clear = 2131296267;
        public static final int com_crashlytics_android_build_id = 2131296268;
        public static final int common_google_play_services_enable_button = 2131296269;
        public static final int common_google_play_services_enable_text = 2131296270;
        public static final int common_google_play_services_enable_title = 2131296271;
        public static final int common_google_play_services_install_button = 2131296272;
        public static final int common_google_play_services_install_text = 2131296273;
        public static final int common_google_play_services_install_title = 2131296274;
        public static final int common_google_play_services_notification_channel_name = 2131296275;
        public static final int common_google_play_services_notification_ticker = 2131296276;
        public static final int common_google_play_services_unknown_issue = 2131296277;
        public static final int common_google_play_services_unsupported_text = 2131296278;
        public static final int common_google_play_services_update_button = 2131296279;
        public static final int common_google_play_services_update_text = 2131296280;
        public static final int common_google_play_services_update_title = 2131296281;
        public static final int common_google_play_services_updating_text = 2131296282;
        public static final int common_google_play_services_wear_update_text = 2131296283;
        public static final int common_open_on_phone = 2131296284;
        public static final int common_signin_button_text = 2131296285;
        public static final int common_signin_button_text_long = 2131296286;
        public static final int default_web_client_id = 2131296287;
        public static final int digit0 = 2131296288;
        public static final int digit1 = 2131296289;
        public static final int digit2 = 2131296290;
        public static final int digit3 = 2131296291;
        public static final int digit4 = 2131296292;
        public static final int digit5 = 2131296293;
        public static final int digit6 = 2131296294;
        public static final int digit7 = 2131296295;
        public static final int digit8 = 2131296296;
        public static final int digit9 = 2131296297;
        public static final int easy = 2131296298;
        public static final int easy_mode_explanation = 2131296299;
        public static final int firebase_database_url = 2131296300;
        public static final int gamehelper_app_misconfigured = 2131296301;
        public static final int gamehelper_license_failed = 2131296302;
        public static final int gamehelper_sign_in_failed = 2131296303;
        public static final int gamehelper_unknown_error = 2131296304;
        public static final int gcm_defaultSenderId = 2131296305;
        public static final int google_api_key = 2131296306;
        public static final int google_app_id = 2131296307;
        public static final int google_crash_reporting_api_key = 2131296308;
        public static final int google_storage_bucket = 2131296309;
        public static final int hard = 2131296310;
        public static final int hard_mode_explanation = 2131296311;
        public static final int initial_input = 2131296312;
        public static final int leaderboard_scores = 2131296313;
        public static final int leaderboards_not_available = 2131296314;
        public static final int license_failed = 2131296315;
        public static final int more_apps = 2131296316;
        public static final int ok = 2131296317;
        public static final int project_id = 2131296318;
        public static final int remove_ads_button = 2131296319;
        public static final int s1 = 2131296320;
        public static final int s2 = 2131296321;
        public static final int s3 = 2131296322;
        public static final int s4 = 2131296323;
        public static final int s5 = 2131296324;
        public static final int s6 = 2131296325;
        public static final int s7 = 2131296326;
        public static final int see_your_progress = 2131296327;
        public static final int show_achievements = 2131296328;
        public static final int show_leaderboards = 2131296329;
        public static final int sign_in_failed = 2131296330;
        public static final int sign_in_to_upload_this_score = 2131296331;
        public static final int sign_in_why = 2131296332;
        public static final int sign_out = 2131296333;
        public static final int signed_out_greeting = 2131296334;
        public static final int signin_other_error = 2131296335;
        public static final int signing_in = 2131296336;
        public static final int signing_out = 2131296337;
        public static final int title_activity_main = 2131296338;
        public static final int unknown_error = 2131296339;
        public static final int what_score_do_you_deserve = 2131296340;
        public static final int you_are_signed_in = 2131296341;
        public static final int you_win = 2131296342;
        public static final int your_progress_will_be_uploaded = 2131296343;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int Theme_IAPTheme = 2131361794;
        public static final int Theme_LaunchTheme = 2131361795;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771972, 2130771974, 2130771975};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130771971, 2130771973, 2130771976};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
