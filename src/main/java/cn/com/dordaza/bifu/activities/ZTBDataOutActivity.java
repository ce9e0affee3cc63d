/*
 * Collects filters for exporting bidding data and turns them into a query URL that is handed to
 * ZTBDataOut2Activity. The date range comes from four preset radio buttons or from a bottom
 * date-picker popup. Region and industry come from grid popups, and the info type comes back from
 * ZTBInfoTypeActivity as an activity result. The presets and the picker share queryStartDate and
 * queryEndDate, and the adapters read areaIndex and industryIndex to mark the chosen cell.
 * onCreate must call init before the popup builders, because the popups' listeners use rootLayout,
 * maskView, radioGroup and the date buttons found there.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.ZTBDataOutBean;
import cn.com.dordaza.bifu.radar.ui.QiFuActivity;
import cn.com.dordaza.bifu.radar.ui.RadarActivity;
import cn.com.dordaza.bifu.radar.util.FourColumnGridDecoration;
import cn.com.dordaza.bifu.radar.util.RadarTextUtils;
import cn.com.dordaza.bifu.radar.util.ThreeColumnGridDecoration;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class ZTBDataOutActivity extends RadarActivity implements View.OnClickListener {


    /**
     * Title of the date popup, switched between start and end wording by showDatePicker.
     */
    TextView pickerTitle;
    DatePicker datePicker;
    /**
     * Chinese-format label of the last picked date, reused as the start or end button text once
     * the picker is confirmed.
     */
    String selectedDateText = "";
    /**
     * startDate and endDate hold yyyy-MM-dd strings. They are written while the picker scrolls,
     * but they reach the query only through queryStartDate and queryEndDate on confirm.
     */
    String startDate = "";
    String endDate = "";
    /**
     * Builds the date popup once. dateType, set by onClick before the popup opens, decides whether
     * each change and each confirm targets the start date or the end date.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initDatePicker() {
        View datePickerView = LayoutInflater.from(this).inflate(R.layout.window_datepicker,null);
        datePickerWindow = new PopupWindow(datePickerView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        datePickerWindow.setOutsideTouchable(true);
        datePickerWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        datePickerWindow.setFocusable(true);
        datePickerWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every popup hides the shared dim overlay on dismiss, whether it is closed by a
                // button, an outside touch or back.
                maskView.setVisibility(View.GONE);
            }
        });
        datePicker = (DatePicker)datePickerView.findViewById(R.id.date_picker);
        datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.logErrorTagged("LYG-onDateChanged","<-------------------------------->"+dateType);
                // DatePicker months are zero-based, so 1 is added. For example, monthOfYear 2 and
                // dayOfMonth 5 give "3月5日" here and "03" and "05" in the zero-padded fields below.
                selectedDateText = year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日";
                String monthDate = (monthOfYear+1)<10?"0"+(monthOfYear+1)+"":(monthOfYear+1)+"";
                String dayDate = (dayOfMonth)<10?"0"+(dayOfMonth)+"":(dayOfMonth)+"";
                if(dateType==0){
                    startDate = year+"-"+monthDate+"-"+dayDate;
                }else{
                    endDate = year+"-"+monthDate+"-"+dayDate;
                }
                LogUtils.logErrorTagged("LYG-date",selectedDateText+"<>"+startDate+"<>"+endDate);
            }
        });

        pickerTitle = datePickerView.findViewById(R.id.picker_title);
        ImageView close = (ImageView)datePickerView.findViewById(R.id.close);
        Button button = (Button)datePickerView.findViewById(R.id.button);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedDateText is seeded with today's date in init(). The date applied, and
                // the button text, are taken from the date the picker currently shows.
                if(!TextUtils.isEmpty(selectedDateText)){
                    int y = datePicker.getYear();
                    int m = datePicker.getMonth()+1;
                    int d = datePicker.getDayOfMonth();
                    String shownDate = y+"-"+(m<10?"0"+m:""+m)+"-"+(d<10?"0"+d:""+d);
                    selectedDateText = y+"年"+m+"月"+d+"日";
                    if(dateType==0){
                        startDate = shownDate;
                        // Clearing the radio group fires its listener with no matching id, so the
                        // preset cases do not run and the query dates stay as set here.
                        startDateButton.setText(selectedDateText);
                        radioGroup.clearCheck();
                        queryStartDate = startDate;
                        startDateButton.setChecked(true);
                    }else{
                        // Both dates come from the picker's yyyy-MM-dd strings.
                        endDate = shownDate;
                        // The two strings are compared as millisecond values, so an end date on
                        // the same day as the start gives 0 and is accepted.
                        long startDateLong = RadarTextUtils.parseDateToMillis(startDate);
                        long enddDateLong = RadarTextUtils.parseDateToMillis(endDate);
                        long chaju = enddDateLong - startDateLong;
                        LogUtils.logErrorTagged("LYG-22",chaju+" >> "+endDate+"<>"+enddDateLong+"<>"+startDate+"<>>"+startDateLong);
                        if(chaju<0){
                            // keep the picker open so the user can choose another end date
                            showToast2("结束时间不能早于开始时间");
                            return;
                        }else{
                            endDateButton.setText(selectedDateText);
                            radioGroup.clearCheck();
                            queryEndDate = endDate;
                            endDateButton.setChecked(true);
                        }
                    }
                }
                datePickerWindow.dismiss();
            }
        });
    }

    View maskView;
    ConstraintLayout rootLayout;
    Button btnCancel;
    Button btnConfirm;
    RadioGroup radioGroup;
    /**
     * Builds the industry popup from the same layout as the region popup. The choice is applied as
     * soon as a cell is tapped, not by a confirm button.
     */
    private void initIndustryPopup() {
        View industryView = LayoutInflater.from(this).inflate(R.layout.window_zhaofengtou,null);
        industryWindow = new PopupWindow(industryView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        industryWindow.setOutsideTouchable(true);
        industryWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        industryWindow.setFocusable(true);
        industryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        // Tapping a cell stores both its text and its position. The position decides which cell is
        // drawn checked, and the text is what submitQuery sends.
        buildIndustryList(industryView);

    }

    private void buildIndustryList(View industryView) {
        List<String> list = new ArrayList<>();
        // Index 0 ("不限") is the default selection, and it matches the initial industryIndex of 0.
        list.add("不限");
        list.add("环保");
        list.add("绿化");
        list.add("能源");
        list.add("水利");
        list.add("电力热力");
        list.add("化工");
        list.add("矿业");
        list.add("通信");
        list.add("交通运输");
        list.add("农林牧渔");
        list.add("市政工程");
        list.add("医疗卫生");
        list.add("IT");
        list.add("建筑");
        list.add("教育文化");
        list.add("制造业");
        list.add("其它");
        RecyclerView recyclerView = (RecyclerView)industryView.findViewById(R.id.window_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The guard stops a second spacing decoration from being stacked if the list is built
        // again on the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ThreeColumnGridDecoration(this, 4));
        }
        IndustryAdapter adapter = new IndustryAdapter(ZTBDataOutActivity.this,list,3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            // The list is captured by the listener, so the position the adapter reports indexes
            // the same entries it displays.
            selectedIndustry = list.get(position);
            industryIndex = position;
            // A full rebind redraws every radio button from industryIndex, which unchecks the
            // previous choice.
            adapter.notifyDataSetChanged();
            industryWindow.dismiss();
            industryText.setText(selectedIndustry);
            }
        });
    }

    PopupWindow industryWindow;

    /**
     * Grid adapter that shows one radio button per industry. Its checked state is never kept per
     * cell: it is recomputed on each bind from the activity's industryIndex.
     */
    private class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder>{
        Context context;
        List<String> items;
        View view;
        int columns;
        /**
         * Must be set through setOnItemClickListener before any cell is tapped, because
         * onBindViewHolder's click handler calls it without a null check.
         */
        QiFuActivity.ItemClickListener itemClickListener;

        public IndustryAdapter(Context context, List<String> items,int columns) {
            this.context = context;
            this.items = items;
            this.columns = columns;
        }

        @Override
        @NonNull
        @NotNull
        public IndustryViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer,parent,false);
            return new IndustryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull IndustryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.radioButton.setText(items.get(position));
            // Views are recycled, so the checked state has to be set explicitly both ways, or a
            // reused cell could keep a stale check.
            if(position==industryIndex){
                holder.radioButton.setChecked(true);
            }else{
                holder.radioButton.setChecked(false);
            }
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // position is the value captured at bind time, which is what the activity uses to
                // index its list.
                itemClickListener.onItemClick(position,v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class IndustryViewHolder extends RecyclerView.ViewHolder{
            TextView textView;
            RadioButton radioButton;
            public IndustryViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                radioButton = (RadioButton)itemView.findViewById(R.id.base_layout);
            }
        }
        public void setOnItemClickListener(QiFuActivity.ItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, View view);
    }

    /**
     * Same flow as buildIndustryList, but with a four-column grid of region names. A tap writes
     * selectedArea and areaIndex, and the region parameter is later read from areaText.
     */
    private void buildRegionList(View areaView) {
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("北京");
        list.add("上海");
        list.add("天津");
        list.add("重庆");
        list.add("河南");
        list.add("安徽");
        list.add("福建");
        list.add("贵州");
        list.add("甘肃");
        list.add("广东");
        list.add("广西");
        list.add("河北");
        list.add("湖南");
        list.add("海南");
        list.add("湖北");
        list.add("吉林");
        list.add("江苏");
        list.add("江西");
        list.add("辽宁");
        list.add("宁夏");
        list.add("青海");
        list.add("山东");
        list.add("四川");
        list.add("陕西");
        list.add("山西");
        list.add("新疆");
        list.add("西藏");
        list.add("云南");
        list.add("浙江");
        list.add("黑龙江");
        list.add("内蒙古");
        RecyclerView recyclerView = (RecyclerView)areaView.findViewById(R.id.window_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new FourColumnGridDecoration(this, 4));
        }
        RegionAdapter adapter = new RegionAdapter(ZTBDataOutActivity.this,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QiFuActivity.ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Only areaText reaches the URL, so the label update below is what makes the
                // choice take effect.
                selectedArea = list.get(position);
                areaIndex = position;
                adapter.notifyDataSetChanged();
                areaWindow.dismiss();
                areaText.setText(selectedArea);
            }
        });
    }
    /**
     * Position of the selected region. RegionAdapter reads it to mark the checked cell, and 0 is
     * the "不限" entry.
     */
    int areaIndex = 0;

    /**
     * Region counterpart of IndustryAdapter. The checked cell is derived from areaIndex on each
     * bind, and a click is forwarded to the listener set by buildRegionList.
     */
    private class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder>{
        Context context;
        List<String> items;
        View view;

        QiFuActivity.ItemClickListener itemClickListener;

        public RegionAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        @NonNull
        @NotNull
        public RegionViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qifudrawer,parent,false);
            return new RegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RegionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.radioButton.setText(items.get(position));
            // The check is set both ways because recycled holders may carry an earlier state.
            if(position==areaIndex){
                holder.radioButton.setChecked(true);
            }else{
                holder.radioButton.setChecked(false);
            }
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position,v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class RegionViewHolder extends RecyclerView.ViewHolder{
            TextView textView;
            RadioButton radioButton;
            public RegionViewHolder(@NonNull @NotNull View itemView) {
                super(itemView);
                radioButton = (RadioButton)itemView.findViewById(R.id.base_layout);
            }
        }
        public void setOnItemClickListener(QiFuActivity.ItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Builds the region popup. Both of its buttons just close it, since a region is applied as
     * soon as its cell is tapped.
     */
    private void initRegionPopup() {
        View areaView = LayoutInflater.from(this).inflate(R.layout.window_zhaofengtou,null);
        areaWindow = new PopupWindow(areaView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        areaWindow.setOutsideTouchable(true);
        areaWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        areaWindow.setFocusable(true);
        areaWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });
        Button cancel = (Button)areaView.findViewById(R.id.button2);
        Button button = (Button)areaView.findViewById(R.id.button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaWindow.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaWindow.dismiss();
            }
        });
        buildRegionList(areaView);
    }

    RadioButton startDateButton;
    RadioButton endDateButton;
    PopupWindow datePickerWindow;
    /**
     * 0 means the picker edits the start date, and any other value means the end date. It is set
     * in onClick before the popup opens.
     */
    int dateType = 0;
    PopupWindow areaWindow;
    String selectedArea = "";
    TextView areaText;
    TextView industryText;
    EditText keywordEdit;
    EditText purchaseEdit;
    EditText bidEdit;
    TextView infoTypeText;
    /**
     * Shared with IndustryAdapter. It is reset to 0 by resetFilters.
     */
    int industryIndex = 0;
    String selectedIndustry = "";
    String selectedInfoType = "";
    /**
     * Query values sent to the export URL. The presets and a confirmed picker date both overwrite
     * them, so the most recent of the two wins.
     */
    String filterValue = "";

    RadioButton radioThisYear;
    RadioButton radioLastYear;
    RadioButton radioLastYearToNow;
    RadioButton radioTwoYearsToNow;
    int currentYear;

    /**
     * Labels the four presets relative to the device's current year: this full year, last full
     * year, last year to now, and two years ago to now. It also stores currentYear for the
     * radio-group listener and seeds both query dates with a today string.
     */
    private void initDateOptions() {
        Calendar calendar = Calendar.getInstance();
        int mYear1 = calendar.get(Calendar.YEAR);
        // The second and third presets both start from the previous year. They differ only in the
        // end year, which the listener sets.
        int mYear2 = calendar.get(Calendar.YEAR)-1;
        int mYear3 = calendar.get(Calendar.YEAR)-1;
        currentYear = calendar.get(Calendar.YEAR);
        int mYear4 = calendar.get(Calendar.YEAR)-2;
        radioThisYear.setText(mYear1+"全年");
        radioLastYear.setText(mYear2+"全年");
        radioLastYearToNow.setText(mYear3+"至今");
        radioTwoYearsToNow.setText(mYear4+"至今");
        int mm1 = calendar.get(Calendar.MONTH);
        int dd1 = calendar.get(Calendar.DATE);
        String monthDate = (mm1+1)<10?"0"+(mm1+1)+"":(mm1+1)+"";
        String dayDate = (dd1+1)<10?"0"+(dd1+1)+"":(dd1+1)+"";
        String today = mYear1+"-"+monthDate+"-"+dd1;
        queryStartDate = today;
        queryEndDate = today;
        LogUtils.logErrorTagged("LYG-TODAY",today);
    }


    /**
     * Finds the form views, wires clicks to this activity's onClick, labels the presets, and
     * finally checks the first preset so a full-year range is active before the user touches
     * anything.
     */
    private void init() {
        LinearLayout back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        // selectedArea starts as the city saved by StartupActivity, while areaText and areaIndex
        // keep their own defaults.
        selectedArea = StartupActivity.currentCity;
        rootLayout = (ConstraintLayout)findViewById(R.id.base);
        maskView = (View)findViewById(R.id.trans_view);
        startDateButton = (RadioButton)findViewById(R.id.start_date);
        endDateButton = (RadioButton)findViewById(R.id.end_date);
        startDateButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);
        selectedDateText = RadarTextUtils.getCurrentDateChinese();
        // The start date is seeded with today in yyyy-MM-dd. The end date gets the same value a
        // moment later through the handler below.
        startDate = RadarTextUtils.getCurrentDate();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            endDate = RadarTextUtils.getCurrentDate();
            }
        },100);
        RelativeLayout areaLayout = (RelativeLayout)findViewById(R.id.rl_area);
        areaLayout.setOnClickListener(this);
        areaText = (TextView)findViewById(R.id.tv_area);
        RelativeLayout industryLayout = (RelativeLayout)findViewById(R.id.rl_industry);
        industryLayout.setOnClickListener(this);
        industryText = (TextView)findViewById(R.id.tv_industry);
        keywordEdit = (EditText)findViewById(R.id.tv_keyword);
        RelativeLayout infoLayout = (RelativeLayout)findViewById(R.id.rl_infotype);
        infoLayout.setOnClickListener(this);
        infoTypeText = (TextView)findViewById(R.id.tv_infotype);
        purchaseEdit = (EditText)findViewById(R.id.tv_caigou);
        bidEdit = (EditText)findViewById(R.id.tv_zhongbiao);
        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnConfirm = (Button)findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        //全年日期
        radioThisYear = (RadioButton)findViewById(R.id.date_1);
        radioLastYear = (RadioButton)findViewById(R.id.date_2);
        radioLastYearToNow = (RadioButton)findViewById(R.id.date_3);
        radioTwoYearsToNow = (RadioButton)findViewById(R.id.date_4);
        // initDateOptions must run after the four preset buttons are found, because it sets their
        // text.
        initDateOptions();

        radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        // The first preset is checked once the listener below is attached, so its range replaces
        // the dates set in initDateOptions.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.logErrorTagged("LYG-radioGroup",checkedId+"<--------->");
                // With currentYear Y, the cases give: date_1 from Y-01-01 to Y-12-31; date_2 from
                // (Y-1)-01-01 to (Y-1)-12-31; date_3 from (Y-1)-01-01 to Y-12-31; date_4 from
                // (Y-2)-01-01 to Y-12-31. Each case unchecks the manual date buttons so only one
                // source looks active.
                switch (checkedId){
                    case R.id.date_1:
                        queryStartDate = currentYear+"-01-01";
                        queryEndDate = currentYear+"-12-31";
                        startDateButton.setChecked(false);
                        endDateButton.setChecked(false);
                        break;
                    case R.id.date_2:
                        queryStartDate = (currentYear-1)+"-01-01";
                        queryEndDate = (currentYear-1)+"-12-31";
                        startDateButton.setChecked(false);
                        endDateButton.setChecked(false);
                        break;
                    case R.id.date_3:
                        queryStartDate = (currentYear-1)+"-01-01";
                        queryEndDate = currentYear+"-12-31";
                        startDateButton.setChecked(false);
                        endDateButton.setChecked(false);
                        break;
                    case R.id.date_4:
                        queryStartDate = (currentYear-2)+"-01-01";
                        queryEndDate = currentYear+"-12-31";
                        startDateButton.setChecked(false);
                        endDateButton.setChecked(false);
                        break;
                }
            }
        });
        radioThisYear.setChecked(true);
    }

    /**
     * The dates actually written into the URL as startdate and enddate, in yyyy-MM-dd form.
     */
    String queryStartDate = "";
    String queryEndDate = "";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztbdataout);
        init();
        // initDatePicker is annotated for API level O, which is why onCreate carries the same
        // requirement.
        initDatePicker();
        initIndustryPopup();
        initRegionPopup();
    }

    /**
     * Dispatches every form click. The date buttons open the picker, the two bottom buttons reset
     * or submit, the info-type row starts a picker activity, and the area and industry rows open
     * their popups over the dim overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.start_date:
                // Tapping a RadioButton checks it, so it is unchecked here. It shows as checked
                // again only after the picker confirms a date.
                startDateButton.setChecked(false);
                dateType = 0;
                showDatePicker(0);
                break;
            case R.id.end_date:
                endDateButton.setChecked(false);
                dateType = 1;
                showDatePicker(1);
                break;
            case  R.id.btn_cancel:
                resetFilters();
                break;
            case R.id.btn_confirm:
                submitQuery();
                break;
            case R.id.rl_infotype:
                Intent infotypeIntent = new Intent(this,ZTBInfoTypeActivity.class);
                // Request code 3 is handled in onActivityResult, which copies the returned "key"
                // into selectedInfoType and the info-type label.
                startActivityForResult(infotypeIntent,3);
                break;
            case R.id.rl_industry:
                industryWindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
                maskView.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_area:
                areaWindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
                maskView.setVisibility(View.VISIBLE);
                break;
        }
    }

    String encodedIndustry;
    String encodedRegion;
    String encodedPriceUnit;
    String encodedBiddingUnit;
    String encodedClassify;
    String encodedKeyword;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==2 && resultCode == RESULT_OK){
            String key = data.getStringExtra("key");
            LogUtils.logErrorTagged("LYG-SUB-ActivityResult","-----2--------"+key);
            if(!TextUtils.isEmpty(key)){
                keywordEdit.setText(key);
            }
        }

        if(requestCode==3 && resultCode == RESULT_OK){
            String key = data.getStringExtra("key");
            LogUtils.logErrorTagged("LYG-SUB-ActivityResult","-----2--------"+key);
            if(!TextUtils.isEmpty(key)){
                selectedInfoType = key;
                infoTypeText.setText(key);
            }
        }

        if(requestCode==4 && resultCode == RESULT_OK){
            String key = data.getStringExtra("key");
            LogUtils.logErrorTagged("LYG-SUB-ActivityResult","-----2--------"+key);
            if(!TextUtils.isEmpty(key)){
                purchaseEdit.setText(key);
            }
        }

        if(requestCode==5 && resultCode == RESULT_OK){
            String key = data.getStringExtra("key");
            LogUtils.logErrorTagged("LYG-SUB-ActivityResult","-----2--------"+key);
            if(!TextUtils.isEmpty(key)){
                bidEdit.setText(key);
            }
        }
    }

    /**
     * Returns the form to its defaults. Checking the first preset applies its full-year range only
     * if another option was checked, because a RadioGroup reports only changes. The date fields
     * are cleared to empty strings, so the picker's end-date check compares against an empty start
     * until a new start is picked.
     */
    private void resetFilters() {
        radioThisYear.setChecked(true);
        startDateButton.setText("开始日期");
        endDateButton.setText("结束日期");
        startDate = "";
        endDate = "";
        areaText.setText("不限");
        industryIndex = 0;
        areaIndex = 0;
        selectedIndustry = "不限";
        selectedInfoType = "";
        industryText.setText("不限");
        infoTypeText.setText("");
        keywordEdit.setText("");
        purchaseEdit.setText("");
        bidEdit.setText("");
    }

    /**
     * Builds the export URL and opens ZTBDataOut2Activity with it as the "url" extra. The request
     * bean is filled only for logging, so the URL is the only thing passed to the next screen.
     */
    private void submitQuery() {
        String clientKey = AppUtils.getUserInfo(this).getUserid();
        // The raw user id is stored globally before the substitution below, so
        // ApiConstants.CLIENT_KEY still holds the original value even when the bean gets the
        // fallback.
        ApiConstants.CLIENT_KEY = clientKey;
        if(TextUtils.isEmpty(clientKey)|| clientKey.equals("dc46e99089f449aea3beec8531694726")){
            clientKey ="1234";
        }
        String industryStr = industryText.getText().toString();
        String infoType = infoTypeText.getText().toString();
        String purchase = purchaseEdit.getText().toString();
        String bid = bidEdit.getText().toString();
        ZTBDataOutBean requestBean = new ZTBDataOutBean();
        requestBean.setUser_id(clientKey);
        requestBean.setLimit("10");
        requestBean.setSkip("0");
        requestBean.setStartdate("2022-01-01");
        requestBean.setEnddate("2022-12-31");
        requestBean.setIndustry(TextUtils.isEmpty(industryStr)?"":industryStr);
        requestBean.setBidding_company("");
        if(!TextUtils.isEmpty(infoType)){
            // The info-type label holds space-separated names, and the bean receives them as an
            // array, one element per name.
            String[] infoTypes = infoType.split(" ");
            requestBean.setBidding_classify(infoTypes);
        }
        requestBean.setTimestamp(RadarTextUtils.getCompactTimestamp());
        requestBean.setPrice_unit(TextUtils.isEmpty(purchase)?"":purchase);
        requestBean.setBidding_unit(TextUtils.isEmpty(bid)?"":bid);
        LogUtils.logErrorTagged("LYG-BEAN",new Gson().toJson(requestBean));
        String url = ApiConstants.exportListPageUrl();
        // The timestamp starts the query string with "?", and every later parameter is appended
        // with "&" in a fixed order: startdate, enddate, industry, region, price_unit,
        // bidding_unit, bidding_classify, keyword.
        String sign = "?timestamp="+RadarTextUtils.getCompactTimestamp();
        String urlForUse = url+sign;
        String startDateForQuery = "&startdate="+queryStartDate;
        urlForUse += startDateForQuery;
        String endDateForQuery = "&enddate="+queryEndDate;
        urlForUse +=endDateForQuery;
        // Each text field is URL-encoded as UTF-8 so Chinese text and spaces survive in the query;
        // a space becomes "+". UTF-8 is always supported, so the empty-string fallback in each
        // catch is not expected to run. An empty field still adds its parameter name with an empty
        // value, for example "&industry=".
        try {
            encodedIndustry =    URLEncoder.encode(industryStr,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedIndustry = "";
        }
        // encodedIndustry and the other encoded fields are instance fields, overwritten on every
        // submit, so no value from an earlier query carries over.
        String industryForUse = "&industry="+(TextUtils.isEmpty(encodedIndustry)?"":encodedIndustry);
        urlForUse+=industryForUse;
        try {
            encodedRegion = URLEncoder.encode(areaText.getText().toString(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedRegion = "";
        }
        String regionForUse = "&region="+(TextUtils.isEmpty(encodedRegion)?"":encodedRegion);
        urlForUse+=regionForUse;
        try {
            encodedPriceUnit = URLEncoder.encode(purchase,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedPriceUnit = "";
        }
        String priceForUse = "&price_unit="+(TextUtils.isEmpty(encodedPriceUnit)?"":encodedPriceUnit);
        urlForUse+=priceForUse;
        try {
            encodedBiddingUnit = URLEncoder.encode(bid,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedBiddingUnit = "";
        }
        String bidForUse = "&bidding_unit="+(TextUtils.isEmpty(encodedBiddingUnit)?"":encodedBiddingUnit);
        urlForUse+=bidForUse;
        try {
            // "不限" means no restriction, so it is sent as an empty bidding_classify. Any other
            // selection is sent as its encoded text, and a value never set is sent empty.
            if(!TextUtils.isEmpty(selectedInfoType) && selectedInfoType.equals("不限")){
                encodedClassify = "";
            }else{
                encodedClassify =    URLEncoder.encode(selectedInfoType,"utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedClassify = "";
        }
        String classifyForUse =  "&bidding_classify="+(TextUtils.isEmpty(encodedClassify)?"":encodedClassify);
        urlForUse+=classifyForUse;
        try {
            encodedKeyword = URLEncoder.encode(keywordEdit.getText().toString(),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedKeyword = "";
        }
        String keywordForUse = "&keyword="+(TextUtils.isEmpty(encodedKeyword)?"":encodedKeyword);
        urlForUse+=keywordForUse;
        LogUtils.logErrorTagged("LYG-url",selectedInfoType);
        LogUtils.logErrorTagged("LYG-url-1",urlForUse);
        Intent intent = new Intent(this, ZTBDataOut2Activity.class);
        intent.putExtra("url",urlForUse);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These selections are static in ZTBInfoTypeActivity, so they outlive that screen.
        // Clearing them when this form is destroyed means the next form opens with no info type
        // pre-selected.
        ZTBInfoTypeActivity.selectedTypes.clear();
        ZTBInfoTypeActivity.selectedSubTypes.clear();
        ZTBInfoTypeActivity.selectedCategories.clear();
    }

    private void initData() {}

    /**
     * Only the title depends on type: 0 is start and any other value is end. dateType has already
     * been set by onClick, and that is what the picker listeners read.
     */
    private void showDatePicker(int type) {
        switch (type){
            case 0:
                pickerTitle.setText("选择开始时间");
                break;
            default:
                pickerTitle.setText("选择结束时间");
                LogUtils.logErrorTagged("LYG-chooseDateFormat",startDate);
                break;
        }
        datePickerWindow.showAtLocation(rootLayout, Gravity.BOTTOM,0,0);
        // The overlay stays visible until the popup's dismiss listener hides it.
        maskView.setVisibility(View.VISIBLE);
    }
}
