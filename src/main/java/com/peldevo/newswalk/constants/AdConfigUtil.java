/*
 * Static helpers supply fixed app configuration: category feed URLs, the four default bottom tabs,
 * the sport task list, and a seven-day step record list used by two chart builders.
 * getDayIndexList and getStepNumList each rebuild the records through initStepRecord and apply the
 * same rotation, so labels and values line up position by position. initSportList prefers the
 * tasks stored for today through StoreSportTask, refreshing each started task's remaining time and
 * status in place. When nothing is stored, it falls back to six built-in tasks. No state is kept
 * between calls.
 */
package com.peldevo.newswalk.constants;

import android.content.Context;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.model.SportBean;
import com.peldevo.newswalk.model.StepRecordBean;
import com.peldevo.newswalk.model.TabBean;
import com.peldevo.newswalk.util.StoreSportTask;

import java.util.ArrayList;
import java.util.List;

public class AdConfigUtil {

    public static final String SP_YSFW = "sp_ysfw";

    /**
     * Feed page address for each news category, with the trailing comment on each line naming the
     * category. All entries share the same path segment and scid query and differ only in the
     * leading numeric path part.
     */
    public static final class newsUrl {
        public static final String Url_recommend = "https://cpu.baidu.com/1022/fb614c35?scid=99833";//推荐新闻
        public static final String Url_yule = "https://cpu.baidu.com/1001/fb614c35?scid=99833";//娱乐新闻
        public static final String Url_caijing = "https://cpu.baidu.com/1006/fb614c35?scid=99833";//财经新闻
        public static final String Url_sports = "https://cpu.baidu.com/1002/fb614c35?scid=99833";//体育新闻
        public static final String Url_technology = "https://cpu.baidu.com/1013/fb614c35?scid=99833";//科技
        public static final String Url_military = "https://cpu.baidu.com/1012/fb614c35?scid=99833";//军事
        public static final String Url_life = "https://cpu.baidu.com/1035/fb614c35?scid=99833";//生活
        public static final String Url_fashion = "https://cpu.baidu.com/1009/fb614c35?scid=99833";//时尚
        public static final String Url_house = "https://cpu.baidu.com/1008/fb614c35?scid=99833";//房产
        public static final String Url_car = "https://cpu.baidu.com/1007/fb614c35?scid=99833";//汽车
        public static final String Url_healthy = "https://cpu.baidu.com/1043/fb614c35?scid=99833";//健康
        public static final String Url_muyin = "https://cpu.baidu.com/1042/fb614c35?scid=99833";//母婴
        public static final String Url_funny = "https://cpu.baidu.com/1025/fb614c35?scid=99833";//搞笑
        public static final String Url_beauty = "https://cpu.baidu.com/1024/fb614c35?scid=99833";//美女
        public static final String Url_women = "https://cpu.baidu.com/1034/fb614c35?scid=99833";//女人
        public static final String Url_phone = "https://cpu.baidu.com/1005/fb614c35?scid=99833";//手机
        public static final String Url_culture = "https://cpu.baidu.com/1036/fb614c35?scid=99833";//文化
        public static final String Url_game = "https://cpu.baidu.com/1040/fb614c35?scid=99833";//游戏
        public static final String Url_video = "https://cpu.baidu.com/1033/fb614c35?scid=99833";//视频原创
        public static final String Url_comic = "https://cpu.baidu.com/1055/fb614c35?scid=99833";//动漫
        public static final String Url_littleVideo = "https://cpu.baidu.com/1094/fb614c35?scid=99833";//小视频
        public static final String Url_lieqi = "https://cpu.baidu.com/1089/fb614c35?scid=99833";//猎奇
        public static final String Url_local = "https://cpu.baidu.com/1080/fb614c35?scid=99833";//本地
        public static final String Url_travel = "https://cpu.baidu.com/1093/fb614c35?scid=99833";//旅游
    }

    /**
     * 获取图表显示日期
     */
    public static List<String> getDayIndexList(int short_days) {
        // Builds week-day labels rotated so the record at position short_days - 1 comes first,
        // then wraps to the start. With short_days 3, positions 2..6 and then 0..1 give 周3, 周4,
        // 周5, 周6, 周日, 周1, 周2. A value of 1 or less, or 8 or more, leaves the order unchanged,
        // because one loop takes every record and the other takes none.
        List<String> list = new ArrayList<>();
        try {
            List<StepRecordBean> step_list = initStepRecord();
            for (int i = 0; i < step_list.size(); i++) {
                int index = step_list.get(i).getDayIndex();
                // First pass runs from the pivot position to the end of the week.
                if (i >= short_days - 1) {
                    // Day index 7 is shown as 日, and indexes 1 to 6 are shown as digits.
                    list.add("周" + (index == 7 ? "日" : index));
                }
            }
            // Second pass appends the positions before the pivot to complete the wrap-around, so
            // every record is added exactly once.
            for (int i = 0; i < step_list.size(); i++) {
                int index = step_list.get(i).getDayIndex();
                if (i < short_days - 1) {
                    list.add("周" + (index == 7 ? "日" : index));
                }
            }
        } catch (Exception e) {
            // initStepRecord builds a fixed list, so this only guards. A failure would return
            // whatever labels were added before it.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取步数线图数据集合
     */
    public static List<Double> getStepNumList(int short_days) {
        // Uses the same rotation as getDayIndexList over the same records, so value i belongs to
        // label i. With short_days 3 the list starts 6519.0, 5310.0, 8329.0.
        List<Double> list = new ArrayList<>();
        try {
            List<StepRecordBean> step_list = initStepRecord();
            for (int i = 0; i < step_list.size(); i++) {
                StepRecordBean bean = step_list.get(i);
                if (i >= short_days - 1) {
                    // Each step count is boxed as a Double for the chart.
                    list.add(Double.valueOf(bean.getStepNum()));
                }
            }
            for (int i = 0; i < step_list.size(); i++) {
                StepRecordBean bean = step_list.get(i);
                if (i < short_days - 1) {
                    list.add(Double.valueOf(bean.getStepNum()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取默认tab配置
     */
    public static List<TabBean> initDefaultTab() {
        // Four tabs, listed in the order they are added. Each pairs a label with a code read from
        // Constant at call time, so a code reassigned there shows up here.
        List<TabBean> list = new ArrayList<>();
        TabBean bean;

        bean = new TabBean();
        bean.setName("首页");
        bean.setTab_code(Constant.newsTabCode);
        list.add(bean);

        /**********运动tab***********/
        bean = new TabBean();
        bean.setName("运动");
        // The 运动 tab uses taskWalkNewTabCode (33), not sportTabCode.
        bean.setTab_code(Constant.taskWalkNewTabCode);
        list.add(bean);

        bean = new TabBean();
        bean.setName("挑战");
        // The 挑战 tab carries stepTabCode.
        bean.setTab_code(Constant.stepTabCode);
        list.add(bean);

        bean = new TabBean();
        bean.setName("我的");
        bean.setTab_code(Constant.mineTabCode);
        list.add(bean);

        return list;
    }

    /**
     * 初始化运动项目配置
     */
    public static List<SportBean> initSportList(Context context) {
        // Today's stored tasks are used when present. A null or empty result falls through to the
        // built-in defaults below.
        List<SportBean> list = StoreSportTask.getTodaySportList(context);
        if (null != list && list.size() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            for (SportBean s : list) {
                int sy_time = s.getSy_time();
                long star_time = s.getTaskBeginTime();
                int task_status = s.getTask_status();
                // Only tasks with a begin time in the past and a status other than 4 are
                // recomputed. Tasks with begin time 0 keep their stored values.
                if (star_time > 0 && star_time < currentTimeMillis && task_status != 4) {
                    // Elapsed whole seconds, taken from the full duration (a stored sy_time may
                    // already be counted down). For example, cdtime 300 started 120 s ago leaves
                    // 180 with status 2; started 400 s ago, it becomes 0 with status 3.
                    long time = (currentTimeMillis - star_time) / 1000;
                    int sy_s_time = s.getCdtime() - (int) time;
                    if (sy_s_time > 0) {
                        // Beans are updated in place, and the list is returned without being
                        // written back here.
                        s.setSy_time(sy_s_time);
                        task_status = 2;//进行中
                    } else {
                        s.setSy_time(0);
                        task_status = 3;//未完成
                    }
                    s.setTask_status(task_status);
                }
            }
        } else {
            // Six default tasks with task ids 1 to 6. cdtime is in seconds, matching the
            // elapsed-seconds subtraction above, so 2 * 60 is a two-minute task. Begin time and
            // status are left unset here.
            list = new ArrayList<>();
            SportBean bean;

            bean = new SportBean();
            bean.setTitle("瑜伽");
            bean.setDesc("瑜伽2分钟可消耗10热量");
            bean.setIcon(R.drawable.icon_yujia);
            bean.setStepAddNum(1000);
            bean.setCdtime(2 * 60);
            bean.setTaskId("1");
            list.add(bean);

            bean = new SportBean();
            bean.setTitle("篮球");
            bean.setDesc("打篮球5分钟可消耗80热量");
            bean.setIcon(R.drawable.icon_basketball);
            bean.setStepAddNum(2000);
            bean.setCdtime(5 * 60);
            bean.setTaskId("2");
            list.add(bean);

            bean = new SportBean();
            bean.setTitle("跳舞");
            bean.setDesc("跳舞10分钟可消耗200热量");
            bean.setIcon(R.drawable.icon_dance);
            bean.setStepAddNum(3000);
            bean.setCdtime(10 * 60);
            bean.setTaskId("3");
            list.add(bean);

            bean = new SportBean();
            bean.setTitle("拉伸");
            bean.setDesc("拉伸15分钟可消耗50热量");
            bean.setIcon(R.drawable.iocn_lashen);
            bean.setStepAddNum(3000);
            bean.setCdtime(15 * 60);
            bean.setTaskId("4");
            list.add(bean);

            bean = new SportBean();
            bean.setTitle("遛狗");
            bean.setDesc("遛狗20分钟 可消耗60热量");
            bean.setIcon(R.drawable.icon_liugou);
            bean.setStepAddNum(5000);
            bean.setCdtime(20 * 60);
            bean.setTaskId("5");
            list.add(bean);

            bean = new SportBean();
            bean.setTitle("跑步");
            bean.setDesc("跑步30分钟 可消耗150热量");
            bean.setIcon(R.drawable.icon_running);
            bean.setStepAddNum(9000);
            bean.setCdtime(30 * 60);
            bean.setTaskId("6");
            list.add(bean);
        }
        return list;
    }

    /**
     * 初始化步数记录数据
     */
    public static List<StepRecordBean> initStepRecord() {
        // Returns seven hard-coded records with day indexes 1 to 7 in order. Each call builds
        // fresh objects, so callers can reorder or change them without affecting later calls.
        List<StepRecordBean> list = new ArrayList<>();
        StepRecordBean record;
        record = new StepRecordBean();
        record.setDayIndex(1);
        record.setStepNum(3820);
        list.add(record);

        record = new StepRecordBean();
        record.setDayIndex(2);
        record.setStepNum(4819);
        list.add(record);

        record = new StepRecordBean();
        record.setDayIndex(3);
        record.setStepNum(6519);
        list.add(record);

        record = new StepRecordBean();
        record.setDayIndex(4);
        record.setStepNum(5310);
        list.add(record);

        record = new StepRecordBean();
        record.setDayIndex(5);
        record.setStepNum(8329);
        list.add(record);

        record = new StepRecordBean();
        record.setDayIndex(6);
        record.setStepNum(7562);
        list.add(record);

        record = new StepRecordBean();
        // Day index 7 is the one rendered as 日 by getDayIndexList.
        record.setDayIndex(7);
        record.setStepNum(8316);
        list.add(record);

        return list;
    }
}
