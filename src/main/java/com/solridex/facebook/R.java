package com.solridex.facebook;

public final class R {

    public static final class attr {
        public static final int done_button_background = 2130771974;
        public static final int done_button_text = 2130771972;
        public static final int extra_fields = 2130771969;
        public static final int is_cropped = 2130771985;
        public static final int multi_select = 2130771975;
        public static final int preset_size = 2130771984;
        public static final int results_limit = 2130771977;
        public static final int search_text = 2130771978;
        public static final int show_pictures = 2130771968;
        public static final int show_search_box = 2130771979;
        public static final int show_title_bar = 2130771970;
        public static final int title_bar_background = 2130771973;
        public static final int title_text = 2130771971;
        public static final int radius_in_meters = 2130771976;
        public static final int logout_text = 2130771983;
        public static final int login_text = 2130771982;
        public static final int fetch_user_info = 2130771981;
        public static final int confirm_logout = 2130771980;
    }

    public static final class color {
        public static final int com_facebook_picker_search_bar_text = 2131230721;
        public static final int com_facebook_picker_search_bar_background = 2131230720;
        public static final int com_facebook_blue = 2131230722;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131230723;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131230724;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131230725;
        public static final int com_facebook_loginview_text_color = 2131230726;
    }

    public static final class drawable {
        public static final int com_facebook_picker_item_background = 2130837580;
        public static final int com_facebook_picker_list_focused = 2130837581;
        public static final int com_facebook_picker_list_longpressed = 2130837582;
        public static final int com_facebook_picker_list_pressed = 2130837583;
        public static final int com_facebook_picker_list_selector = 2130837584;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837585;
        public static final int com_facebook_picker_list_selector_disabled = 2130837586;
        public static final int icon = 2130837648;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837598;
        public static final int com_facebook_button_grey_normal = 2130837572;
        public static final int ic_launcher = 2130837643;
        public static final int com_facebook_picker_magnifier = 2130837587;
        public static final int com_facebook_picker_default_separator_color = 2130837747;
        public static final int com_facebook_button_check = 2130837568;
        public static final int com_facebook_tooltip_black_xout = 2130837596;
        public static final int com_facebook_logo = 2130837579;
        public static final int com_facebook_button_check_on = 2130837570;
        public static final int com_facebook_button_grey_pressed = 2130837573;
        public static final int com_facebook_tooltip_black_topnub = 2130837595;
        public static final int com_facebook_profile_picture_blank_square = 2130837592;
        public static final int com_facebook_button_grey_focused = 2130837571;
        public static final int com_facebook_place_default_icon = 2130837589;
        public static final int com_facebook_button_blue_pressed = 2130837567;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837594;
        public static final int com_facebook_profile_default_icon = 2130837590;
        public static final int com_facebook_picker_top_button = 2130837588;
        public static final int com_facebook_inverse_icon = 2130837575;
        public static final int com_facebook_button_check_off = 2130837569;
        public static final int com_facebook_button_blue = 2130837564;
        public static final int com_facebook_list_divider = 2130837576;
        public static final int com_facebook_button_blue_focused = 2130837565;
        public static final int com_facebook_tooltip_blue_background = 2130837597;
        public static final int com_facebook_loginbutton_silver = 2130837578;
        public static final int com_facebook_button_blue_normal = 2130837566;
        public static final int com_facebook_tooltip_black_background = 2130837593;
        public static final int com_facebook_top_background = 2130837601;
        public static final int com_facebook_tooltip_blue_xout = 2130837600;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837603;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837591;
        public static final int com_facebook_list_section_header_background = 2130837577;
        public static final int com_facebook_top_button = 2130837602;
        public static final int com_facebook_tooltip_blue_topnub = 2130837599;
        public static final int com_facebook_close = 2130837574;
    }

    public static final class id {
        public static final int com_facebook_picker_list_section_header = 2131099685;
        public static final int com_facebook_picker_search_text = 2131099693;
        public static final int com_facebook_picker_title = 2131099683;
        public static final int fragment_container = 2131099709;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099698;
        public static final int com_facebook_picker_title_bar = 2131099690;
        public static final int picker_subtitle = 2131099691;
        public static final int com_facebook_picker_activity_circle = 2131099677;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131099697;
        public static final int com_facebook_usersettingsfragment_login_button = 2131099701;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099695;
        public static final int com_facebook_picker_checkbox = 2131099680;
        public static final int main_ui_container = 2131099702;
        public static final int large = 2131099650;
        public static final int com_facebook_picker_row_activity_circle = 2131099679;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131099700;
        public static final int com_facebook_picker_list_view = 2131099676;
        public static final int action_settings = 2131099710;
        public static final int com_facebook_picker_image = 2131099681;
        public static final int com_facebook_picker_divider = 2131099688;
        public static final int com_facebook_body_frame = 2131099694;
        public static final int com_facebook_picker_done_button = 2131099687;
        public static final int com_facebook_search_bar_view = 2131099692;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131099699;
        public static final int com_facebook_picker_checkbox_stub = 2131099684;
        public static final int com_facebook_login_activity_progress_bar = 2131099678;
        public static final int normal = 2131099649;
        public static final int com_facebook_picker_profile_pic_stub = 2131099682;
        public static final int com_facebook_button_xout = 2131099696;
        public static final int com_facebook_picker_title_bar_stub = 2131099689;
        public static final int idBotaoLogin = 2131099703;
        public static final int small = 2131099648;
        public static final int com_facebook_picker_top_bar = 2131099686;
        public static final int fragment_container__Exemplo = 2131099706;
        public static final int idBotaoLogin__Exemplo = 2131099705;
        public static final int main_ui_container__Exemplo = 2131099704;
    }

    public static final class layout {
        public static final int com_facebook_picker_checkbox = 2130903066;
        public static final int com_facebook_picker_image = 2130903067;
        public static final int com_facebook_placepickerfragment_list_row = 2130903074;
        public static final int com_facebook_tooltip_bubble = 2130903076;
        public static final int com_facebook_picker_title_bar_stub = 2130903072;
        public static final int com_facebook_picker_activity_circle_row = 2130903065;
        public static final int com_facebook_search_bar_layout = 2130903075;
        public static final int facebook_activity = 2130903078;
        public static final int com_facebook_picker_title_bar = 2130903071;
        public static final int picker_fragment = 2130903081;
        public static final int com_facebook_picker_search_box = 2130903070;
        public static final int com_facebook_usersettingsfragment = 2130903077;
        public static final int com_facebook_placepickerfragment = 2130903073;
        public static final int facebook_example = 2130903079;
        public static final int com_facebook_picker_list_section_header = 2130903069;
        public static final int com_facebook_login_activity_layout = 2130903064;
        public static final int com_facebook_picker_list_row = 2130903068;
        public static final int com_facebook_friendpickerfragment = 2130903063;
    }

    public static final class dimen {
        public static final int com_facebook_picker_divider_width = 2131165185;
        public static final int com_facebook_tooltip_horizontal_padding = 2131165197;
        public static final int com_facebook_loginview_padding_top = 2131165190;
        public static final int com_facebook_loginview_padding_bottom = 2131165191;
        public static final int com_facebook_loginview_padding_right = 2131165189;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165195;
        public static final int com_facebook_loginview_padding_left = 2131165188;
        public static final int activity_horizontal_margin = 2131165198;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165196;
        public static final int com_facebook_loginview_compound_drawable_padding = 2131165192;
        public static final int com_facebook_loginview_text_size = 2131165193;
        public static final int activity_vertical_margin = 2131165199;
        public static final int com_facebook_picker_place_image_size = 2131165184;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131165186;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131165187;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165194;
    }

    public static final class string {
        public static final int com_facebook_requesterror_reconnect = 2131296279;
        public static final int permission_not_granted = 2131296285;
        public static final int com_facebook_picker_done_button_text = 2131296270;
        public static final int com_facebook_internet_permission_error_message = 2131296275;
        public static final int com_facebook_loginview_cancel_action = 2131296262;
        public static final int com_facebook_loginview_log_in_button = 2131296258;
        public static final int com_facebook_loading = 2131296273;
        public static final int photo_post = 2131296292;
        public static final int error = 2131296290;
        public static final int get_started = 2131296283;
        public static final int com_facebook_choose_friends = 2131296271;
        public static final int com_facebook_requesterror_password_changed = 2131296278;
        public static final int com_facebook_nearby = 2131296272;
        public static final int com_facebook_tooltip_default = 2131296281;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296268;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131296265;
        public static final int com_facebook_logo_content_description = 2131296263;
        public static final int com_facebook_requesterror_web_login = 2131296276;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131296260;
        public static final int cancelled = 2131296284;
        public static final int com_facebook_loginview_logged_in_as = 2131296259;
        public static final int com_facebook_loginview_log_out_action = 2131296261;
        public static final int hello_user = 2131296287;
        public static final int pick_one_place = 2131296296;
        public static final int no_place_selected = 2131296295;
        public static final int com_facebook_requesterror_relogin = 2131296277;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131296256;
        public static final int title_activity_facebook = 2131296298;
        public static final int com_facebook_internet_permission_error_title = 2131296274;
        public static final int you_picked = 2131296293;
        public static final int success = 2131296288;
        public static final int hello_world = 2131296299;
        public static final int ok = 2131296286;
        public static final int exception = 2131296297;
        public static final int no_friends_selected = 2131296294;
        public static final int successfully_posted_post = 2131296289;
        public static final int status_update = 2131296291;
        public static final int action_settings = 2131296282;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131296264;
        public static final int com_facebook_requesterror_permissions = 2131296280;
        public static final int com_facebook_loginview_log_out_button = 2131296257;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296266;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296269;
        public static final int com_facebook_placepicker_subtitle_format = 2131296267;
    }

    public static final class styleable {
        public static final int[] com_facebook_login_view = {com.solridex.facebook.R.attr.confirm_logout, com.solridex.facebook.R.attr.fetch_user_info, com.solridex.facebook.R.attr.login_text, com.solridex.facebook.R.attr.logout_text};
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int[] com_facebook_picker_fragment = {com.solridex.facebook.R.attr.show_pictures, com.solridex.facebook.R.attr.extra_fields, com.solridex.facebook.R.attr.show_title_bar, com.solridex.facebook.R.attr.title_text, com.solridex.facebook.R.attr.done_button_text, com.solridex.facebook.R.attr.title_bar_background, com.solridex.facebook.R.attr.done_button_background};
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int[] com_facebook_friend_picker_fragment = {com.solridex.facebook.R.attr.multi_select};
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int[] com_facebook_place_picker_fragment = {com.solridex.facebook.R.attr.radius_in_meters, com.solridex.facebook.R.attr.results_limit, com.solridex.facebook.R.attr.search_text, com.solridex.facebook.R.attr.show_search_box};
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_profile_picture_view = {com.solridex.facebook.R.attr.preset_size, com.solridex.facebook.R.attr.is_cropped};
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }

    public static final class menu {
        public static final int main = 2131492864;
    }

    public static final class style {
        public static final int com_facebook_loginview_silver_style = 2131361793;
        public static final int com_facebook_loginview_default_style = 2131361792;
        public static final int AppBaseTheme = 2131361795;
        public static final int tooltip_bubble_text = 2131361794;
        public static final int AppTheme = 2131361796;
    }
}
