package com.renrinor.divyaprabandham;

public final class R {

    public static final class anim {
        public static int slide_down = 2130772012;
        public static int slide_in_left = 2130772013;
        public static int slide_in_right = 2130772014;
        public static int slide_out_left = 2130772015;
        public static int slide_out_right = 2130772016;
        public static int slide_up = 2130772017;

        private anim() {
        }
    }

    public static final class array {
        public static int list_arrays = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int ForecolorSelected = 2131099648;
        public static int colorAccent = 2131099696;
        public static int colorGreenHead = 2131099697;
        public static int colorGreenLight = 2131099698;
        public static int colorLightGray = 2131099699;
        public static int colorLightblue = 2131099700;
        public static int colorPrimary = 2131099701;
        public static int colorPrimaryDark = 2131099702;
        public static int colorSelected = 2131099703;
        public static int color_secondary90 = 2131099704;
        public static int color_stroke = 2131099705;
        public static int colorblack = 2131099706;
        public static int standardblue = 2131100425;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165330;
        public static int nav_header_height = 2131165967;
        public static int nav_header_vertical_spacing = 2131165968;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int adele = 2131230839;
        public static int bg = 2131230842;
        public static int btn_backward = 2131230843;
        public static int btn_forward = 2131230848;
        public static int btn_next = 2131230849;
        public static int btn_pause = 2131230850;
        public static int btn_play = 2131230851;
        public static int btn_playlist = 2131230852;
        public static int btn_previous = 2131230853;
        public static int btn_repeat = 2131230858;
        public static int btn_repeat_focused = 2131230859;
        public static int btn_shuffle = 2131230860;
        public static int btn_shuffle_focused = 2131230861;
        public static int down = 2131230867;
        public static int english_1 = 2131230868;
        public static int english_2 = 2131230869;
        public static int gradient_bg = 2131230870;
        public static int gradient_bg_hover = 2131230871;
        public static int ic_action_delete_2 = 2131230872;
        public static int ic_action_edit_2 = 2131230873;
        public static int ic_audio = 2131230875;
        public static int ic_launcher = 2131230885;
        public static int ic_menu_camera = 2131230889;
        public static int ic_menu_gallery = 2131230890;
        public static int ic_menu_manage = 2131230891;
        public static int ic_menu_send = 2131230892;
        public static int ic_menu_share = 2131230893;
        public static int ic_menu_slideshow = 2131230894;
        public static int ic_openbook = 2131230899;
        public static int ic_slide_bg = 2131230901;
        public static int img_btn_backward = 2131230902;
        public static int img_btn_backward_pressed = 2131230903;
        public static int img_btn_forward = 2131230904;
        public static int img_btn_forward_pressed = 2131230905;
        public static int img_btn_next = 2131230906;
        public static int img_btn_next_pressed = 2131230907;
        public static int img_btn_pause = 2131230908;
        public static int img_btn_pause_pressed = 2131230909;
        public static int img_btn_play = 2131230910;
        public static int img_btn_play_pressed = 2131230911;
        public static int img_btn_playlist = 2131230912;
        public static int img_btn_playlist_pressed = 2131230913;
        public static int img_btn_previous = 2131230914;
        public static int img_btn_previous_pressed = 2131230915;
        public static int img_btn_repeat = 2131230916;
        public static int img_btn_repeat_pressed = 2131230917;
        public static int img_btn_shuffle = 2131230918;
        public static int img_btn_shuffle_pressed = 2131230919;
        public static int img_seekbar_bg = 2131230920;
        public static int img_seekbar_progress_blue = 2131230921;
        public static int layout_background_border = 2131230923;
        public static int layout_background_divyadesam_border = 2131230924;
        public static int layout_background_divyadesam_border_right = 2131230925;
        public static int layout_background_namavali = 2131230926;
        public static int list_selector = 2131230927;
        public static int mapmarker = 2131230939;
        public static int perumal1 = 2131231001;
        public static int pn16 = 2131231002;
        public static int pn24 = 2131231003;
        public static int pn24_grey = 2131231004;
        public static int screen = 2131231005;
        public static int seek_handler = 2131231006;
        public static int seekbar_progress = 2131231007;
        public static int seekbar_progress_bg = 2131231008;
        public static int side_nav_bar = 2131231009;
        public static int tamil_1 = 2131231010;
        public static int tamil_2 = 2131231011;
        public static int track_info_bg = 2131231015;
        public static int up = 2131231016;

        private drawable() {
        }
    }

    public static final class id {
        public static int LayoutCancelList = 2131296261;
        public static int LayoutCaption = 2131296262;
        public static int LayoutFeedback = 2131296263;
        public static int LayoutFooter = 2131296264;
        public static int LayoutHeader = 2131296265;
        public static int LayoutPasuramBlock = 2131296266;
        public static int Layout_prev_next = 2131296267;
        public static int Layout_speed = 2131296268;
        public static int action_settings = 2131296331;
        public static int btnBackward = 2131296363;
        public static int btnBackward_pbplayer = 2131296364;
        public static int btnClose = 2131296365;
        public static int btnForward = 2131296366;
        public static int btnForward_pbplayer = 2131296367;
        public static int btnNext = 2131296368;
        public static int btnNext_pbplayer = 2131296369;
        public static int btnPlay = 2131296370;
        public static int btnPlay_pbdecrease = 2131296371;
        public static int btnPlay_pbincrease = 2131296372;
        public static int btnPlay_pbplayer = 2131296373;
        public static int btnPlaylist = 2131296374;
        public static int btnPlaylist_pbplayer = 2131296375;
        public static int btnPrevious = 2131296376;
        public static int btnPrevious_pbplayer = 2131296377;
        public static int btnRepeat = 2131296378;
        public static int btnRpt_pbplayer = 2131296379;
        public static int btnShareFloatingAction = 2131296380;
        public static int btnShuffle = 2131296381;
        public static int btn_MsgsvClose = 2131296382;
        public static int btn_cvview = 2131296383;
        public static int btn_dp_allpasuram = 2131296384;
        public static int btn_dpviewalzhwarpasuram = 2131296385;
        public static int btn_dpviewdivyadesamlist = 2131296386;
        public static int btn_dpviewlist = 2131296387;
        public static int btnaddnlmenu1 = 2131296388;
        public static int btnaddnlmenu2 = 2131296389;
        public static int btndivyadesanamavali = 2131296390;
        public static int btndp_all = 2131296391;
        public static int btndp_region = 2131296392;
        public static int btndp_state = 2131296393;
        public static int btnhome1 = 2131296394;
        public static int btnhome2 = 2131296395;
        public static int btnhome3 = 2131296396;
        public static int btnhome4 = 2131296397;
        public static int btnhome5 = 2131296398;
        public static int btnhome6 = 2131296399;
        public static int btniLstRead = 2131296400;
        public static int btnpbAdd = 2131296401;
        public static int btnpbUserView = 2131296402;
        public static int btnprabandhamalwarbased = 2131296403;
        public static int btnprabandhamaudio = 2131296404;
        public static int btnprabandhammunnadi = 2131296405;
        public static int btnprabandhamstarbased = 2131296406;
        public static int btnprabandhamtext = 2131296407;
        public static int btnsearch = 2131296408;
        public static int buttoncancellist = 2131296410;
        public static int chkdonotshowagain = 2131296425;
        public static int chkimSelect = 2131296426;
        public static int content_main = 2131296441;
        public static int cv_messageholder = 2131296452;
        public static int drawer_layout = 2131296481;
        public static int et_input = 2131296497;
        public static int et_searchkeyword = 2131296498;
        public static int et_title = 2131296499;
        public static int fab = 2131296503;
        public static int helpDataLayout = 2131296530;
        public static int helpViewDataLayout = 2131296531;
        public static int ilst_LayoutViewHolder = 2131296543;
        public static int imLayoutMain = 2131296544;
        public static int im_LayoutListHolder = 2131296545;
        public static int im_LayoutPasuramView = 2131296546;
        public static int im_LayoutViewHolder = 2131296547;
        public static int im_btnAlwarAudio = 2131296548;
        public static int im_btnAudio = 2131296549;
        public static int im_btnBothAudio_View = 2131296550;
        public static int im_btnviewpasuram = 2131296551;
        public static int im_lvListPasuram = 2131296552;
        public static int imageFooter = 2131296554;
        public static int imageHeader = 2131296555;
        public static int imageView = 2131296556;
        public static int imgSlide = 2131296557;
        public static int img_Msgsvenglish = 2131296558;
        public static int img_Msgsvtamil = 2131296559;
        public static int img_english = 2131296560;
        public static int img_next = 2131296561;
        public static int img_prev = 2131296562;
        public static int img_tamil = 2131296563;
        public static int imgbtn_showmap = 2131296564;
        public static int iv_divyadesam = 2131296573;
        public static int iv_perumalimg = 2131296574;
        public static int layout_Msgsviewmessage = 2131296579;
        public static int layout_Msgsvsplashheader = 2131296580;
        public static int layout_Msgsvsplashmain = 2131296581;
        public static int layout_Msgsvsplashmessage = 2131296582;
        public static int layout_Msgsvsplashmsgref = 2131296583;
        public static int layout_acpbplayer = 2131296584;
        public static int layout_addnldp = 2131296585;
        public static int layout_donotshow = 2131296586;
        public static int layout_dp = 2131296587;
        public static int layout_pbmenu = 2131296588;
        public static int layout_searchinput = 2131296589;
        public static int layout_splashheader = 2131296590;
        public static int layout_splashmain = 2131296591;
        public static int layout_splashmessage = 2131296592;
        public static int layout_splashmsgref = 2131296593;
        public static int layout_svmessage = 2131296594;
        public static int layout_wvpbplayer = 2131296595;
        public static int lblKeyword = 2131296596;
        public static int lblimDisplay = 2131296597;
        public static int lbllstViewName = 2131296598;
        public static int ll_dialog = 2131296607;
        public static int lst_dp_alwars = 2131296608;
        public static int lsthelpview = 2131296609;
        public static int lv_divyadesanamavali = 2131296610;
        public static int lv_dpall = 2131296611;
        public static int lv_dpregionstate = 2131296612;
        public static int lv_iLstIndex = 2131296613;
        public static int lv_iLstIndexAlwarBased = 2131296614;
        public static int mainsplashview = 2131296616;
        public static int nav_messages = 2131296676;
        public static int nav_updates = 2131296677;
        public static int nav_view = 2131296678;
        public static int pbBar = 2131296726;
        public static int pbwvalzhwarBar = 2131296727;
        public static int player_footer_bg = 2131296731;
        public static int player_header_bg = 2131296732;
        public static int pv_AlzhwarPasuramLayoutView = 2131296738;
        public static int pv_LayoutView = 2131296739;
        public static int rv_messagelist = 2131296751;
        public static int songCurrentDurationLabel = 2131296789;
        public static int songProgressBar = 2131296790;
        public static int songProgressBar_pbplayer = 2131296791;
        public static int songThumbnail = 2131296792;
        public static int songTitle = 2131296793;
        public static int songTotalDurationLabel = 2131296794;
        public static int sv_Msgsvsplashmessage = 2131296819;
        public static int sv_ddalzhwarinfo = 2131296820;
        public static int sv_splashmessage = 2131296821;
        public static int textView = 2131296843;
        public static int textView2 = 2131296844;
        public static int timerDisplay = 2131296855;
        public static int title = 2131296856;
        public static int title_pbplayer = 2131296858;
        public static int title_pbspeed = 2131296859;
        public static int toolbar = 2131296862;
        public static int tv_Msg_svmsgdt = 2131296877;
        public static int tv_Msgsvmessage = 2131296878;
        public static int tv_Msgsvmessageheader = 2131296879;
        public static int tv_Msgsvmsgdtheader = 2131296880;
        public static int tv_Msgsvmsgref = 2131296881;
        public static int tv_Msgsvmsgrefheader = 2131296882;
        public static int tv_Msgsvsellanguage = 2131296883;
        public static int tv_alzhwardivyadesam = 2131296884;
        public static int tv_cvmsgcontent = 2131296885;
        public static int tv_cvmsgcontentT = 2131296886;
        public static int tv_cvmsgdate = 2131296887;
        public static int tv_cvmsgrefno = 2131296888;
        public static int tv_divyadesam_name = 2131296889;
        public static int tv_divyadesam_nameheader = 2131296890;
        public static int tv_divyadesamheader = 2131296891;
        public static int tv_dp_alzhwar_header = 2131296892;
        public static int tv_dp_count = 2131296893;
        public static int tv_dp_countheader = 2131296894;
        public static int tv_dp_regioncountheader = 2131296895;
        public static int tv_dp_statecountheader = 2131296896;
        public static int tv_dp_temple_header = 2131296897;
        public static int tv_dpalzhwarname = 2131296898;
        public static int tv_dpalzhwarpasuramcount = 2131296899;
        public static int tv_dpdivyadesapasurangalcount = 2131296900;
        public static int tv_dpregiondivyadesacountheader = 2131296901;
        public static int tv_dpregionheader = 2131296902;
        public static int tv_dpregionstate = 2131296903;
        public static int tv_dpslno = 2131296904;
        public static int tv_dpslnoheader = 2131296905;
        public static int tv_dpstatedivyadesacountheader = 2131296906;
        public static int tv_dpstateheader = 2131296907;
        public static int tv_dpview_city = 2131296908;
        public static int tv_dpview_citylabel = 2131296909;
        public static int tv_dpview_ddlabel = 2131296910;
        public static int tv_dpview_ddname = 2131296911;
        public static int tv_dpview_facing = 2131296912;
        public static int tv_dpview_facinglabel = 2131296913;
        public static int tv_dpview_kolam = 2131296914;
        public static int tv_dpview_kolamlabel = 2131296915;
        public static int tv_dpview_map = 2131296916;
        public static int tv_dpview_maplabel = 2131296917;
        public static int tv_dpview_moolavar = 2131296918;
        public static int tv_dpview_moolavarlabel = 2131296919;
        public static int tv_dpview_namavali = 2131296920;
        public static int tv_dpview_namavalilabel = 2131296921;
        public static int tv_dpview_presentname = 2131296922;
        public static int tv_dpview_presentnamelabel = 2131296923;
        public static int tv_dpview_region = 2131296924;
        public static int tv_dpview_regionlabel = 2131296925;
        public static int tv_dpview_state = 2131296926;
        public static int tv_dpview_statelabel = 2131296927;
        public static int tv_dpview_thayar = 2131296928;
        public static int tv_dpview_thayarlabel = 2131296929;
        public static int tv_dpview_theertham = 2131296930;
        public static int tv_dpview_theerthamlabel = 2131296931;
        public static int tv_dpview_utsavar = 2131296932;
        public static int tv_dpview_utsavarlabel = 2131296933;
        public static int tv_dpview_vimanam = 2131296934;
        public static int tv_dpview_vimanamlabel = 2131296935;
        public static int tv_gotodivyadesam = 2131296936;
        public static int tv_message = 2131296937;
        public static int tv_messageheader = 2131296938;
        public static int tv_msgcontentholder = 2131296939;
        public static int tv_msgdtheader = 2131296940;
        public static int tv_msgheaderholder = 2131296941;
        public static int tv_msglistheader = 2131296942;
        public static int tv_msgref = 2131296943;
        public static int tv_msgrefheader = 2131296944;
        public static int tv_mspages = 2131296945;
        public static int tv_namavalifooter = 2131296946;
        public static int tv_namavaliheadcaption = 2131296947;
        public static int tv_sellanguage = 2131296948;
        public static int tvsearchstatus = 2131296949;
        public static int txtPercentage = 2131296950;
        public static int txtSubTitle = 2131296951;
        public static int txtpbData = 2131296952;
        public static int txtpbUserViewData = 2131296953;
        public static int txtpbViewData = 2131296954;
        public static int txtversion = 2131296955;
        public static int txtwvalzhwarPercentage = 2131296956;
        public static int webview_pbplayer = 2131296971;
        public static int wvSearch = 2131296979;
        public static int wv_alzhwarpasuramview = 2131296980;
        public static int wv_prabandhamview = 2131296981;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_addnlspecial_menu = 2131492892;
        public static int activity_alwarpasuramview = 2131492893;
        public static int activity_ddalwardivyadesaminfo = 2131492894;
        public static int activity_divyadesamnamavali = 2131492895;
        public static int activity_divyadesapasurangalmenu = 2131492896;
        public static int activity_divyaprabandhamall = 2131492897;
        public static int activity_divyaprabandhamregionstate = 2131492898;
        public static int activity_indexmaster = 2131492899;
        public static int activity_indexmaster_alwarbased = 2131492900;
        public static int activity_indexmaster_audio = 2131492901;
        public static int activity_indexmaster_munadi = 2131492902;
        public static int activity_indexmaster_star = 2131492903;
        public static int activity_main = 2131492904;
        public static int activity_messagelist = 2131492905;
        public static int activity_messagesplash = 2131492906;
        public static int activity_msgsplashview = 2131492907;
        public static int activity_pbplayer = 2131492908;
        public static int activity_prabandham_menu = 2131492909;
        public static int activity_prabandhamalwarbasedview = 2131492910;
        public static int activity_prabandhamaudioview = 2131492911;
        public static int activity_prabandhammunadiview = 2131492912;
        public static int activity_prabandhamotherview = 2131492913;
        public static int activity_prabandhamstarview = 2131492914;
        public static int activity_prabandhamview = 2131492915;
        public static int activity_search = 2131492916;
        public static int addnlspecial_menu_main = 2131492917;
        public static int alwarpasuramview_main = 2131492918;
        public static int app_bar_addnlspecial_menu = 2131492919;
        public static int app_bar_alwarpasuramview = 2131492920;
        public static int app_bar_ddalwardivyadesaminfo = 2131492921;
        public static int app_bar_divyadesamnamavali = 2131492922;
        public static int app_bar_divyadesapasurangal = 2131492923;
        public static int app_bar_divyaprabandhamall = 2131492924;
        public static int app_bar_divyaprabandhamregionstate = 2131492925;
        public static int app_bar_index = 2131492926;
        public static int app_bar_index_alwarbased = 2131492927;
        public static int app_bar_index_audio = 2131492928;
        public static int app_bar_index_munadi = 2131492929;
        public static int app_bar_index_other = 2131492930;
        public static int app_bar_index_star = 2131492931;
        public static int app_bar_indexmaster = 2131492932;
        public static int app_bar_indexmaster_alwarbased = 2131492933;
        public static int app_bar_indexmaster_audio = 2131492934;
        public static int app_bar_indexmaster_munadi = 2131492935;
        public static int app_bar_indexmaster_star = 2131492936;
        public static int app_bar_main = 2131492937;
        public static int app_bar_prabandham_menu = 2131492938;
        public static int app_bar_prabandhamalwarbasedview = 2131492939;
        public static int app_bar_prabandhamaudioview = 2131492940;
        public static int app_bar_prabandhamotherview = 2131492941;
        public static int app_bar_prabandhamstarview = 2131492942;
        public static int app_bar_prabandhamview = 2131492943;
        public static int app_bar_search = 2131492944;
        public static int bg_player_footer = 2131492945;
        public static int bg_player_header = 2131492946;
        public static int content_activity_index = 2131492947;
        public static int content_activity_index_alwarbased = 2131492948;
        public static int content_activity_index_audio = 2131492949;
        public static int content_activity_index_munadi = 2131492950;
        public static int content_activity_index_other = 2131492951;
        public static int content_activity_index_star = 2131492952;
        public static int content_main = 2131492953;
        public static int content_pbplayer = 2131492954;
        public static int ddalwardivyadesaminfo_main = 2131492956;
        public static int divyadesamnamavali_main = 2131492972;
        public static int divyadesapasurangal_main = 2131492973;
        public static int divyaprabandhamall_main = 2131492974;
        public static int divyaprabandhamregionstate_main = 2131492975;
        public static int index_alwarbased_main = 2131492978;
        public static int index_audio_main = 2131492979;
        public static int index_main = 2131492980;
        public static int index_munadi_main = 2131492981;
        public static int index_other_main = 2131492982;
        public static int index_star_main = 2131492983;
        public static int indexmaster_alwarbased_main = 2131492984;
        public static int indexmaster_audio_main = 2131492985;
        public static int indexmaster_main = 2131492986;
        public static int indexmaster_munadi_main = 2131492987;
        public static int indexmaster_star_main = 2131492988;
        public static int layout_dpallheader = 2131492989;
        public static int layout_dpallviewholder = 2131492990;
        public static int layout_dpalzhwarviewholder = 2131492991;
        public static int layout_dpregionheader = 2131492992;
        public static int layout_dpregionstateviewholder = 2131492993;
        public static int layout_dpstateheader = 2131492994;
        public static int layout_ilstotherviewholder = 2131492995;
        public static int layout_ilstviewholder = 2131492996;
        public static int layout_imalwarbasedviewholder = 2131492997;
        public static int layout_immunadiviewholder = 2131492998;
        public static int layout_imstarviewholder = 2131492999;
        public static int layout_imviewholder = 2131493000;
        public static int layout_listmsgviewholder = 2131493001;
        public static int layout_lstmsgviewholder = 2131493002;
        public static int layout_namavaliviewholder = 2131493003;
        public static int listaddviewholder = 2131493004;
        public static int listdialogviewholder = 2131493005;
        public static int listhelpdialogview = 2131493006;
        public static int listmainviewholder = 2131493007;
        public static int mp_main = 2131493027;
        public static int mp_player = 2131493028;
        public static int mp_playlist = 2131493029;
        public static int mp_playlist_item = 2131493030;
        public static int mp_rounded_corner = 2131493031;
        public static int nav_header_main = 2131493064;
        public static int prabandham_menu_main = 2131493071;
        public static int prabandhamalwarbasedview_main = 2131493072;
        public static int prabandhamaudioview_main = 2131493073;
        public static int prabandhamotherview_main = 2131493074;
        public static int prabandhamstarview_main = 2131493075;
        public static int prabandhamview_main = 2131493076;
        public static int search_main = 2131493077;
        public static int titlehelp_dialog = 2131493082;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 2131623936;
        public static int main = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int a4 = 2131689472;
        public static int a4_rounded = 2131689473;
        public static int av = 2131689474;
        public static int ic_launcher = 2131689475;
        public static int ic_launcher_round = 2131689476;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int app_name = 2131820573;
        public static int app_name_tamil = 2131820574;
        public static int app_title = 2131820575;
        public static int btn_audio = 2131820583;
        public static int btn_namavali = 2131820584;
        public static int btn_readtext = 2131820585;
        public static int btn_view = 2131820586;
        public static int bubbletext = 2131820587;
        public static int button_close = 2131820588;
        public static int content_addnlspecial = 2131820600;
        public static int content_alwarbased = 2131820601;
        public static int content_btnAll = 2131820602;
        public static int content_btnaudio = 2131820603;
        public static int content_btnaudioonly = 2131820604;
        public static int content_btnddfeedback = 2131820605;
        public static int content_btnddpasuram = 2131820606;
        public static int content_btndivyaprabandham = 2131820607;
        public static int content_btnidxddpasuram = 2131820608;
        public static int content_btnothers = 2131820609;
        public static int content_btnotm1 = 2131820610;
        public static int content_btnotm2 = 2131820611;
        public static int content_btnsearch = 2131820612;
        public static int content_btntext = 2131820613;
        public static int content_btntextmunadi = 2131820614;
        public static int content_btntextmunadi_tamil = 2131820615;
        public static int content_btntextonly = 2131820616;
        public static int content_btnviews = 2131820617;
        public static int content_description = 2131820618;
        public static int content_divyadesam = 2131820619;
        public static int content_namavaliheadcaption = 2131820620;
        public static int content_otherapps = 2131820621;
        public static int content_regionwise = 2131820622;
        public static int content_starbased = 2131820623;
        public static int content_statewise = 2131820624;
        public static int divyadesamimgurl = 2131820625;
        public static int donotshowagain = 2131820626;
        public static int dpaudiodownloadurl = 2131820627;
        public static int first_fragment_label = 2131820633;
        public static int hello = 2131820634;
        public static int hello_first_fragment = 2131820635;
        public static int hello_second_fragment = 2131820636;
        public static int image = 2131820639;
        public static int menu_email = 2131820679;
        public static int menu_title = 2131820680;
        public static int message_list = 2131820681;
        public static int messagedownloadurl = 2131820682;
        public static int namavaliimgurl = 2131820745;
        public static int navigation_drawer_close = 2131820746;
        public static int navigation_drawer_open = 2131820747;
        public static int next = 2131820748;
        public static int previous = 2131820754;
        public static int scrolltext = 2131820755;
        public static int second_fragment_label = 2131820760;
        public static int sharelink = 2131820761;
        public static int sharelinkApp = 2131820762;
        public static int subtitle1 = 2131820766;
        public static int subtitle2 = 2131820767;
        public static int subtitle3 = 2131820768;
        public static int subtitle4 = 2131820769;
        public static int subtitle5 = 2131820770;
        public static int title_activity_add_view = 2131820771;
        public static int title_activity_divyadesamnamavali = 2131820772;
        public static int title_activity_index = 2131820773;
        public static int title_activity_main = 2131820774;
        public static int title_activity_pbplayer = 2131820775;
        public static int updateurl = 2131820776;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_NoActionBar = 2131886093;
        public static int AppTheme_NoActionBar_AppBarOverlay = 2131886094;
        public static int AppTheme_NoActionBar_NoActionBar = 2131886095;
        public static int AppTheme_NoActionBar_PopupOverlay = 2131886096;
        public static int AppTheme_PopupOverlay = 2131886097;

        private style() {
        }
    }

    private R() {
    }
}
