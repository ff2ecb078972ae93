/*
 * Shows the user's commission figures and a line chart of earnings over four periods. onCreate
 * posts one request, and its reply is kept in yongJin, fills the three labels and draws the first
 * period. Each tap on rb_1 to rb_4 calls changedata with 0 to 3, which rebuilds the x labels and
 * money values from the matching list in yongJin and reconfigures the whole chart before setting
 * the data. ll_yongjin opens YongJinMingXiActivity.
 */
package com.evnorix.guitar.Mine;

import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daivd.chart.component.axis.BaseAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.core.LineChart;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.data.style.LineStyle;
import com.daivd.chart.data.style.PointStyle;
import com.daivd.chart.listener.OnClickColumnListener;
import com.daivd.chart.provider.component.cross.VerticalCross;
import com.daivd.chart.provider.component.point.LegendPoint;
import com.daivd.chart.provider.component.point.Point;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.YongJin;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.CustomMarkView;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

public class YeJiActivity extends BaseActivity {
    @Bind(R.id.tv_yongjin)
    TextView tvYongjin;
    @Bind(R.id.tv_jinri)
    TextView tvJinri;
    @Bind(R.id.tv_zongyongjin)
    TextView tvZongyongjin;
    @Bind(R.id.lineChart)
    LineChart lineChart;
    /**
     * Last accepted reply. It stays null until a request succeeds, and changedata does nothing
     * while it is null, so period taps before then are ignored.
     */
    YongJin yongJin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji);
        ButterKnife.bind(this);
        changeTitle("");
        getdata();
    }


    @OnClick(R.id.ll_yongjin)
    public void onClick() {
        StartActivity(YongJinMingXiActivity.class);
    }
    public void getdata(){
        mRequest = NoHttp.createStringRequest(HttpIp.GetMyBrokerage,Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext,"uid"));
        getRequest(new CustomHttpListener<YongJin>(baseContext,true,YongJin.class) {
            @Override
            public void doWork(YongJin data, String code) {
                // Only msgcode "1" stores the reply and updates the screen; otherwise yongJin
                // keeps its previous value.
                if ("1".equals(data.getMsgcode())){
                    yongJin = data;
                    tvJinri.setText(data.getData().getBrokerageModel().getTodayMoney());
                    tvYongjin.setText(data.getData().getBrokerageModel().getUserMoney());
                    tvZongyongjin.setText(data.getData().getBrokerageModel().getAllMoney());
                    // Draws the week view (type 0) after each successful load, whichever period
                    // button was picked before.
                    changedata(0);
                }
            }
        },true);
    }


    /**
     * Every changedata call reuses these fields instead of making new lists.
     */
    List<LineData> ColumnDatas = new ArrayList<>();
    List<String> chartXDataList = new ArrayList<>();
    ArrayList<Double> moneyList = new ArrayList<>();
    /**
     * Rebuilds the data and the full chart styling on each call; this is the only method that
     * configures lineChart.
     */
    private void changedata(int type){
        //数据尚未加载
        if (yongJin == null) {
            return;
        }
        // Cleared before refilling, so a period switch never appends to the previous period's
        // points; x labels and values stay index-aligned, one pair per list entry.
        chartXDataList.clear();
        moneyList.clear();
        // A type outside 0 to 3 leaves both lists empty, so the chart is given no points.
        switch (type){
            case 0:
                for (int i = 0; i < yongJin.getData().getWeekList().size(); i++) {
                    // Week and month points label days by appending 日 to the time, for example a
                    // time of 5 becomes "5日"; season and year below append 月 instead.
                    chartXDataList.add(yongJin.getData().getWeekList().get(i).getTime()+"日");
                    moneyList.add(yongJin.getData().getWeekList().get(i).getMoney());
                }
                break;
            case 1:
                for (int i = 0; i < yongJin.getData().getMonthList().size(); i++) {
                    chartXDataList.add(yongJin.getData().getMonthList().get(i).getTime()+"日");
                    moneyList.add(yongJin.getData().getMonthList().get(i).getMoney());
                }
                break;
            case 2:
                for (int i = 0; i < yongJin.getData().getSeasonList().size(); i++) {
                    chartXDataList.add(yongJin.getData().getSeasonList().get(i).getTime()+"月");
                    moneyList.add(yongJin.getData().getSeasonList().get(i).getMoney());
                }
                break;
            case 3:
                for (int i = 0; i < yongJin.getData().getYearList().size(); i++) {
                    chartXDataList.add(yongJin.getData().getYearList().get(i).getTime()+"月");
                    moneyList.add(yongJin.getData().getYearList().get(i).getMoney());
                }
                break;
        }
        // One series built from moneyList in the main color; ColumnDatas is cleared first so it
        // holds only this series.
        LineData lineData = new LineData("Humidity", "RH%", getResources().getColor(R.color.main), moneyList);
        ColumnDatas.clear();
        ColumnDatas.add(lineData);
        ChartData<LineData> chartData = new ChartData<>("Line chart", chartXDataList, ColumnDatas);
        lineChart.setLineModel(1);
        //获取y轴
        BaseAxis leftVerticalAxis = lineChart.getLeftVerticalAxis();
        //获取x轴
        BaseAxis horizontalAxis = lineChart.getHorizontalAxis();
        //获取右侧y轴
        VerticalAxis mVerticalAxis = lineChart.getRightVerticalAxis();
        // The right axis is fixed to the range 0 to 1000, starting at zero.
        mVerticalAxis.setStartZero(true);
        mVerticalAxis.setMaxValue(1000);
        mVerticalAxis.setMinValue(0);

        leftVerticalAxis.setAxisDirection(3);
        leftVerticalAxis.setDrawGrid(true);
        horizontalAxis.setAxisDirection(2);
        horizontalAxis.setDrawGrid(false);
        //y轴样式
        leftVerticalAxis.getAxisStyle().setWidth(this, 1);
        // Android reads these as alternating on and off lengths: 1 drawn, 2 gap, 4 drawn, 8 gap,
        // with a phase of 1. The same effect dashes both the y grid and the x grid.
        float[] interval = {1, 2, 4, 8};
        DashPathEffect mDashPathEffect = new DashPathEffect(interval, 1);
        leftVerticalAxis.getGridStyle().setWidth(this, 1).setColor(getResources().getColor(R.color.blackt)).setEffect(mDashPathEffect);

        //x轴网格样式
        horizontalAxis.getGridStyle().setWidth(this, 1).setColor(getResources().getColor(R.color.blackt)).setEffect(mDashPathEffect);

        VerticalCross mVerticalCross = new VerticalCross();
        LineStyle mVerticalCrossStyle = mVerticalCross.getCrossStyle();
        mVerticalCrossStyle.setWidth(this, 1);
        mVerticalCrossStyle.setColor(getResources().getColor(R.color.main));
        lineChart.getProvider().setCross(mVerticalCross);
        lineChart.setZoom(false);
        lineChart.getProvider().setOpenCross(false);
        lineChart.getProvider().setOpenMark(true);
        lineChart.getProvider().setMarkView(new CustomMarkView<>(this));
        Point mPoint = new Point();
        mPoint.getPointStyle().setShape(0);
        lineChart.getProvider().setPoint(mPoint);
        lineChart.setLineModel(0);

        lineChart.setShowChartName(false);
        lineChart.getChartTitle().setDirection(1);
        lineChart.getChartTitle().setPercent(0.2F);
        FontStyle titleFontStyle = lineChart.getChartTitle().getFontStyle();
        titleFontStyle.setTextColor(getResources().getColor(R.color.blackt));
        titleFontStyle.setTextSpSize(this, 20);

        // Month and year (types 1 and 3) get a width multiple of 1.5; week and season get 1.
        switch (type){
            case 0:
                lineChart.getMatrixHelper().setWidthMultiple(1);
                break;
            case 1:
                lineChart.getMatrixHelper().setWidthMultiple(1.5F);
                break;
            case 2:
                lineChart.getMatrixHelper().setWidthMultiple(1F);
                break;
            case 3:
                lineChart.getMatrixHelper().setWidthMultiple(1.5F);
                break;
        }
        lineChart.setISShowLegend(false);
        lineChart.getLegend().setDirection(3);
        PointStyle pointStyle = ((LegendPoint) lineChart.getLegend().getPoint()).getPointStyle();
        pointStyle.setShape(2);
        lineChart.getLegend().setPercent(0.2F);
        lineChart.getHorizontalAxis().setRotateAngle(0);
        // The first-draw animation is turned off, and startChartAnim is called after the data is
        // set, so each period switch runs the animation explicitly.
        lineChart.setFirstAnim(false);
        lineChart.setChartData(chartData);
        lineChart.startChartAnim(1000);
        lineChart.setOnClickColumnListener(new OnClickColumnListener<LineData>() {
            @Override
            public void onClickColumn(LineData lineData, int position) {
            }
        });
    }

    /**
     * rb_1 to rb_4 map to types 0 to 3, which changedata reads as the week, month, season and year
     * lists.
     */
    @Override
    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                changedata(0);
                break;
            case R.id.rb_2:
                changedata(1);

                break;
            case R.id.rb_3:
                changedata(2);

                break;
            case R.id.rb_4:
                changedata(3);
                break;
        }
    }
}
