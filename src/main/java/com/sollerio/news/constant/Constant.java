package com.sollerio.news.constant;

public interface Constant {
    /**
     * TAB_TJ and CON_TYPE_RECOMMEND_CODE share the value "recommend".
     */
    String TAB_TJ="recommend";

    String TAB_BM="bm";//报名
    String TAB_DF="df";//党风
    String TAB_FYR="speakers_over_the_years_z";//历年发言人
    String TAB_live="zglive";//点播


    String HOMEp_NEWS="13";//对外发布
    String HOMEp_ZGFB="1";//政工发布
    String HOMEp_DATA="17";

    String Live_TYPE="live";//直播

    String CON_TYPE_SCIO_CODE="SCIO";//SCIO
    String CON_TYPE_SCIO_BRIEFING="Regular_briefing";//Regular_briefing  定期发布会
    String CON_TYPE_LIVE_CODE="zb";//直播
    String CON_TYPE_RECOMMEND_CODE="recommend";//推荐
    /**
     * Date format selectors: 1 is the default layout, 2 the English one.
     */
    int TIME_TYPE_FORMAT_DEFAULT=1;//默认日期格式
    int TIME_TYPE_FORMAT_EN=2;//英文日期格式
    /**
     * News item kinds are numbered 1 to 7, one distinct value per layout kind.
     */
    int TYPE_TEXT=1;//纯文本
    int TYPE_IMG_TEXT=2;//图文新闻
    int TYPE_IMG_SAY_TEXT=3;//文稿新闻（图片 + 文字）
    int TYPE_IMG_LIST=4;//图片新闻 （多张小图)
    int TYPE_VIDEO=5;//视频新闻
    int TYPE_LVIE=6;//直播新闻
    int TYPE_PHOTO=7;//图集


}
