package com.belvifen.es12;

public final class R {
    public static final class attr {
        /**  Facebook Friend Picker Attributes 
         */
        public static final int multi_select = 2130771975;
        /**  Facebook Login Button Attributes 
         */
        public static final int confirm_logout = 2130771980;
        public static final int fetch_user_info = 2130771981;
        public static final int login_text = 2130771982;
        public static final int logout_text = 2130771983;
        /**  Facebook Picker Fragment Attributes 
         */
        public static final int done_button_background = 2130771974;
        public static final int done_button_text = 2130771972;
        public static final int extra_fields = 2130771969;
        public static final int show_pictures = 2130771968;
        public static final int show_title_bar = 2130771970;
        public static final int title_bar_background = 2130771973;
        public static final int title_text = 2130771971;
        /**  Facebook Place Picker Attributes 
         */
        public static final int radius_in_meters = 2130771976;
        public static final int results_limit = 2130771977;
        public static final int search_text = 2130771978;
        public static final int show_search_box = 2130771979;
        /**  Facebook Profile Picture View Attributes 
         */
        public static final int is_cropped = 2130771985;
        public static final int preset_size = 2130771984;
    }
    public static final class color {
        public static final int com_facebook_blue = 2131099648;
        public static final int com_facebook_loginview_text_color = 2131099652;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131099650;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131099649;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131099651;
    }
    public static final class dimen {
        /** Default screen margins.
         */
        public static final int activity_horizontal_margin = 2131165196;
        public static final int activity_vertical_margin = 2131165197;
        public static final int com_facebook_loginview_height = 2131165191;
        public static final int com_facebook_loginview_padding_bottom = 2131165189;
        public static final int com_facebook_loginview_padding_left = 2131165186;
        public static final int com_facebook_loginview_padding_right = 2131165187;
        public static final int com_facebook_loginview_padding_top = 2131165188;
        public static final int com_facebook_loginview_text_size = 2131165192;
        public static final int com_facebook_loginview_width = 2131165190;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165195;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165194;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165193;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131165185;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131165184;
    }
    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int bg_landscape = 2130837505;
        public static final int bg_no_home_portrait = 2130837506;
        public static final int bg_notitle_portrait = 2130837507;
        public static final int bg_portrait = 2130837508;
        public static final int blue_bar = 2130837509;
        public static final int blue_circle = 2130837510;
        public static final int btn_blue_club_avg = 2130837511;
        public static final int btn_blue_next = 2130837512;
        public static final int btn_connect_with_es12 = 2130837513;
        public static final int btn_connect_with_es12_p = 2130837514;
        public static final int btn_connect_with_es12_u = 2130837515;
        public static final int btn_course_caddy = 2130837516;
        public static final int btn_course_caddy_p = 2130837517;
        public static final int btn_course_caddy_u = 2130837518;
        public static final int btn_hist_range_data = 2130837519;
        public static final int btn_hist_range_data_p = 2130837520;
        public static final int btn_hist_range_data_u = 2130837521;
        public static final int btn_holddetail_plusminus_u = 2130837522;
        public static final int btn_holedetail_box_u = 2130837523;
        public static final int btn_holedetail_boxclick_u = 2130837524;
        public static final int btn_holedetail_plusminus = 2130837525;
        public static final int btn_holedetail_plusminus_p = 2130837526;
        public static final int btn_holedetail_plusminus_u = 2130837527;
        public static final int btn_large_green = 2130837528;
        public static final int btn_large_green_p = 2130837529;
        public static final int btn_large_green_u = 2130837530;
        public static final int btn_load_video = 2130837531;
        public static final int btn_long_green = 2130837532;
        public static final int btn_long_green_p = 2130837533;
        public static final int btn_long_green_u = 2130837534;
        public static final int btn_medium_green = 2130837535;
        public static final int btn_medium_green_p = 2130837536;
        public static final int btn_medium_green_u = 2130837537;
        public static final int btn_new_video = 2130837538;
        public static final int btn_next_frame = 2130837539;
        public static final int btn_next_frame_p = 2130837540;
        public static final int btn_next_frame_u = 2130837541;
        public static final int btn_notes = 2130837542;
        public static final int btn_notes_p = 2130837543;
        public static final int btn_notes_u = 2130837544;
        public static final int btn_pink = 2130837545;
        public static final int btn_pink_p = 2130837546;
        public static final int btn_pink_u = 2130837547;
        public static final int btn_prev_frame = 2130837548;
        public static final int btn_prev_frame_p = 2130837549;
        public static final int btn_prev_frame_u = 2130837550;
        public static final int btn_rangedata = 2130837551;
        public static final int btn_rangedata_p = 2130837552;
        public static final int btn_rangedata_u = 2130837553;
        public static final int btn_red_sbsv_p = 2130837554;
        public static final int btn_red_sbsv_u = 2130837555;
        public static final int btn_scorecard = 2130837556;
        public static final int btn_scorecard_p = 2130837557;
        public static final int btn_scorecard_u = 2130837558;
        public static final int btn_select_red_p = 2130837559;
        public static final int btn_select_red_u = 2130837560;
        public static final int btn_select_yellow_p = 2130837561;
        public static final int btn_select_yellow_u = 2130837562;
        public static final int btn_setting = 2130837563;
        public static final int btn_setting_p = 2130837564;
        public static final int btn_setting_u = 2130837565;
        public static final int btn_small_green = 2130837566;
        public static final int btn_small_green_p = 2130837567;
        public static final int btn_small_green_u = 2130837568;
        public static final int btn_square_green = 2130837569;
        public static final int btn_square_green_p = 2130837570;
        public static final int btn_square_green_u = 2130837571;
        public static final int btn_tiny_green = 2130837572;
        public static final int btn_tiny_green_p = 2130837573;
        public static final int btn_tiny_green_u = 2130837574;
        public static final int btn_video_analysis = 2130837575;
        public static final int btn_video_analysis_p = 2130837576;
        public static final int btn_video_analysis_u = 2130837577;
        public static final int btn_weather = 2130837578;
        public static final int btn_weather_p = 2130837579;
        public static final int btn_weather_u = 2130837580;
        public static final int btn_yellow_sbsv_p = 2130837581;
        public static final int btn_yellow_sbsv_u = 2130837582;
        public static final int close_icon = 2130837583;
        public static final int club_back_button = 2130837584;
        public static final int color_d_video_analysis = 2130837585;
        public static final int com_facebook_button_check = 2130837586;
        public static final int com_facebook_button_check_off = 2130837587;
        public static final int com_facebook_button_check_on = 2130837588;
        public static final int com_facebook_button_grey_focused = 2130837589;
        public static final int com_facebook_button_grey_normal = 2130837590;
        public static final int com_facebook_button_grey_pressed = 2130837591;
        public static final int com_facebook_close = 2130837592;
        public static final int com_facebook_icon = 2130837593;
        public static final int com_facebook_list_divider = 2130837594;
        public static final int com_facebook_list_section_header_background = 2130837595;
        public static final int com_facebook_loginbutton_blue = 2130837596;
        public static final int com_facebook_loginbutton_blue_focused = 2130837597;
        public static final int com_facebook_loginbutton_blue_normal = 2130837598;
        public static final int com_facebook_loginbutton_blue_pressed = 2130837599;
        public static final int com_facebook_loginbutton_silver = 2130837600;
        public static final int com_facebook_logo = 2130837601;
        public static final int com_facebook_picker_item_background = 2130837602;
        public static final int com_facebook_picker_list_focused = 2130837603;
        public static final int com_facebook_picker_list_longpressed = 2130837604;
        public static final int com_facebook_picker_list_pressed = 2130837605;
        public static final int com_facebook_picker_list_selector = 2130837606;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837607;
        public static final int com_facebook_picker_list_selector_disabled = 2130837608;
        public static final int com_facebook_picker_top_button = 2130837609;
        public static final int com_facebook_place_default_icon = 2130837610;
        public static final int com_facebook_profile_default_icon = 2130837611;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837612;
        public static final int com_facebook_profile_picture_blank_square = 2130837613;
        public static final int com_facebook_top_background = 2130837614;
        public static final int com_facebook_top_button = 2130837615;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837616;
        public static final int email = 2130837617;
        public static final int email_p = 2130837618;
        public static final int email_u = 2130837619;
        public static final int es12_logo = 2130837620;
        public static final int facebook_logo = 2130837621;
        public static final int facebook_logo_p = 2130837622;
        public static final int facebook_logo_small = 2130837623;
        public static final int facebook_logo_small_p = 2130837624;
        public static final int facebook_logo_small_u = 2130837625;
        public static final int facebook_logo_u = 2130837626;
        public static final int green_bar = 2130837627;
        public static final int green_circle = 2130837628;
        public static final int ic_launcher = 2130837629;
        public static final int input_bar = 2130837630;
        public static final int line_blue = 2130837631;
        public static final int line_dotted_yellow = 2130837632;
        public static final int line_green = 2130837633;
        public static final int line_magenta = 2130837634;
        public static final int magenta_bar = 2130837635;
        public static final int magenta_circle = 2130837636;
        public static final int note_header = 2130837637;
        public static final int note_selection_line = 2130837638;
        public static final int panel = 2130837639;
        public static final int scorecard_square_large_u = 2130837640;
        public static final int scorecard_square_small_u = 2130837641;
        public static final int separator_line = 2130837642;
        public static final int setting_small_p = 2130837643;
        public static final int setting_small_u = 2130837644;
        public static final int settings_small = 2130837645;
        public static final int settings_small_p = 2130837646;
        public static final int settings_small_u = 2130837647;
        public static final int share_background = 2130837648;
        public static final int shot_analyzer = 2130837649;
        public static final int shot_analyzer_landscape = 2130837650;
        public static final int shot_analyzer_portrait = 2130837651;
        public static final int single_video_background = 2130837652;
        public static final int textview_background = 2130837653;
        public static final int twitter_logo = 2130837654;
        public static final int twitter_logo_p = 2130837655;
        public static final int twitter_logo_small = 2130837656;
        public static final int twitter_logo_small_p = 2130837657;
        public static final int twitter_logo_small_u = 2130837658;
        public static final int twitter_logo_u = 2130837659;
        public static final int two_video_background = 2130837660;
        public static final int white_background = 2130837661;
    }
    public static final class id {
        public static final int CourseMainScore = 2130968839;
        /**  MAIN SCORECARD TITLE 
         */
        public static final int CourseNameMainScore = 2130968840;
        public static final int RelativeLayoutForImage = 2130968933;
        public static final int action_settings = 2130968975;
        public static final int btnActivateCheckToLearnMore = 2130968589;
        public static final int btnActivateES12 = 2130968588;
        public static final int btnAddModifyChoose = 2130968626;
        public static final int btnAddModifyTees = 2130968634;
        public static final int btnAddNotes = 2130968866;
        public static final int btnAppActivatedClickToLearnMore = 2130968615;
        public static final int btnBackMainScore = 2130968842;
        public static final int btnCancelAddNotes = 2130968604;
        public static final int btnCancelEditNotes = 2130968730;
        public static final int btnClub1ClubAverage = 2130968642;
        public static final int btnClub2ClubAverage = 2130968644;
        public static final int btnClub3ClubAverage = 2130968646;
        public static final int btnClub4ClubAverage = 2130968648;
        public static final int btnClubAvgHistRangeData = 2130968749;
        public static final int btnClubGappingHistRangeData = 2130968748;
        public static final int btnCompletedRoundScoreCard = 2130968896;
        /**  Range Data Buttons 
         */
        public static final int btnConnectESRangeData = 2130968873;
        public static final int btnCourseCaddyMain = 2130968833;
        public static final int btnCreateNewCreateSC = 2130968726;
        public static final int btnCreateNewSelectCourse = 2130968916;
        public static final int btnDeleteSession = 2130968753;
        public static final int btnEmailSession = 2130968754;
        public static final int btnEndSaveRangeSession = 2130968886;
        public static final int btnFacebookTwitterLogout = 2130968738;
        public static final int btnFullSCHoleDetail = 2130968780;
        public static final int btnHistRangeDataDetailClubBack = 2130968767;
        public static final int btnHistRangeDataRangeData = 2130968879;
        public static final int btnHoleCreateHole = 2130968718;
        public static final int btnHomeAboutSettings = 2130968584;
        public static final int btnHomeActivation = 2130968591;
        public static final int btnHomeAddNotes = 2130968610;
        public static final int btnHomeAppActivated = 2130968617;
        public static final int btnHomeChoose = 2130968631;
        public static final int btnHomeChoosePlayer = 2130968623;
        public static final int btnHomeClubAverage = 2130968594;
        public static final int btnHomeClubGapping = 2130968599;
        public static final int btnHomeCourseCaddy = 2130968680;
        public static final int btnHomeCourseCaddyDetail = 2130968706;
        public static final int btnHomeCreateHole = 2130968717;
        public static final int btnHomeCreateSC = 2130968728;
        public static final int btnHomeEditNotes = 2130968736;
        public static final int btnHomeFacebookTwitter = 2130968740;
        public static final int btnHomeHistRangeData = 2130968751;
        public static final int btnHomeHoleDetail = 2130968792;
        public static final int btnHomeMainScorecard1 = 2130968844;
        public static final int btnHomeNewRangeSession = 2130968864;
        public static final int btnHomeNotes = 2130968869;
        public static final int btnHomeRangeData = 2130968882;
        public static final int btnHomeRangeSession = 2130968887;
        public static final int btnHomeRangeSessionDetail = 2130968759;
        public static final int btnHomeRounds = 2130968674;
        public static final int btnHomeScoreCard = 2130968898;
        public static final int btnHomeScorecardSetup = 2130968906;
        public static final int btnHomeSelectCourse = 2130968919;
        public static final int btnHomeSettings = 2130968922;
        public static final int btnHomeSingleVideoAnalysis = 2130968932;
        public static final int btnHomeTees = 2130968638;
        public static final int btnHomeVideoAnaylysis = 2130968953;
        public static final int btnHomeWaitSession = 2130968956;
        public static final int btnHomeWeather = 2130968965;
        public static final int btnHomeWeatherDetail = 2130968974;
        public static final int btnLoadLeftSideBySideAnalysis = 2130968809;
        public static final int btnLoadRightSideBySideAnalysis = 2130968811;
        public static final int btnLoadSingleVideoAnaylysis = 2130968945;
        public static final int btnMinusPuttsHoleDetail = 2130968799;
        public static final int btnMinusStrokeHoleDetail = 2130968795;
        public static final int btnNewLeftSideBySideAnalysis = 2130968810;
        public static final int btnNewRightSideBySideAnalysis = 2130968812;
        public static final int btnNewRoundScoreCard = 2130968895;
        public static final int btnNewSingleVideoAnaylysis = 2130968946;
        public static final int btnNextFSideBySideAnalysis = 2130968817;
        public static final int btnNextFSingleVideoAnaylysis = 2130968935;
        public static final int btnNextHoleDetail = 2130968782;
        public static final int btnNotesMain = 2130968829;
        public static final int btnNotesRangeData = 2130968877;
        public static final int btnPlusPuttsHoleDetail = 2130968801;
        public static final int btnPlusStrokeHoleDetail = 2130968797;
        public static final int btnPrevFSideBySideAnalysis = 2130968815;
        public static final int btnPrevFSingleVideoAnaylysis = 2130968936;
        public static final int btnPrevHoleDetail = 2130968791;
        public static final int btnPrevMainScore = 2130968838;
        public static final int btnRangeDataMain = 2130968825;
        public static final int btnRangeDataRangeData = 2130968875;
        public static final int btnRedSideBySideAnalysis = 2130968807;
        /**  Club Gapping 
         */
        public static final int btnRightClubGapping = 2130968597;
        public static final int btnSaveAddNotes = 2130968605;
        public static final int btnSaveAndPlayerScorecardSetup = 2130968907;
        public static final int btnSaveCreateHole = 2130968715;
        public static final int btnSaveEditNotes = 2130968731;
        public static final int btnSaveSCScorecardSetup = 2130968900;
        public static final int btnSaveSideBySideAnalysis = 2130968819;
        public static final int btnSaveSingleVideoAnaylysis = 2130968942;
        public static final int btnScoreFairwayHoleDetail = 2130968798;
        public static final int btnScoreGirHoleDetail = 2130968802;
        public static final int btnScorePuttsHoleDetail = 2130968800;
        public static final int btnScoreStrokeHoleDetail = 2130968796;
        public static final int btnSeeReportHistRangeData = 2130968746;
        public static final int btnSelectRedSingleVideoAnaylysis = 2130968940;
        public static final int btnSelectYellowSingleVideoAnaylysis = 2130968941;
        public static final int btnSettingMain = 2130968835;
        public static final int btnSetupBluetoothAppActivated = 2130968614;
        public static final int btnShareCancel = 2130968927;
        public static final int btnShareEmail = 2130968930;
        public static final int btnShareFacebook = 2130968928;
        public static final int btnShareMainScore = 2130968841;
        public static final int btnShareSideBySideAnalysis = 2130968820;
        public static final int btnShareSingleVideoAnaylysis = 2130968943;
        public static final int btnShareTwitter = 2130968929;
        public static final int btnSideBySideVideoAnalysis = 2130968951;
        public static final int btnSingleVidVideoAnalysis = 2130968950;
        public static final int btnStartChoosePlayer = 2130968622;
        public static final int btnStartRangeSession = 2130968862;
        public static final int btnSubmitWeather = 2130968963;
        public static final int btnToggleSideBySideAnalysis = 2130968818;
        public static final int btnUndoSideBySideAnalysis = 2130968821;
        public static final int btnUndoSingleVideoAnaylysis = 2130968944;
        public static final int btnVideoAnalysisMain = 2130968828;
        public static final int btnWeatherMain = 2130968826;
        public static final int btnWhichClubToUse = 2130968678;
        /**  Side by side analysis 
         */
        public static final int btnYellowSideBySideAnalysis = 2130968808;
        public static final int chart = 2130968598;
        public static final int com_facebook_login_activity_progress_bar = 2130968651;
        public static final int com_facebook_picker_activity_circle = 2130968650;
        public static final int com_facebook_picker_checkbox = 2130968653;
        public static final int com_facebook_picker_checkbox_stub = 2130968657;
        public static final int com_facebook_picker_divider = 2130968661;
        public static final int com_facebook_picker_done_button = 2130968660;
        public static final int com_facebook_picker_image = 2130968654;
        public static final int com_facebook_picker_list_section_header = 2130968658;
        public static final int com_facebook_picker_list_view = 2130968649;
        public static final int com_facebook_picker_profile_pic_stub = 2130968655;
        public static final int com_facebook_picker_row_activity_circle = 2130968652;
        public static final int com_facebook_picker_title = 2130968656;
        public static final int com_facebook_picker_title_bar = 2130968663;
        public static final int com_facebook_picker_title_bar_stub = 2130968662;
        public static final int com_facebook_picker_top_bar = 2130968659;
        public static final int com_facebook_placepickerfragment_search_box_stub = 2130968664;
        public static final int com_facebook_usersettingsfragment_login_button = 2130968669;
        public static final int com_facebook_usersettingsfragment_logo_image = 2130968667;
        public static final int com_facebook_usersettingsfragment_profile_name = 2130968668;
        public static final int createSCSelectCourse = 2130968910;
        public static final int drawingViewClubGapping = 2130968600;
        public static final int editTextEnterDistance = 2130968677;
        public static final int editTextSelectCourse = 2130968911;
        public static final int editTxtCityWeather = 2130968960;
        public static final int editTxtDetailAddNotes = 2130968608;
        public static final int editTxtDetailEditNotes = 2130968734;
        public static final int editTxtRangeSession = 2130968861;
        public static final int editTxtStateWeather = 2130968962;
        public static final int editTxtTitleAddNotes = 2130968606;
        public static final int editTxtTitleEditNotes = 2130968732;
        public static final int editTxtZipWeather = 2130968958;
        /**  Activation 
         */
        public static final int edittextActivationCode = 2130968587;
        public static final int edtTxtDistanceCreateHole = 2130968714;
        public static final int edtTxtNameChoosePlayerRow = 2130968624;
        public static final int fWayScoreCardItem = 2130968855;
        public static final int girScoreCardItem = 2130968856;
        public static final int hole1ScoreCardItem = 2130968846;
        public static final int hole2ScoreCardItem = 2130968847;
        public static final int hole3ScoreCardItem = 2130968848;
        public static final int hole4ScoreCardItem = 2130968849;
        public static final int hole5ScoreCardItem = 2130968850;
        public static final int hole6ScoreCardItem = 2130968851;
        public static final int hole7ScoreCardItem = 2130968852;
        public static final int hole8ScoreCardItem = 2130968853;
        public static final int hole9ScoreCardItem = 2130968854;
        public static final int imgSectionLineBelowChoose = 2130968630;
        public static final int imgSectionLineBelowTees = 2130968637;
        public static final int imgSectionLineChoose = 2130968629;
        public static final int imgSectionLineRounds = 2130968673;
        public static final int imgSectionLineTees = 2130968636;
        public static final int imgViewColorDSideBySideAnalysis = 2130968803;
        public static final int imgViewLeftSideBySideAnalysis = 2130968804;
        public static final int imgViewLineAddNote = 2130968607;
        public static final int imgViewLineEditNotes = 2130968733;
        public static final int imgViewLineSeparator = 2130968747;
        public static final int imgViewRightSideBySideAnalysis = 2130968805;
        public static final int imgViewSingleVideoAnalysis = 2130968937;
        public static final int imgViewWeatherDetailMap = 2130968972;
        public static final int ivBlueBar = 2130968690;
        public static final int ivBlueCircle = 2130968699;
        public static final int ivBlueLine = 2130968689;
        public static final int ivGreenBar = 2130968693;
        public static final int ivGreenCircle = 2130968701;
        public static final int ivGreenLine = 2130968692;
        public static final int ivMagentaBar = 2130968687;
        public static final int ivMagentaCircle = 2130968697;
        public static final int ivMagentaLine = 2130968686;
        public static final int ivSettingsName = 2130968924;
        public static final int ivYellowLine = 2130968695;
        public static final int lLayoutCircles = 2130968696;
        public static final int lLayoutCreateScorecard = 2130968720;
        public static final int large = 2130968578;
        public static final int linearLayoutRowItem = 2130968640;
        public static final int linearLayoutSideBySideAnalysis = 2130968806;
        public static final int linearLayoutSingleVideoAnalysis = 2130968938;
        public static final int list_header_title = 2130968822;
        public static final int menuDeleteRow = 2130968976;
        public static final int menuLayoutMain = 2130968824;
        public static final int menuLayoutRangeData = 2130968872;
        public static final int nameScoreCardItem = 2130968845;
        public static final int normal = 2130968577;
        public static final int outScoreCardItem = 2130968857;
        public static final int picker_subtitle = 2130968666;
        public static final int rLayoutHistDetail = 2130968760;
        public static final int rLayoutShowAverageRangeDataDetailClub = 2130968778;
        public static final int rLayoutSideTextViews = 2130968779;
        public static final int rLayoutSingleVideoAnalysis = 2130968931;
        public static final int rlMainScoreCard = 2130968837;
        public static final int rlayoutBarsAndLines = 2130968684;
        public static final int scoreCardSelectCourse = 2130968909;
        public static final int search_box = 2130968665;
        public static final int seekBarSideBySideAnalysis = 2130968816;
        public static final int seekBarSingleVideoAnalysis = 2130968934;
        public static final int small = 2130968576;
        public static final int spHandicapCreateHole = 2130968712;
        public static final int spParCreateHole = 2130968710;
        public static final int spinnerClubHistRangeData = 2130968743;
        public static final int spinnerNoOfHolesCreateSC = 2130968723;
        public static final int spinnerNoOfHolesSelectCourse = 2130968913;
        public static final int spinnerPlayerChoosePlayer = 2130968621;
        public static final int spinnerSelectTeeCreateSC = 2130968725;
        public static final int spinnerSelectTeeSelectCourse = 2130968915;
        public static final int spinnerSessionHistRangeData = 2130968745;
        public static final int tgBtnUnits = 2130968926;
        public static final int totalScoreCardItem = 2130968858;
        public static final int tvAverageDistanceHistRangeDataDetailClub = 2130968773;
        public static final int tvAverageDistanceOnLine = 2130968765;
        public static final int tvAverageTextSpeedHistRangeDataDetailClub = 2130968763;
        public static final int tvAvgDistanceClubAverage = 2130968595;
        public static final int tvAvgDistanceClubGapping = 2130968601;
        public static final int tvBlueClub02 = 2130968700;
        public static final int tvBlueDistance = 2130968688;
        public static final int tvClub1ClubAverage = 2130968641;
        public static final int tvClub2ClubAverage = 2130968643;
        public static final int tvClub3ClubAverage = 2130968645;
        public static final int tvClub4ClubAverage = 2130968647;
        public static final int tvClubNameHistRangeDataDetailClub = 2130968775;
        public static final int tvClubRangeSession = 2130968889;
        public static final int tvDeleteMessage = 2130968758;
        public static final int tvDistanceRangeSession = 2130968891;
        public static final int tvFrameNoSingleVideoAnalysis = 2130968947;
        public static final int tvGreenClub03 = 2130968702;
        public static final int tvGreenDistance = 2130968691;
        public static final int tvHomeAboutSettings = 2130968583;
        public static final int tvHomeActivation = 2130968590;
        public static final int tvHomeAddNotes = 2130968609;
        public static final int tvHomeAppActivated = 2130968616;
        public static final int tvHomeChoose = 2130968632;
        public static final int tvHomeChoosePlayer = 2130968619;
        public static final int tvHomeClubAverage = 2130968593;
        public static final int tvHomeClubGapping = 2130968602;
        public static final int tvHomeCourseCaddy = 2130968679;
        /**  Course Caddy 
         */
        public static final int tvHomeCourseCaddyDetail = 2130968683;
        public static final int tvHomeCreateHole = 2130968716;
        public static final int tvHomeCreateSC = 2130968727;
        public static final int tvHomeEditNotes = 2130968735;
        public static final int tvHomeHistRangeData = 2130968750;
        public static final int tvHomeHoleDetail = 2130968793;
        public static final int tvHomeMainScoreCard1 = 2130968843;
        public static final int tvHomeNewRangeSession = 2130968863;
        public static final int tvHomeNotes = 2130968870;
        public static final int tvHomeRangeData = 2130968881;
        public static final int tvHomeRangeSession = 2130968885;
        public static final int tvHomeRangeSessionDetail = 2130968757;
        public static final int tvHomeRounds = 2130968671;
        public static final int tvHomeScoreCard = 2130968897;
        public static final int tvHomeScoreCardSetup = 2130968908;
        public static final int tvHomeSelectCourse = 2130968918;
        public static final int tvHomeSettings = 2130968921;
        public static final int tvHomeTees = 2130968639;
        public static final int tvHomeVideoAnalysis = 2130968952;
        public static final int tvHomeWeather = 2130968964;
        public static final int tvHomeWeatherDetail = 2130968973;
        public static final int tvLineColorSingleVideoAnalysis = 2130968939;
        public static final int tvLoggedIn = 2130968739;
        public static final int tvLongestDistanceHistRangeDataDetailClub = 2130968769;
        public static final int tvLongestDistanceOnLine = 2130968764;
        public static final int tvMagentaClub01 = 2130968698;
        public static final int tvMagentaDistance = 2130968685;
        public static final int tvRecommenedClub = 2130968705;
        public static final int tvSessionDateRangeSession = 2130968884;
        public static final int tvSessionDateRangeSessionDetail = 2130968756;
        public static final int tvSessionNameRangeSession = 2130968883;
        public static final int tvSessionNameRangeSessionDetail = 2130968755;
        public static final int tvShortestDistanceHistRangeDataDetailClub = 2130968771;
        public static final int tvShortestDistanceOnLine = 2130968766;
        public static final int tvShotRangeSession = 2130968888;
        public static final int tvTemp = 2130968761;
        public static final int tvTextAverageSpeed = 2130968762;
        public static final int tvTextAvgDistance = 2130968777;
        public static final int tvTextClubName = 2130968776;
        public static final int tvTextLongestDistance = 2130968768;
        public static final int tvTextShortestDistance = 2130968770;
        public static final int tvTimeLeftSideBySideAnalysis = 2130968813;
        public static final int tvTimeRightSideBySideAnalysis = 2130968814;
        public static final int tvTitleClubGapping = 2130968596;
        public static final int tvTxtAvgDistance = 2130968772;
        public static final int tvTxtClubName = 2130968774;
        public static final int tvTxtClubRange = 2130968703;
        public static final int tvTxtEnterDistance = 2130968676;
        public static final int tvTxtRecommenedClub = 2130968704;
        public static final int tvVelocityRangeSession = 2130968890;
        public static final int tvYellowDistance = 2130968694;
        public static final int txtViewANDWeather = 2130968961;
        public static final int txtViewAbout1 = 2130968580;
        public static final int txtViewAlreadyExistsSelectCourse = 2130968917;
        public static final int txtViewCompletedRounds = 2130968672;
        public static final int txtViewConnectESRangeData = 2130968874;
        public static final int txtViewCourseCaddyMain = 2130968834;
        public static final int txtViewCourseCreateSC = 2130968721;
        public static final int txtViewDistanceCourseCaddyDetail = 2130968682;
        public static final int txtViewDistanceCreateHole = 2130968713;
        public static final int txtViewDistanceScorecardSetup = 2130968904;
        public static final int txtViewEnterActivation = 2130968586;
        public static final int txtViewFairwayHoleDetail = 2130968788;
        public static final int txtViewGirHoleDetail = 2130968790;
        public static final int txtViewHCPHoleDetail = 2130968786;
        public static final int txtViewHandicapCreateHole = 2130968711;
        public static final int txtViewHandicapScorecardSetup = 2130968905;
        public static final int txtViewHistRangeDataRangeData = 2130968880;
        public static final int txtViewHoleCreateHole = 2130968708;
        public static final int txtViewHoleHoleDetail = 2130968783;
        public static final int txtViewHoleScorecardSetup = 2130968902;
        public static final int txtViewHomeWaitSession = 2130968955;
        public static final int txtViewLoadedScoreChoose = 2130968627;
        public static final int txtViewMainVideoAnalysis = 2130968949;
        public static final int txtViewNameCreateSC = 2130968722;
        public static final int txtViewNameSessionRangeSession = 2130968860;
        public static final int txtViewNameTees = 2130968635;
        public static final int txtViewNoOfHolesSelectCourse = 2130968912;
        public static final int txtViewNotesMain = 2130968832;
        public static final int txtViewNotesRangeData = 2130968878;
        public static final int txtViewNumberChoose = 2130968628;
        public static final int txtViewNumberNotes = 2130968868;
        public static final int txtViewORWeather = 2130968959;
        public static final int txtViewPUTTHoleDetail = 2130968789;
        public static final int txtViewParCreateHole = 2130968709;
        public static final int txtViewParHoleDetail = 2130968784;
        public static final int txtViewParScorecardSetup = 2130968903;
        public static final int txtViewPlayerChoosePlayer = 2130968620;
        public static final int txtViewPlayerNameHoleDetail = 2130968794;
        public static final int txtViewRangeDataMain = 2130968827;
        public static final int txtViewRangeDataRangeData = 2130968876;
        public static final int txtViewScoreCardChoose = 2130968625;
        public static final int txtViewScoreCardCreateSC = 2130968719;
        public static final int txtViewScoreCardHoleDetail = 2130968781;
        public static final int txtViewScoreCardTees = 2130968633;
        public static final int txtViewScoreCardsRounds = 2130968670;
        public static final int txtViewSelectClub = 2130968742;
        public static final int txtViewSelectSession = 2130968744;
        public static final int txtViewSelectTeeCreateSC = 2130968724;
        public static final int txtViewSelectTeeSelectCourse = 2130968914;
        public static final int txtViewSettingMain = 2130968836;
        public static final int txtViewSetupBluetooth = 2130968613;
        public static final int txtViewSetupScorecardSetup = 2130968901;
        public static final int txtViewSiteLinkAbout = 2130968581;
        public static final int txtViewStrokesHoleDetail = 2130968787;
        public static final int txtViewSubTitleRow = 2130968893;
        public static final int txtViewTitleAbout = 2130968579;
        public static final int txtViewTitleActivation = 2130968585;
        public static final int txtViewTitleAddNotes = 2130968603;
        public static final int txtViewTitleAppActivated = 2130968611;
        public static final int txtViewTitleChoosePlayer = 2130968618;
        public static final int txtViewTitleClubAverage = 2130968592;
        public static final int txtViewTitleCourseCaddy = 2130968675;
        public static final int txtViewTitleCourseCaddyDetail = 2130968681;
        public static final int txtViewTitleCreateHole = 2130968707;
        public static final int txtViewTitleEditNotes = 2130968729;
        public static final int txtViewTitleFacebookTwitter = 2130968737;
        public static final int txtViewTitleHistRangeData = 2130968741;
        public static final int txtViewTitleHistoricalDataDetail = 2130968752;
        public static final int txtViewTitleNotes = 2130968865;
        public static final int txtViewTitleRangeData = 2130968871;
        public static final int txtViewTitleRangeSession = 2130968859;
        public static final int txtViewTitleRow = 2130968892;
        public static final int txtViewTitleScoreCardSetup = 2130968899;
        public static final int txtViewTitleScorecard1 = 2130968894;
        public static final int txtViewTitleSettings = 2130968920;
        public static final int txtViewTitleVideoAnalysis = 2130968948;
        public static final int txtViewTitleWaitSession = 2130968954;
        public static final int txtViewTitleWeather = 2130968957;
        public static final int txtViewTitleWeatherDetail = 2130968966;
        public static final int txtViewTotalNotes = 2130968867;
        public static final int txtViewVideoAnalysisMain = 2130968830;
        public static final int txtViewWarrantyInfoAbout = 2130968582;
        public static final int txtViewWeatherDetailCurrent = 2130968967;
        public static final int txtViewWeatherDetailHumidity = 2130968971;
        public static final int txtViewWeatherDetailTemperature = 2130968969;
        public static final int txtViewWeatherDetailWeather = 2130968968;
        public static final int txtViewWeatherDetailWind = 2130968970;
        public static final int txtViewWeatherMain = 2130968831;
        public static final int txtViewWelcomeMain = 2130968823;
        public static final int txtViewYardsHoleDetail = 2130968785;
        public static final int txtviewAppActivatedInfo = 2130968612;
        public static final int txtviewFooter = 2130968925;
        public static final int txtviewSettingsName = 2130968923;
    }
    public static final class layout {
        public static final int about = 2130903040;
        public static final int activation = 2130903041;
        public static final int activity_club_average = 2130903042;
        public static final int activity_club_gapping = 2130903043;
        public static final int add_note = 2130903044;
        public static final int appactivated = 2130903045;
        public static final int bluetooth_connectivity = 2130903046;
        public static final int choose_player = 2130903047;
        public static final int choose_player_item = 2130903048;
        public static final int choose_score_card = 2130903049;
        public static final int choose_tees = 2130903050;
        public static final int club_avg_list_item = 2130903051;
        public static final int com_facebook_friendpickerfragment = 2130903052;
        public static final int com_facebook_login_activity_layout = 2130903053;
        public static final int com_facebook_picker_activity_circle_row = 2130903054;
        public static final int com_facebook_picker_checkbox = 2130903055;
        public static final int com_facebook_picker_image = 2130903056;
        public static final int com_facebook_picker_list_row = 2130903057;
        public static final int com_facebook_picker_list_section_header = 2130903058;
        public static final int com_facebook_picker_search_box = 2130903059;
        public static final int com_facebook_picker_title_bar = 2130903060;
        public static final int com_facebook_picker_title_bar_stub = 2130903061;
        public static final int com_facebook_placepickerfragment = 2130903062;
        public static final int com_facebook_placepickerfragment_list_row = 2130903063;
        public static final int com_facebook_usersettingsfragment = 2130903064;
        public static final int completed_rounds = 2130903065;
        public static final int course_caddy = 2130903066;
        public static final int course_caddy_detail = 2130903067;
        public static final int create_hole = 2130903068;
        public static final int create_hole_cell = 2130903069;
        public static final int create_scorecard = 2130903070;
        public static final int edit_note = 2130903071;
        public static final int facebook_twitter = 2130903072;
        public static final int hist_range_data = 2130903073;
        public static final int hist_range_data_detail = 2130903074;
        public static final int hist_range_data_detail_club = 2130903075;
        public static final int hole_detail = 2130903076;
        public static final int hole_detail_cell = 2130903077;
        public static final int left_right_video_analysis = 2130903078;
        public static final int list_header_notes = 2130903079;
        public static final int main = 2130903080;
        public static final int main_scorecard = 2130903081;
        public static final int main_scorecard_item = 2130903082;
        public static final int new_range_session = 2130903083;
        public static final int notes = 2130903084;
        public static final int range_data = 2130903085;
        public static final int range_session = 2130903086;
        public static final int range_session_listview_item = 2130903087;
        public static final int row_item = 2130903088;
        public static final int score_card = 2130903089;
        public static final int scorecard_setup = 2130903090;
        public static final int select_course = 2130903091;
        public static final int settings = 2130903092;
        public static final int settings_listview_row = 2130903093;
        public static final int settingsfooter = 2130903094;
        public static final int sharedialog = 2130903095;
        public static final int single_video_analysis = 2130903096;
        public static final int video_analysis = 2130903097;
        public static final int waiting_for_session = 2130903098;
        public static final int weather = 2130903099;
        public static final int weatherdetail = 2130903100;
    }
    public static final class menu {
        public static final int club_average = 2131296256;
        public static final int club_gapping = 2131296257;
        public static final int range_session_context_menu = 2131296258;
    }
    public static final class string {
        public static final int C2Ir = 2131034166;
        public static final int C2Iron = 2131034149;
        public static final int C3Ir = 2131034167;
        public static final int C3Iron = 2131034150;
        public static final int C3Wd = 2131034163;
        public static final int C3Wood = 2131034146;
        public static final int C4Ir = 2131034168;
        public static final int C4Iron = 2131034151;
        public static final int C5Ir = 2131034169;
        public static final int C5Iron = 2131034152;
        public static final int C5Wd = 2131034164;
        public static final int C5Wood = 2131034147;
        public static final int C6Ir = 2131034170;
        public static final int C6Iron = 2131034153;
        public static final int C7Ir = 2131034171;
        public static final int C7Iron = 2131034154;
        public static final int C8Ir = 2131034172;
        public static final int C8Iron = 2131034155;
        public static final int C9Ir = 2131034173;
        public static final int C9Iron = 2131034156;
        public static final int CDrC = 2131034162;
        public static final int CDrT = 2131034161;
        /**  club 
         */
        public static final int CDriverCarry = 2131034145;
        public static final int CDriverTotal = 2131034144;
        public static final int CGW = 2131034174;
        public static final int CGapWedge = 2131034157;
        public static final int CHyb = 2131034165;
        public static final int CHybrid = 2131034148;
        public static final int CLW = 2131034177;
        public static final int CLobWedge = 2131034160;
        public static final int CPW = 2131034175;
        public static final int CPitchingWedge = 2131034158;
        public static final int CSW = 2131034176;
        public static final int CSandWedge = 2131034159;
        public static final int Home = 2131034143;
        /**  Tee name 
         */
        public static final int TBlack = 2131034178;
        public static final int TBlue = 2131034181;
        public static final int TGold = 2131034182;
        public static final int TRed = 2131034180;
        public static final int TWhite = 2131034179;
        public static final int action_settings = 2131034361;
        public static final int app_name = 2131034138;
        public static final int appactivatedtext = 2131034141;
        public static final int averageSpeed = 2131034142;
        /**  Activation 
         */
        public static final int btn_str_ActivateES12 = 2131034326;
        public static final int btn_str_AddModify = 2131034248;
        public static final int btn_str_AddNotes = 2131034296;
        public static final int btn_str_Back9 = 2131034265;
        public static final int btn_str_Cancel = 2131034297;
        public static final int btn_str_CheckToLearnMore = 2131034327;
        public static final int btn_str_CreateNewScorecard = 2131034273;
        public static final int btn_str_Delete = 2131034299;
        /**  Range Session & Historial Data 
         */
        public static final int btn_str_DeleteSession = 2131034223;
        public static final int btn_str_Edit = 2131034300;
        public static final int btn_str_EmailSession = 2131034224;
        public static final int btn_str_EndSaveRangeSession = 2131034203;
        public static final int btn_str_Front9 = 2131034266;
        public static final int btn_str_FullScorecard = 2131034254;
        /**  Facebook/Twitter 
         */
        public static final int btn_str_Login = 2131034338;
        public static final int btn_str_Logout = 2131034337;
        public static final int btn_str_NextHole = 2131034261;
        public static final int btn_str_PreviousHole = 2131034262;
        public static final int btn_str_Save = 2131034237;
        public static final int btn_str_SaveAndAddPlayer = 2131034280;
        public static final int btn_str_SaveScorecard = 2131034279;
        public static final int btn_str_SeeTheReport = 2131034217;
        public static final int btn_str_Share = 2131034238;
        public static final int btn_str_SideBySideVideo = 2131034235;
        public static final int btn_str_SingleVideo = 2131034234;
        public static final int btn_str_StartNewRound = 2131034244;
        public static final int btn_str_StartSession = 2131034202;
        public static final int btn_str_StartYourRound = 2131034253;
        public static final int btn_str_Submit = 2131034286;
        public static final int btn_str_Undo = 2131034239;
        public static final int btn_str_ViewCompletedRounds = 2131034245;
        public static final int btn_str_WhichClubToUse = 2131034307;
        public static final int btn_str_club_average = 2131034359;
        public static final int btn_str_club_gapping = 2131034357;
        public static final int com_facebook_choose_friends = 2131034127;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131034112;
        public static final int com_facebook_internet_permission_error_message = 2131034131;
        public static final int com_facebook_internet_permission_error_title = 2131034130;
        public static final int com_facebook_loading = 2131034129;
        public static final int com_facebook_loginview_cancel_action = 2131034118;
        public static final int com_facebook_loginview_log_in_button = 2131034114;
        public static final int com_facebook_loginview_log_out_action = 2131034117;
        public static final int com_facebook_loginview_log_out_button = 2131034113;
        public static final int com_facebook_loginview_logged_in_as = 2131034115;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131034116;
        public static final int com_facebook_logo_content_description = 2131034119;
        public static final int com_facebook_nearby = 2131034128;
        public static final int com_facebook_picker_done_button_text = 2131034126;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131034124;
        public static final int com_facebook_placepicker_subtitle_format = 2131034123;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131034125;
        public static final int com_facebook_requesterror_password_changed = 2131034134;
        public static final int com_facebook_requesterror_permissions = 2131034136;
        public static final int com_facebook_requesterror_reconnect = 2131034135;
        public static final int com_facebook_requesterror_relogin = 2131034133;
        public static final int com_facebook_requesterror_web_login = 2131034132;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131034120;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131034121;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131034122;
        public static final int dialog_str_btn_Alert = 2131034334;
        public static final int dialog_str_btn_No = 2131034304;
        public static final int dialog_str_btn_Ok = 2131034348;
        public static final int dialog_str_btn_TryAgain = 2131034330;
        public static final int dialog_str_btn_Yes = 2131034303;
        public static final int dialog_str_email_session = 2131034231;
        /**  Alert Dialog 
         */
        public static final int dialog_str_message_Analysis = 2131034349;
        public static final int dialog_str_message_AreYouSure = 2131034302;
        public static final int dialog_str_message_BluetoothNotEnabled = 2131034335;
        public static final int dialog_str_message_BluetoothNotSupported = 2131034336;
        public static final int dialog_str_message_DeletingEntireSession = 2131034230;
        public static final int dialog_str_message_DeviceDoesNotSupport = 2131034332;
        public static final int dialog_str_message_DeviceUnitsNotMatch = 2131034208;
        public static final int dialog_str_message_EnterSessionName = 2131034204;
        public static final int dialog_str_message_HistoricalDataFuture = 2131034206;
        public static final int dialog_str_message_IfYouContinue = 2131034329;
        public static final int dialog_str_message_NoDataToPredict = 2131034311;
        public static final int dialog_str_message_PleaseRegisterClubs = 2131034310;
        public static final int dialog_str_message_PleaseWait = 2131034140;
        public static final int dialog_str_message_ToYourFacebookAccount = 2131034353;
        public static final int dialog_str_message_ToYourTwitterAccount = 2131034354;
        public static final int dialog_str_message_UploadingThis = 2131034352;
        public static final int dialog_str_message_WarningDeletingSession = 2131034205;
        public static final int dialog_str_title_ActivationFailed = 2131034328;
        public static final int dialog_str_title_AreYouSure = 2131034229;
        public static final int dialog_str_title_Attention = 2131034301;
        public static final int dialog_str_title_Error = 2131034346;
        public static final int dialog_str_title_Loading = 2131034139;
        public static final int dialog_str_title_SessionSaved = 2131034207;
        public static final int dialog_str_title_ShareVia = 2131034347;
        public static final int dialog_str_title_UnitMismatch = 2131034209;
        public static final int dialog_str_videoCompression = 2131034240;
        public static final int edttxt_hint_City = 2131034284;
        public static final int edttxt_hint_EnterCourseName = 2131034270;
        /**  Scorecard Setup 
         */
        public static final int edttxt_hint_Name = 2131034252;
        public static final int edttxt_hint_New_Untitled_Note = 2131034298;
        public static final int edttxt_hint_Player = 2131034251;
        public static final int edttxt_hint_State = 2131034285;
        public static final int edttxt_hint_ZipCode = 2131034283;
        public static final int hello = 2131034137;
        public static final int hello_world = 2131034362;
        public static final int link_str_user_manual = 2131034324;
        public static final int link_str_whereToBuy = 2131034323;
        public static final int share_str_message_Analysis = 2131034350;
        public static final int share_str_message_Scorecard = 2131034351;
        public static final int spinner_str_SelectAClub = 2131034215;
        public static final int spinner_str_SelectASession = 2131034216;
        public static final int str_average = 2131034364;
        public static final int str_gapping = 2131034358;
        public static final int str_in = 2131034365;
        public static final int str_new_session_started = 2131034212;
        public static final int title_activity_club_average = 2131034363;
        public static final int title_activity_club_gapping = 2131034360;
        public static final int toast_str_AppActivated = 2131034331;
        public static final int toast_str_BluetoothEnabled = 2131034333;
        public static final int toast_str_EnterBothFields = 2131034305;
        public static final int toast_str_EnterDistance = 2131034312;
        public static final int toast_str_EnterZipCityStateWarning = 2131034287;
        public static final int toast_str_ErrorOccured = 2131034243;
        public static final int toast_str_LanguageMissing = 2131034210;
        /**  Toast Messages 
         */
        public static final int toast_str_LanguageNotSupported = 2131034211;
        public static final int toast_str_LoginFirst = 2131034339;
        public static final int toast_str_NoCitiesMatch = 2131034293;
        public static final int toast_str_SelectOneOfTheAbove = 2131034232;
        public static final int toast_str_SomethingWentWrong = 2131034356;
        public static final int toast_str_UploadedSuccesfully = 2131034355;
        public static final int togglebutton_str_Left = 2131034241;
        /**  Units 
         */
        public static final int togglebutton_str_Meters = 2131034322;
        public static final int togglebutton_str_Right = 2131034242;
        public static final int togglebutton_str_Yards = 2131034321;
        public static final int tv_str_About = 2131034342;
        public static final int tv_str_Activate = 2131034314;
        public static final int tv_str_And = 2131034282;
        public static final int tv_str_AverageDistance = 2131034221;
        public static final int tv_str_AverageSpeed = 2131034219;
        public static final int tv_str_ChooseATee = 2131034277;
        public static final int tv_str_Club = 2131034220;
        public static final int tv_str_CompletedRound = 2131034275;
        public static final int tv_str_CompletedRounds = 2131034276;
        public static final int tv_str_ConnectWithES12 = 2131034199;
        public static final int tv_str_Course = 2131034263;
        public static final int tv_str_CourseAlreadyExists = 2131034274;
        public static final int tv_str_CreateCustomScoreCard = 2131034269;
        public static final int tv_str_CurrentWeatherFor = 2131034288;
        public static final int tv_str_Distance = 2131034227;
        public static final int tv_str_EnterDistanceToFlag = 2131034306;
        public static final int tv_str_EnterYourActivationCode = 2131034325;
        public static final int tv_str_Fairway = 2131034258;
        public static final int tv_str_Gir = 2131034260;
        public static final int tv_str_Handicap = 2131034264;
        public static final int tv_str_Hole = 2131034255;
        public static final int tv_str_In = 2131034268;
        public static final int tv_str_InstructionManual = 2131034319;
        public static final int tv_str_LineColor = 2131034236;
        public static final int tv_str_LoadedScorecard = 2131034246;
        public static final int tv_str_LoadedScorecards = 2131034247;
        public static final int tv_str_LoginText = 2131034341;
        public static final int tv_str_LogoutText = 2131034340;
        public static final int tv_str_Longest = 2131034218;
        public static final int tv_str_NameYourRangeSession = 2131034201;
        public static final int tv_str_NewRangeSession = 2131034200;
        public static final int tv_str_NumberOfHoles = 2131034271;
        public static final int tv_str_Or = 2131034281;
        public static final int tv_str_OrChooseSession = 2131034214;
        public static final int tv_str_Out = 2131034267;
        public static final int tv_str_Par = 2131034256;
        public static final int tv_str_Putts = 2131034259;
        public static final int tv_str_RecommendedClub = 2131034309;
        public static final int tv_str_RelativeHumidity = 2131034292;
        public static final int tv_str_ScorecardSetup = 2131034278;
        public static final int tv_str_SelectClub = 2131034213;
        public static final int tv_str_SelectNumberOfPlayers = 2131034250;
        public static final int tv_str_SelectTee = 2131034272;
        /**  Settings 
         */
        public static final int tv_str_SetupBluetooth = 2131034315;
        public static final int tv_str_SetupFacebook = 2131034317;
        public static final int tv_str_SetupTwitter = 2131034316;
        public static final int tv_str_ShareScreenshot = 2131034345;
        public static final int tv_str_Shortest = 2131034222;
        public static final int tv_str_Shot = 2131034225;
        public static final int tv_str_ShotDelete = 2131034228;
        public static final int tv_str_Sitelink = 2131034343;
        public static final int tv_str_Strokes = 2131034257;
        public static final int tv_str_TakeANewOrChooseVideo = 2131034233;
        public static final int tv_str_Temperature = 2131034290;
        public static final int tv_str_TermsAndConditions = 2131034318;
        public static final int tv_str_Total = 2131034249;
        public static final int tv_str_TotalNote = 2131034294;
        public static final int tv_str_TotalNotes = 2131034295;
        public static final int tv_str_Units = 2131034320;
        public static final int tv_str_Velocity = 2131034226;
        public static final int tv_str_WarrantyInfo = 2131034344;
        public static final int tv_str_Weather = 2131034289;
        public static final int tv_str_WhereToBuy = 2131034313;
        public static final int tv_str_Wind = 2131034291;
        public static final int tv_str_YourClubRange = 2131034308;
        public static final int tv_title_About = 2131034194;
        public static final int tv_title_Activation = 2131034196;
        public static final int tv_title_CourseCaddy = 2131034192;
        public static final int tv_title_Facebook = 2131034197;
        public static final int tv_title_HistoricalData = 2131034187;
        public static final int tv_title_HistoricalRangeData = 2131034186;
        public static final int tv_title_Notes = 2131034185;
        public static final int tv_title_RangeData = 2131034184;
        public static final int tv_title_Scorecard = 2131034195;
        public static final int tv_title_Settigns = 2131034193;
        public static final int tv_title_Twitter = 2131034198;
        public static final int tv_title_VideoAnalysis = 2131034188;
        public static final int tv_title_Weather = 2131034189;
        public static final int tv_title_WeatherCustomFont = 2131034190;
        public static final int tv_title_WeatherDetail = 2131034191;
        public static final int tv_title_Welcome = 2131034183;
    }
    public static final class style {
        /** Base application theme.
         */
        public static final int AppBaseTheme = 2131230722;
        public static final int AppTheme = 2131230723;
        public static final int com_facebook_loginview_default_style = 2131230720;
        public static final int com_facebook_loginview_silver_style = 2131230721;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_facebook_friend_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com_facebook_friend_picker_fragment_multi_select}</code></td><td></td></tr>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a com_facebook_login_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com_facebook_login_view_confirm_logout}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com_facebook_login_view_fetch_user_info}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com_facebook_login_view_login_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com_facebook_login_view_logout_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that can be used with a com_facebook_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com_facebook_picker_fragment_done_button_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com_facebook_picker_fragment_done_button_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com_facebook_picker_fragment_extra_fields}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com_facebook_picker_fragment_show_pictures}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com_facebook_picker_fragment_show_title_bar}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com_facebook_picker_fragment_title_bar_background}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com_facebook_picker_fragment_title_text}</code></td><td></td></tr>
           </table>
           @see #com_facebook_picker_fragment_done_button_background
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_title_text
         */
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that can be used with a com_facebook_place_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com_facebook_place_picker_fragment_radius_in_meters}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com_facebook_place_picker_fragment_results_limit}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com_facebook_place_picker_fragment_search_text}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com_facebook_place_picker_fragment_show_search_box}</code></td><td></td></tr>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com_facebook_profile_picture_view_is_cropped}</code></td><td></td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com_facebook_profile_picture_view_preset_size}</code></td><td></td></tr>
           </table>
           @see #com_facebook_profile_picture_view_is_cropped
           @see #com_facebook_profile_picture_view_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
}
