package eir.drpaterik.ru;

/**
 * Automatically generated file. DO NOT MODIFY.
 *
 * This file was generated as a class whose fields contain resource
 * IDs computed at the time of compilation.
 *
 * Once generated, this class is not updated to reflect changes made to
 * the application resources. Updates are done in the background by the
 * tooling. It should not be modified by hand.
 */
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int backgroundRadius = 0x7f030047;
    }
    public static final class color {
        private color() {}

        public static int black = 0x7f050021;

        public static int black_overlay = 0x7f050022;

        public static int graydark = 0x7f05005f;

        public static int graydarker = 0x7f050060;

        public static int graylight = 0x7f050061;

        public static int grayoverlaydark = 0x7f050062;

        public static int grayoverlaylight = 0x7f050063;

        public static int logo_color = 0x7f050066;

        public static int text_color = 0x7f0502ec;

        public static int transparent = 0x7f0502ef;

        public static int white = 0x7f0502f0;
    }
    public static final class dimen {
        private dimen() {}

        public static int my_background_radius_dimen = 0x7f0602f0;
    }
    public static final class drawable {
        private drawable() {}

        public static int about = 0x7f070078;

        public static int about0 = 0x7f070079;

        public static int aboutm = 0x7f07007a;

        public static int back = 0x7f07007d;

        public static int bgrnd = 0x7f07007e;

        public static int btn_transparent = 0x7f070087;

        public static int btn_transparent_normal = 0x7f070088;

        public static int btn_transparent_pressed = 0x7f070089;

        public static int cerkov1 = 0x7f07008a;

        public static int cerkov2 = 0x7f07008b;

        public static int cerkov3 = 0x7f07008c;

        public static int chapters = 0x7f07008d;

        public static int chapters1 = 0x7f07008e;

        public static int fontminus = 0x7f070094;

        public static int fontplus = 0x7f070095;

        public static int fontsize = 0x7f070096;

        public static int ic_launcher_background = 0x7f0700a1;

        public static int ic_launcher_foreground = 0x7f0700a2;

        public static int info = 0x7f0700ab;

        public static int infom = 0x7f0700ac;

        public static int meadows512 = 0x7f0700c2;

        public static int next = 0x7f0700e9;

        public static int popup_background = 0x7f0700f7;

        public static int popup_background_two = 0x7f0700f8;

        public static int prevm = 0x7f0700f9;

        public static int rosary2 = 0x7f0700fa;

        public static int round = 0x7f0700fb;

        public static int share = 0x7f0700fc;

        public static int shuffle = 0x7f0700fd;

        public static int shuffle_button = 0x7f0700fe;

        public static int shufflem = 0x7f0700ff;

        public static int shufflema = 0x7f070100;

        public static int trevi4 = 0x7f070104;

        public static int trevi5 = 0x7f070105;

        public static int widget_bottom = 0x7f070106;

        public static int widget_preview = 0x7f070107;

        public static int widget_quote_bottom = 0x7f070108;

        public static int widget_quote_preview = 0x7f070109;

        public static int widget_quote_top = 0x7f07010a;

        public static int widget_top = 0x7f07010b;
    }
    public static final class font {
        private font() {}

        public static int opensanslight = 0x7f080000;
    }
    public static final class id {
        private id() {}

        public static int AboutButton2 = 0x7f090001;

        public static int BookTitleRow = 0x7f090004;

        public static int ButtonRow = 0x7f090005;

        public static int ChaptersButton = 0x7f090007;

        public static int DecreaseTextSize = 0x7f090008;

        public static int DefaultTextSize = 0x7f090009;

        public static int IncreaseTextSize = 0x7f09000b;

        public static int InfoButton = 0x7f09000c;

        public static int NextButton = 0x7f09000f;

        public static int PrevButton = 0x7f090010;

        public static int RandomButton = 0x7f090011;

        public static int Scroller = 0x7f090017;

        public static int SelectBookButton = 0x7f090018;

        public static int ShareButton = 0x7f090019;

        public static int TextView01 = 0x7f09001c;

        public static int book_title = 0x7f090065;

        public static int contents_view = 0x7f09007f;

        public static int header_text = 0x7f0900c7;

        public static int scroll_view = 0x7f090158;

        public static int subheader_text = 0x7f090193;

        public static int widget_button_next = 0x7f0901d0;

        public static int widget_button_prev = 0x7f0901d1;

        public static int widget_button_row = 0x7f0901d2;

        public static int widget_header = 0x7f0901d3;

        public static int widget_list = 0x7f0901d4;

        public static int widget_quote_button_next = 0x7f0901d5;

        public static int widget_quote_button_prev = 0x7f0901d6;

        public static int widget_quote_button_row = 0x7f0901d7;

        public static int widget_quote_button_share = 0x7f0901d8;

        public static int widget_quote_header = 0x7f0901d9;

        public static int widget_quote_list = 0x7f0901da;

        public static int widget_text = 0x7f0901db;
    }
    public static final class layout {
        private layout() {}

        public static int about_dialog = 0x7f0c001c;

        public static int activity_main = 0x7f0c001d;

        public static int widget_item = 0x7f0c006d;

        public static int widget_layout = 0x7f0c006e;

        public static int widget_loading = 0x7f0c006f;

        public static int widget_quote_layout = 0x7f0c0070;

        public static int widget_quote_loading = 0x7f0c0071;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0e0000;

        public static int ic_launcher_round = 0x7f0e0001;
    }
    public static final class raw {
        private raw() {}

        public static int drcontents = 0x7f100000;

        public static int drheaders = 0x7f100001;

        public static int lug = 0x7f100002;

        public static int opensanslight_ofl = 0x7f100003;

        public static int skcontents = 0x7f100004;

        public static int skheaders = 0x7f100005;
    }
    public static final class string {
        private string() {}

        public static int about = 0x7f11001b;

        public static int about_button_expl = 0x7f11001c;

        public static int about_dialog_text = 0x7f11001d;

        public static int about_text = 0x7f11001e;

        public static int app_name = 0x7f110020;

        public static int close_button_text = 0x7f110033;

        public static int drpaterik = 0x7f110034;

        public static int drpreface = 0x7f110035;

        public static int fontsize_button_expl = 0x7f11003b;

        public static int info_button_expl = 0x7f11003e;

        public static int info_button_text = 0x7f11003f;

        public static int lug = 0x7f110041;

        public static int lugpreface = 0x7f110042;

        public static int next_button_expl = 0x7f1100a6;

        public static int prev_button_expl = 0x7f1100ac;

        public static int recommend = 0x7f1100ad;

        public static int recommend_subject = 0x7f1100ae;

        public static int recommend_text = 0x7f1100af;

        public static int select_book = 0x7f1100b4;

        public static int select_button_expl = 0x7f1100b5;

        public static int select_chapter = 0x7f1100b6;

        public static int share_button_expl = 0x7f1100b7;

        public static int shuffle_button_expl = 0x7f1100b8;

        public static int skpaterik = 0x7f1100bb;

        public static int skpreface = 0x7f1100bc;

        public static int title_activity_main = 0x7f1100be;

        public static int widget_description = 0x7f1100bf;

        public static int widget_label = 0x7f1100c0;

        public static int widget_quote_description = 0x7f1100c1;

        public static int widget_quote_label = 0x7f1100c2;
    }
    public static final class style {
        private style() {}

        public static int CustomAboutDialog = 0x7f12011c;

        public static int CustomAlertDialog = 0x7f12011d;

        public static int MyTextAppearanceLarge = 0x7f120132;

        public static int MyTextAppearanceMedium = 0x7f120133;

        public static int MyTextAppearanceSmall = 0x7f120134;

        public static int MyWidgetTheme = 0x7f120135;

        public static int Theme_Pateriki = 0x7f12026e;
    }
    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f140000;

        public static int data_extraction_rules = 0x7f140001;

        public static int widget = 0x7f140002;

        public static int widget_quote = 0x7f140003;
    }
}
