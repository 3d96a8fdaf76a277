/*
 * Daily record screen: it reads today's stored step count and shows it with distance, heat and its
 * share of a 5000-step goal on a circular progress. It then labels today's weekday and fills a bar
 * chart with the week's data from AdConfigUtil. The chart is filled from a global layout callback,
 * so the view has its size first.
 */
package com.peldevo.newswalk.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.util.StoreStepNumUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.CircleProgress;
import com.peldevo.newswalk.widget.HistogramView;

import java.util.Calendar;
import java.util.List;

public class FragRecord extends BaseFragment {

    public TextView tv_date;
    public TextView tv_metre;
    public TextView tv_steptoday;
    public TextView tv_step_pro;
    public TextView tv_heat;
    public CircleProgress pro_step;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    public String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    public void initView(ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.frag_record, container);
        tv_date=getViewById(R.id.tv_date);
        pro_step=getViewById(R.id.pro_step);
        tv_steptoday=getViewById(R.id.tv_steptoday);
        tv_metre=getViewById(R.id.tv_metre);
        tv_step_pro=getViewById(R.id.tv_step_pro);
        tv_heat=getViewById(R.id.tv_heat);
        int stepNum = StoreStepNumUtil.initStepNum(getActivity(), 0);
        // Float division then truncation: 3456 steps gives 69, and counts above 5000 give more
        // than 100, such as 6000 giving 120.
        int stepPro = (int) (stepNum / 5000f * 100);
        tv_step_pro.setText(stepPro + "%");
        pro_step.setProgress(stepPro);
        tv_steptoday.setText(stepNum + "");
        tv_metre.setText(StringUtilMy.getMetre(stepNum) + "");
        tv_heat.setText(StringUtilMy.getHeat(stepNum) + "");

        HistogramView histogramView=getViewById(R.id.barChart);

        int day = 0;
        try {
            Calendar cal = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day is 0 to 6; Wednesday gives 3 for both
            // the label and the data lists.
            day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            // Sunday is record 7, so today always comes first.
            List<String> listDate = AdConfigUtil.getDayIndexList(day == 0 ? 7 : day);
            List<Double> listStep = AdConfigUtil.getStepNumList(day == 0 ? 7 : day);
            String todayDay = "";
            // This guard keeps weekDays in bounds; otherwise the label stays empty.
            if (day >= 0 && day <= 6) {
                todayDay = weekDays[day] + "";
            }
            tv_date.setText(todayDay);
            // The listener stays registered, so setDatas is called again with the same lists on
            // every later layout pass.
            histogramView.getViewTreeObserver().addOnGlobalLayoutListener(
                    // 获取到View宽高前不初始化数据
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            histogramView.setDatas(listStep, listDate, true); // 初始化数据

                        }
                    });
        } catch (Exception e) {
            // A failure here leaves the date label and chart unset, while the step figures above
            // are already shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

}
