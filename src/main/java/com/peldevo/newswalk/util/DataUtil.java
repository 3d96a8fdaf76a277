/*
 * Builds the fixed, in-memory default tab lists for the news and video screens. Each tab is a
 * NewsBean.Classify holding an id, a Chinese display label and an H5 page URL taken from the
 * static fields of AdConfigUtil.newsUrl. Ids start at 0 and rise by one in list order, so a tab's
 * id equals its index in the returned list. Every call builds fresh objects, so callers may change
 * the result without affecting later calls.
 */
package com.peldevo.newswalk.util;

import android.content.Context;

import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.model.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

  /**
   * 初始化默认推荐标签分类
   */
  public static List<NewsBean.Classify> initDefaultNewsTab(Context context) {
    // Returned even when a step below throws, so a failure partway through yields the tabs added
    // before it, in order.
    List<NewsBean.Classify> classifyList = new ArrayList<>();
    // One variable is reused for every tab, so each block must assign a new Classify before
    // setting fields; otherwise it would overwrite the tab added just before.
    NewsBean.Classify classify;
    try {
      classify = new NewsBean.Classify();
      // Id 0, the recommended feed, comes first and is therefore the first tab.
      classify.setClassify_id(0);
      classify.setClassify_name("推荐");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_recommend);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(1);
      // The video tab on the news screen points at Url_video, the same page initDefaultVideoTab
      // uses for its id-0 short-video tab.
      classify.setClassify_name("视频");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_video);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(2);
      classify.setClassify_name("健康");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_healthy);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(3);
      classify.setClassify_name("搞笑");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_funny);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(4);
      classify.setClassify_name("生活");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_life);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(5);
      classify.setClassify_name("娱乐");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_yule);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(6);
      classify.setClassify_name("母婴");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_muyin);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(7);
      classify.setClassify_name("时尚");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_fashion);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(8);
      classify.setClassify_name("汽车");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_car);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(9);
      classify.setClassify_name("美女");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_beauty);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      // Ids stay contiguous (10 here at index 10); adding or removing a tab means renumbering
      // everything after it to keep id equal to index.
      classify.setClassify_id(10);
      classify.setClassify_name("军事");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_military);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(11);
      classify.setClassify_name("体育");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_sports);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(12);
      classify.setClassify_name("女人");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_women);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(13);
      classify.setClassify_name("财经");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_caijing);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(14);
      classify.setClassify_name("游戏");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_game);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(15);
      classify.setClassify_name("科技");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_technology);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(16);
      classify.setClassify_name("动漫");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_comic);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(17);
      classify.setClassify_name("文化");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_culture);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(18);
      classify.setClassify_name("手机");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_phone);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(19);
      classify.setClassify_name("房产");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_house);
      classifyList.add(classify);

      // The local tab, id 20, is a plain fixed URL like every other tab, with nothing
      // location-specific set here.
      classify = new NewsBean.Classify();
      classify.setClassify_id(20);
      classify.setClassify_name("本地");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_local);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(21);
      classify.setClassify_name("猎奇");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_lieqi);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      // Travel, id 22, is the last of the 23 news tabs, so valid news ids run from 0 to 22.
      classify.setClassify_id(22);
      classify.setClassify_name("旅游");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_travel);
      classifyList.add(classify);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return classifyList;
  }

  /**
   * 初始化默认 小视频 标签分类
   */
  public static List<NewsBean.Classify> initDefaultVideoTab(Context context) {
    // Same shape as the news list, but only two tabs: id 0 for short videos and id 1 for small
    // videos.
    List<NewsBean.Classify> classifyList = new ArrayList<>();
    NewsBean.Classify classify;
    try {
      classify = new NewsBean.Classify();
      classify.setClassify_id(0);
      classify.setClassify_name("短视频");
      classify.setH5Url(AdConfigUtil.newsUrl.Url_video);
      classifyList.add(classify);

      classify = new NewsBean.Classify();
      classify.setClassify_id(1);
      classify.setClassify_name("小视频");
      // Url_littleVideo appears only in this list; the news tabs have no counterpart for it.
      classify.setH5Url(AdConfigUtil.newsUrl.Url_littleVideo);
      classifyList.add(classify);

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return classifyList;
  }

}
