/*
 * Lets the user pick up to five companies to follow and saves that choice to the server. Startup
 * sends two requests: a company search whose results become tappable candidate tags, and a fetch
 * of the companies the user already follows, shown as selected tags. Each side keeps three
 * parallel lists (name, id, first type), and a tap moves one entry's three values by the same
 * index from one side to the other. Submitting joins the selected lists into comma-separated
 * strings and posts them. The activity closes after a confirmed save.
 */
package cn.com.dordaza.bifu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyBusinessCompany extends BaseActivity implements View.OnClickListener {

    private EditText et_industry;
    private LinearLayout left_ll;
    private ConstraintLayout cl_reflsh;
    private Button bnt_submit;

    private UserEntity userEntity;
    /**
     * ALLPAGENO is both the page size sent as limit in the search and the cap on how many
     * companies can be selected, so changing it changes both.
     */
    private int ALLPAGENO = 5;
    /**
     * Offset that a refresh tap sends as skip. Each non-empty search response adds ALLPAGENO, and
     * a response with fewer than five companies resets it to 0. Repeated refresh taps therefore
     * request offsets 5, 10, and so on, until a short page wraps back to the start.
     */
    private int AllArticle_PageNO = 0;
    private TextView tv_nodata;
    private TextView tv_nocompany;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_company);
        initViews();
        // Read after initViews has already started its requests; those requests identify the user
        // by ApiConstants.CLIENT_KEY instead.
        userEntity = AppUtils.getUserInfo(this);
    }

    @Override
    public void onClick(View v) {
        // Only the refresh area and the submit button are registered with this listener in
        // initViews, so only those two ids reach this switch.
        switch (v.getId()) {
            case R.id.bnt_submit:
                submitSelection();
                break;
            case R.id.cl_reflsh:
                // Refresh keeps the current keyword and the stored offset, so it pages through
                // results for the same search.
                String query =  et_industry.getText().toString().trim();
                loadCompanies(AllArticle_PageNO,query);
                break;
        }
    }

    private String[] industry_type = {"IT", "环保", "绿化", "能源", "水利", "电力热力", "化工", "矿业", "通信", "医疗卫生", "交通运输", "市政工程", "农林牧渔", "建筑", "教育文化", "制造业", "其他"};

    private String[] arr= new String[0];
    private List<String> selectedName = new ArrayList<>();
    private List<String> selectedId = new ArrayList<>();
    private List<String> selectedCompanytype = new ArrayList<>();
    private String[] selectedtypeArr= new String[0];

    private LayoutInflater inflater=null;

    /**
     * Binds the views and wires the back, search and tap handlers, then starts both network loads.
     * The two flow layouts and the inflater are set before the loads begin, because the response
     * callbacks use all three.
     */
    private void initViews() {
        left_ll = (LinearLayout)findViewById(R.id.left_ll);
        et_industry = (EditText) findViewById(R.id.et_industry);
        cl_reflsh = (ConstraintLayout)findViewById(R.id.cl_reflsh);
        bnt_submit = findViewById(R.id.bnt_submit);
        tv_nodata = (TextView)findViewById(R.id.tv_nodata);
        tv_nocompany = (TextView)findViewById(R.id.tv_nocompany);

        cl_reflsh.setOnClickListener(this);
        bnt_submit.setOnClickListener(this);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });
        et_industry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME send and done actions or a hardware Enter key-down. The event is
                // null for IME actions, so it is checked before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //获取值，去空格
                    String query = et_industry.getText().toString().trim();
                    // A keyword search always asks for offset 0, whatever AllArticle_PageNO
                    // currently holds.
                    loadCompanies(0,query);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it still runs.
                return false;
            }
        });

        inflater = LayoutInflater.from(this);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_type);
        mSelectFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_select_type);
        // The two requests run independently, and each response replaces only its own side's
        // lists.
        loadCompanies(AllArticle_PageNO,"");
        loadSelectedCompanies(1);
    }

    /**
     * Joins the selected lists into comma-separated strings and posts them. For example, names [A,
     * B], ids [1, 2] and types [null, x] become "A,B" (then URL-encoded), "1,2" and ",x".
     */
    private void submitSelection() {
        String sSelectName = "";
        String sSelectId = "";
        String sSelectCompanytype = "";
        // With nothing selected, followcompanyid, followcompany and companytype are all sent as
        // empty strings.
        if (selectedName.size() > 0) {
            for (int i = 0; i < selectedName.size(); i++) {
                sSelectName += selectedName.get(i).toString() + ",";
            }
            for (int i = 0; i < selectedId.size(); i++) {
                sSelectId += selectedId.get(i).toString() + ",";
            }
            for (int i = 0; i < selectedCompanytype.size(); i++) {
                // A null type becomes an empty entry, so each type keeps its position between the
                // commas.
                sSelectCompanytype += (selectedCompanytype.get(i) == null ? "" : selectedCompanytype.get(i).toString()) + ",";
            }
            //去掉字符串后面的一个,
            sSelectName = sSelectName.substring(0, sSelectName.length() - 1);
            // Relies on selectedId being as long as selectedName; if it were empty here,
            // substring(0, -1) would throw.
            sSelectId = sSelectId.substring(0, sSelectId.length() - 1);
            // selectedCompanytype holds null for companies without a type, sent as empty entries so
            // that each type keeps its company's place; the list can be empty, so its trim is guarded.
            if (sSelectCompanytype.length() > 0) {
                sSelectCompanytype = sSelectCompanytype.substring(0, sSelectCompanytype.length() - 1);
            }

            try {
                // Only the names are URL-encoded; ids and types are added as they are. UTF-8 is a
                // charset every Java platform must support, so the catch branch is not expected to
                // run.
                sSelectName = URLEncoder.encode(sSelectName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            sSelectName = "";
            sSelectId = "";
        }
        LogUtils.logErrorTagged("LYG-companytype",sSelectCompanytype);
        // Sent as step "3" with the profile fields blank; only the follow-company fields and
        // companytype carry values.
        RequestParams requestParams = new RequestParams(ApiConstants.saveInformationUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("step", (Object) "3");
        requestParams.addParameter("companyname", (Object) "");
        requestParams.addParameter("industry", (Object) "");
        requestParams.addParameter("servi", (Object) "");
        requestParams.addParameter("keywordid", (Object) "");
        requestParams.addParameter("keyword", (Object) "");
        requestParams.addParameter("followcompanyid", (Object) sSelectId);
        requestParams.addParameter("followcompany", (Object) sSelectName);
        requestParams.addParameter("named", (Object) "");
        requestParams.addParameter("companytype", (Object) sSelectCompanytype);

        ApiRequest<LoginRequest> apiRequest = new ApiRequest<>();
        apiRequest.getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logErrorTagged("LYG-companytype-Success",result);
                // An empty response body does nothing: no toast, and the activity stays open.
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    GardenEntity liberationBean = parser.fromJson(result, GardenEntity.class);
                    String xx = liberationBean.getResult();

                    // The server marks a successful save with the result "1"; any other value
                    // keeps the user here with the selection intact.
                    if (xx.equals("1")) {
                        AppUtils.showToast(MyBusinessCompany.this, "保存成功！");
                        finishWithoutAnimation();
                    } else {
                        AppUtils.showToast(MyBusinessCompany.this, "保存失败！");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, int error_code) {
                // Errors and missing network are only logged, so the user can submit again
                // unchanged.
                LogUtils.logErrorTagged("LYG-companytype-Error",ex.getMessage());
            }

            @Override
            public void onNoNetwork() {
                LogUtils.logErrorTagged("LYG-companytype-netConnectError","--------------");
            }
        });

    }

    /**
     * Replaces the selected lists with the server's followed companies. On an empty list it only
     * swaps visibility and leaves the lists and the adapter as they were.
     */
    private void showCompanies(List<GardenGXAllEntity.Info_my> companies) {
        if(companies.size()==0){
            tv_nodata.setVisibility(View.VISIBLE);
            mSelectFlowLayout.setVisibility(View.GONE);
        }else{
            tv_nodata.setVisibility(View.GONE);
            mSelectFlowLayout.setVisibility(View.VISIBLE);

            selectedName.clear();
            selectedId.clear();
            selectedCompanytype.clear();
            // Fills the three lists at the same index for each row, keeping the alignment the tag
            // click handlers depend on.
            for (int i=0;i<companies.size();i++){
                selectedName.add(companies.get(i).getCompanyname());
                selectedId.add(companies.get(i).getCompanyid());
                selectedCompanytype.add(companies.get(i).getCompanytype());
            }
            updateSelectedView();
        }
    }

    /**
     * A pageSize of 1000 fetches the followed companies in a single page; currentPage is passed
     * through as pageNum.
     */
    private void loadSelectedCompanies(int currentPage) {
        RequestParams requestParams = new RequestParams(ApiConstants.followCompanyListUrl());
        LogUtils.logErrorTagged("LYG-已选公司-url",ApiConstants.followCompanyListUrl()+"<>"+ApiConstants.CLIENT_KEY);
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("pageNum", (Object) ("" + currentPage));
        requestParams.addParameter("pageSize", (Object) "1000");

        ApiRequest<LoginRequest> apiRequest = new ApiRequest<>();
        apiRequest.getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logErrorTagged("LYG-已选公司",result);
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    GardenEntity liberationBean = parser.fromJson(result, GardenEntity.class);
                    String xx = liberationBean.getResult();

                    // The body is parsed twice: once into GardenEntity to read the result flag,
                    // and once into GardenGXAllEntity for the rows. Any flag other than "1" is
                    // shown as having no followed companies.
                    if (xx.equals("1")) {
                        GardenGXAllEntity info = (GardenGXAllEntity) parser.fromJson(result, (Type) GardenGXAllEntity.class);
                        List<GardenGXAllEntity.Info_my> answer = info.getRows();
                        showCompanies(answer);
                    }
                    else {
                        List<GardenGXAllEntity.Info_my> answer = new ArrayList<>();
                        showCompanies(answer);
                    }
                }
            }

            @Override
            public void onNoNetwork() {

            }
            @Override
            public void onError(Throwable ex, int error_code) {
                LogUtils.logErrorTagged("LYG-已选公司-err",ex.getMessage());
            }
        });
    }

    /**
     * Called after every change to the selection. It recomputes visibility and sets a new adapter,
     * so the layout redraws from selectedName.
     */
    private void updateSelectedView() {
        if(selectedName.size()==0){
            tv_nodata.setVisibility(View.VISIBLE);
            mSelectFlowLayout.setVisibility(View.GONE);
        }else{
            tv_nodata.setVisibility(View.GONE);
            mSelectFlowLayout.setVisibility(View.VISIBLE);
        }
        mSelectFlowLayout.setAdapter(new TagAdapter<String>(selectedName) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false; the flow layout is passed only so the item
                // gets its layout params.
                ConstraintLayout flipper = (ConstraintLayout) inflater.inflate(R.layout.item_business_text_cha, mSelectFlowLayout, false);
                TextView  tv = flipper.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                tv.setText(s);
                return flipper;
            }
        });

        mSelectFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a selected tag moves its name, id and kind back to the candidate lists by
                // position, so selectedName, selectedId and selectedCompanytype must stay index-aligned.
                poiIDlist.add(selectedName.get(position));
                poitypeIDlist.add(selectedId.get(position));
                poitypepartIDlist.add(position<selectedCompanytype.size() ? selectedCompanytype.remove(position) : null);
                selectedName.remove(position);
                selectedId.remove(position);
                // Rebinding the candidate adapter makes the returned company appear as the last
                // candidate tag.
                restartIfKilled();
                updateSelectedView();
                return false;
            }
        });
    }

    private TagFlowLayout mFlowLayout;
    private TagFlowLayout mSelectFlowLayout;

    /**
     * Rebuilds the candidate adapter and its click handler from poiIDlist. It runs after every
     * change to the candidate lists, so positions in the handler match what is on screen.
     */
    private void restartIfKilled() {
        mFlowLayout.setAdapter(new TagAdapter<String>(
                poiIDlist) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout flipper = (LinearLayout) inflater.inflate(R.layout.item_business_text, mFlowLayout, false);
                TextView tv = flipper.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                // Candidate tags get blue text, which sets them apart from the selected tags in
                // the other layout.
                tv.setTextColor(Color.parseColor("#156FFF"));
                tv.setText(s);
                return flipper;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The check is size > ALLPAGENO - 1. With five selected, 5 > 4 shows the limit
                // toast; with four selected, the pick goes through and makes five.
                if(selectedName.size()>ALLPAGENO-1){
                    AppUtils.showToast(MyBusinessCompany.this,"已超过最大条目"+ALLPAGENO+"条");
                }else{
                    selectedName.add(poiIDlist.get(position));
                    selectedId.add(poitypeIDlist.get(position));
                    // poitypepartIDlist holds null for companies without a type, so it stays
                    // aligned with poiIDlist. The bounds check keeps get and remove from running
                    // past its end, and such picks add a null type that the submit sends empty.
                    if(position<poitypepartIDlist.size()){  //排除自定义类型
                        selectedCompanytype.add(poitypepartIDlist.get(position));
                        poitypepartIDlist.remove(position);
                    }
                    // Names and ids are removed after the type has been read, so all three reads
                    // use the same position for the same company.
                    poiIDlist.remove(position);
                    poitypeIDlist.remove(position);
                    restartIfKilled();
                    updateSelectedView();
                }

                return false;
            }
        });
    }

    private List<String> poiIDlist = new ArrayList<>();
    private List<String> poitypeIDlist = new ArrayList<>();
    private List<String> poitypepartIDlist = new ArrayList<>();
    /**
     * Replaces the candidate lists with one page of search results. Only the first element of each
     * company's type list is kept. For example, types [a, b] store "a", and a null type list
     * stores null so the three lists stay aligned.
     */
    private void updateTypeList(List<GardenGXAllEntity.Info> companies) {
        poiIDlist.clear();
        poitypeIDlist.clear();
        poitypepartIDlist.clear();
        for (int i = 0; i < companies.size(); i++) {
            poiIDlist.add(companies.get(i).getName());
            poitypeIDlist.add(companies.get(i).get_id());
            if(companies.get(i).getType()!=null){
                poitypepartIDlist.add(companies.get(i).getType().get(0));
            } else {
                poitypepartIDlist.add(null);
            }
        }
        // Rebinding here means an empty page also clears the candidate tags from the screen.
        restartIfKilled();
    }

    /**
     * 加载公司列表
     */
    private void loadCompanies(int skipNo,String q) {
        // The extras are read again on each call. The "servi" extra is sent as the industry
        // parameter, and the "product" extra as companies.
        String sServiType = getIntent().getStringExtra("servi");
        String sIndustryType = getIntent().getStringExtra("industry");
        String Myproduct = getIntent().getStringExtra("product");

        RequestParams requestParams = new RequestParams(ApiConstants.searchCompaniesUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("com_type", (Object) "0");
        requestParams.addParameter("industry", (Object) sServiType);//行业
        requestParams.addParameter("q", (Object) q);//关键词
        requestParams.addParameter("skip", (Object) (""+skipNo));//偏移
        requestParams.addParameter("limit", (Object) ("" + ALLPAGENO));//每页多少条
        requestParams.addParameter("companies", (Object) Myproduct);


        ApiRequest<LoginRequest> apiRequest = new ApiRequest<>();
        apiRequest.getData(this, loginRequest, requestParams, new ApiRequest.Callback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logErrorTagged("LYG-Success-initweb",result);
                if (!TextUtils.isEmpty(result)) {
                    // The offset advances on every non-empty response, before the page size is
                    // checked.
                    AllArticle_PageNO = AllArticle_PageNO + ALLPAGENO;
                    Gson parser = new Gson();
                    GardenGXAllEntity info = (GardenGXAllEntity) parser.fromJson(result, (Type) GardenGXAllEntity.class);
                    List<GardenGXAllEntity.Info> answer = info.getCompanies();
                    updateTypeList(answer);
                    // Zero rows shows tv_nocompany and resets the offset. One to four rows resets
                    // the offset but shows the tags. A full page of five keeps the advanced offset
                    // for the next refresh.
                    if(answer.size()==0){
                        AllArticle_PageNO = 0;
                        tv_nocompany.setVisibility(View.VISIBLE);
                        mFlowLayout.setVisibility(View.GONE);
                    }else if(answer.size()<5){
                        AllArticle_PageNO = 0;
                        tv_nocompany.setVisibility(View.GONE);
                        mFlowLayout.setVisibility(View.VISIBLE);
                    }else{
                        tv_nocompany.setVisibility(View.GONE);
                        mFlowLayout.setVisibility(View.VISIBLE);

                    }
                }

            }

            // Failures leave the candidates and the offset as they were, so a refresh retries the
            // same offset.
            @Override
            public void onError(Throwable ex, int error_code) {

            }

            @Override
            public void onNoNetwork() {

            }
        });
    }

    /**
     * Copies arr into a new array one slot longer and puts element last, treating null as empty.
     * For example, {"a"} with "b" gives {"a", "b"}, and null with "a" gives {"a"}.
     */
    private static String[] append(String[] arr, String element) {
        final int N = arr == null ? 0 : arr.length;
        String[] newArr = new String[N + 1];
        for (int i = 0; i < N; i++) {
            newArr[i] = arr[i];
        }
        newArr[N] = element;
        return newArr;
    }
}
