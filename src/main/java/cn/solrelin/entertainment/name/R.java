package cn.solrelin.entertainment.name;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_description=0x7f020000;
        public static final int bg_main=0x7f020001;
        public static final int bg_title=0x7f020002;
        public static final int btn_bg=0x7f020003;
        public static final int btn_bg1=0x7f020004;
        public static final int btn_bg_selector=0x7f020005;
        public static final int btn_more=0x7f020006;
        public static final int btn_more1=0x7f020007;
        public static final int btn_more_selector=0x7f020008;
        public static final int btn_search=0x7f020009;
        public static final int btn_search1=0x7f02000a;
        public static final int btn_search_selector=0x7f02000b;
        public static final int edit_bg=0x7f02000c;
        public static final int gd_item_bg=0x7f02000d;
        public static final int gd_item_bg1=0x7f02000e;
        public static final int gd_item_bg2=0x7f02000f;
        public static final int gd_item_bg_selector=0x7f020010;
        public static final int gd_item_readed_bg=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int logo=0x7f020013;
        public static final int lv_item_bg=0x7f020014;
        public static final int lv_item_bg1=0x7f020015;
        public static final int lv_item_bg_selector=0x7f020016;
        public static final int tv_name_bg=0x7f020017;
    }
    public static final class id {
        public static final int adView=0x7f060005;
        public static final int btnBack=0x7f06000d;
        public static final int btnMore=0x7f06000e;
        public static final int btn_search=0x7f060006;
        public static final int down=0x7f060003;
        public static final int edit_xing=0x7f060007;
        public static final int gd_xings=0x7f060008;
        public static final int linearlayout=0x7f060000;
        public static final int linearlayout_description=0x7f060009;
        public static final int lv_name=0x7f060004;
        public static final int tvAuthor=0x7f06000a;
        public static final int tvDescription=0x7f06000b;
        public static final int tvNodata=0x7f06000c;
        public static final int tvpage=0x7f060002;
        public static final int up=0x7f060001;
    }
    public static final class layout {
        public static final int lv_name_activity=0x7f030000;
        public static final int main_activity=0x7f030001;
        public static final int name_decription_activity=0x7f030002;
        public static final int nodata=0x7f030003;
        public static final int title=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int back=0x7f040005;
        public static final int down=0x7f040004;
        public static final int first_name=0x7f04000c;
        public static final int first_page=0x7f040009;
        public static final int gettingData=0x7f04000d;
        public static final int hello=0x7f040000;
        public static final int inputError=0x7f040006;
        public static final int last_name=0x7f04000b;
        public static final int last_page=0x7f04000a;
        public static final int moreApp=0x7f04000e;
        public static final int netError=0x7f040007;
        public static final int noData=0x7f040008;
        public static final int sUrl=0x7f04000f;
        public static final int search=0x7f040002;
        public static final int up=0x7f040003;
        public static final int xings=0x7f040010;
    }
    public static final class style {
        public static final int CustomWindowTitleBackground=0x7f050000;
        public static final int title=0x7f050001;
    }
}
