/*
 * Lets the user choose up to five business keywords from server-recommended candidates and save
 * them. On start it fetches a batch of five candidates and the user's saved keywords. Tapping a
 * candidate tag moves it into the selected flow, tapping a selected tag moves it back, and both
 * flows are rebuilt after each move. Names and ids live in two pairs of parallel lists, so each
 * add or remove touches both lists at the same index. The refresh area pages through candidates
 * using selectedIndex as the skip offset, and submit posts the selection, closing the screen when
 * the server answers result "1".
 */
package cn.com.dordaza.bifu.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.bean.UserEntity;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.utils.SystemUtils2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MyBusinessType extends BaseActivity implements View.OnClickListener {
    private LinearLayout leftLayout, layoutSecond, layoutThird, layoutFourth, layoutFifth;
    private TextView titleView, gardenView, companySub;
    private TextView noDataView,noTypeView;
    private EditText industryEdit, editText;
    private Button cancelButton, resetButton, submitButton;
    private TagFlowLayout typeFlowSecond, typeFlowLayout;
    private TagFlowLayout  selectedFlowLayout;
    private PopupWindow popupWindow;
    private ConstraintLayout refreshLayout;
    private LayoutInflater inflater;
    private UserEntity currentUser;
    private String[] companyOptions = {"IT", "环保", "绿化", "能源", "水利", "电力热力", "化工", "矿业", "通信", "医疗卫生", "交通运输", "市政工程", "农林牧渔", "建筑", "教育文化", "制造业", "其他"};
    private String[] alternativeOptions = new String[0];
    /**
     * Candidate tag names; typeIds holds the matching id at the same index.
     */
    private List<String> typeNames=new ArrayList<>();
    private List<String> typeIds = new ArrayList<>();
    /**
     * Chosen tag names; selectedIds holds the matching id at the same index, and the tag-click
     * handler caps both at five entries.
     */
    private List<String> selectedNames =new ArrayList<>();
    private List<String> selectedIds=new ArrayList<>();
    private String[] selectedItems = new String[0];
    /**
     * pageLimit is sent as the batch size, and selectedIndex is the skip offset that the next
     * refresh tap sends.
     */
    private int pageLimit = 5, selectedIndex = 0, pageOffset = 0;

    // 在数组末尾追加元素，返回新数组
    private static String[] appendString(String[] getString, String data){
        // A null array is treated as length 0, so the result is a one-element array; for example
        // {"a","b"} with "c" gives {"a","b","c"}.
        int i = 0, len = getString == null ? 0: getString.length;
        String[] newString = new String[len + 1];
        for (i = 0; i < len; i++) {
            newString[i] = getString[i];
        }
        newString[len] = data;
        return newString;
    }

    /**
     * Rebinds the candidate flow to typeNames and reinstalls its click handler; callers run it
     * after every change to typeNames so the tags shown match the list.
     */
    private void restartIfKilled() {
        typeFlowLayout.setAdapter(new TagAdapter<String>(typeNames) {
            @Override
            public View getView(FlowLayout flowLayout, int i, String s) {
                // Uses the shared inflater, so initViews must assign it before the first candidate
                // batch is bound.
                LinearLayout layout=(LinearLayout) inflater.inflate(R.layout.item_business_text, typeFlowLayout, false);
                TextView gardenView=layout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                gardenView.setTextColor(Color.parseColor("#156FFF"));
                gardenView.setText(s);
                return layout;
            }
        });
        typeFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Size above 4 means five are already chosen, so a sixth tap only shows a toast
                // and moves nothing.
                if(selectedNames.size()>4){
                    AppUtils.showToast(MyBusinessType.this, "已超过最大条目5条");
                }else{
                    // Copies the tapped candidate's name and id into the selection before removing
                    // them from the candidate lists, keeping both pairs aligned.
                    selectedNames.add(typeNames.get(i));
                    selectedIds.add(typeIds.get(i));
                    typeNames.remove(i);
                    typeIds.remove(i);
                    restartIfKilled();
                    refreshSelectedFlow();
                }
                return false;
            }
        });
    }

    /**
     * Shows the no-data hint when nothing is selected, then rebinds the selected flow and its
     * click handler to the current selectedNames.
     */
    private void refreshSelectedFlow() {

        if(selectedNames.size()==0){
            noDataView.setVisibility(View.VISIBLE);
            selectedFlowLayout.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.GONE);
            selectedFlowLayout.setVisibility(View.VISIBLE);
        }

        selectedFlowLayout.setAdapter(new TagAdapter<String>(selectedNames) {
            @Override
            public View getView(FlowLayout flowLayout, int i, String s) {

                ConstraintLayout layout=(ConstraintLayout) inflater.inflate(R.layout.item_business_text_cha, selectedFlowLayout, false);
                TextView gardenView=layout.findViewById(R.id.TV_RVhorLinear_title_Id_text);
                gardenView.setText(s);
                return layout;
            }
        });

        selectedFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // The tapped selection goes to the end of the candidate lists, not back to its
                // former position.
                typeNames.add(selectedNames.get(i));
                typeIds.add(selectedIds.get(i));
                selectedNames.remove(i);
                selectedIds.remove(i);
                restartIfKilled();
                refreshSelectedFlow();
                return false;
            }
        });

    }

    /**
     * Binds views and listeners, then starts both network loads; the loads come last because their
     * callbacks use the flow layouts and the inflater assigned here.
     */
    private void initViews() {
        leftLayout = findViewById(R.id.left_ll);
        industryEdit = findViewById(R.id.et_industry);
        refreshLayout = findViewById(R.id.cl_reflsh);
        submitButton = findViewById(R.id.bnt_submit);
        noDataView = findViewById(R.id.tv_nodata);
        noTypeView=findViewById(R.id.tv_notype);

        refreshLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnimation();
            }
        });

        industryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, the null and key-down checks apply only to the
                // Enter branch; either of the two action ids alone triggers a search.
                if(actionId==4 || actionId==6 || event!=null && KeyEvent.KEYCODE_ENTER==event.getKeyCode()&&event.getAction()==KeyEvent.ACTION_DOWN){
                    String querystr = industryEdit.getText().toString().trim();
                    // A typed search always asks for skip 0 with the trimmed text.
                    loadTypes(0,querystr);
                }
                return false;
            }
        });

        inflater = LayoutInflater.from(this);
        typeFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_type);
        selectedFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout_select_type);

        loadTypes(0,"");
        loadPage(1);
    }

    /**
     * Joins the selected names and ids with commas and strips the final comma. For example,
     * ["IT","能源"] becomes "IT,能源" before encoding. With nothing selected, both parameters are sent
     * as empty strings.
     */
    private void submitBusiness() {

        String companyOptionString = "", companyIdString = "";
        if (selectedNames.size() > 0) {
            for (int i = 0; i < selectedNames.size(); i++) {
                companyOptionString += selectedNames.get(i) + ",";
            }
            for (int i = 0; i < selectedIds.size(); i++) {
                companyIdString += selectedIds.get(i) + ",";
            }
            companyOptionString = companyOptionString.substring(0, companyOptionString.length() - 1);
            companyIdString = companyIdString.substring(0, companyIdString.length() - 1);
            //指定编码格式为utf-8
            try {
                // Only the name string is URL-encoded; if encoding fails, the plain joined string
                // is sent instead.
                companyOptionString = URLEncoder.encode(companyOptionString, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        RequestParams requestParams = new RequestParams(ApiConstants.saveInformationUrl());
        LoginRequest loginRequest = new LoginRequest();

        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("step", (Object) "2");
        requestParams.addParameter("companyname", (Object) "");
        requestParams.addParameter("industry", (Object) "");
        // Apart from the keyword fields and step "2", every profile field in this save is sent
        // empty.
        requestParams.addParameter("servi", (Object) "");
        requestParams.addParameter("keywordid", (Object) companyIdString);
        requestParams.addParameter("keyword", (Object) companyOptionString);
        requestParams.addParameter("followcompanyid", (Object) "");
        requestParams.addParameter("followcompany", (Object) "");
        requestParams.addParameter("named", (Object) "");

        new ApiRequest<>().postData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable error, int errorCode) {
                LogUtils.logErrorTagged("LYG-Error", error.getMessage());
            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String resultString) {

                LogUtils.logErrorTagged("LYG-Success", resultString);
                if (!TextUtils.isEmpty(resultString)) {
                    Gson jsonParser = new Gson();
                    GardenEntity gardenEntity = jsonParser.fromJson(resultString, GardenEntity.class);
                    // Only result "1" closes the screen; any other result leaves it open with no
                    // message.
                    if (gardenEntity.getResult().equals("1")) {
                        AppUtils.showToast(MyBusinessType.this, "保存成功！");
                        finishWithoutAnimation();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_reflsh:

                // Refresh keeps the current search text but sends selectedIndex as the skip, so
                // repeated taps walk forward through the results.
                String querystr = industryEdit.getText().toString().trim();
                loadTypes(selectedIndex,querystr);

                break;
            case R.id.bnt_submit:
                submitBusiness();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_type);

        initViews();
        this.currentUser = AppUtils.getUserInfo(this);
    }

    /**
     * Replaces the whole candidate list with this batch, overwriting any tags returned earlier by
     * a selected item.
     */
    private void setTypeItems(List<GardenGXAllEntity.Info> infos) {
        typeNames.clear();
        typeIds.clear();
        for (int i = 0; i < infos.size(); i++) {
            typeNames.add(infos.get(i).getName());
            typeIds.add(infos.get(i).get_id());
        }
        restartIfKilled();
    }

    /**
     * Fetches the user's saved keywords with a page size of 1000 and fills the selected lists from
     * them.
     */
    private void loadPage(int index) {

        RequestParams requestParams = new RequestParams(ApiConstants.myKeywordsUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("pageNum", (Object) (index+""));
        requestParams.addParameter("pageSize", (Object) "1000");

        new ApiRequest<>().postData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable error, int errorCode) {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String resultString) {
                if(!TextUtils.isEmpty(resultString)){
                    Gson jsonParser = new Gson();
                    // The JSON array is cut out of the response from the first '[' up to the index
                    // that SystemUtils2.findPositionAfterBracket returns for the total count of
                    // ']' characters, then parsed as a list of GardenGXEntity.
                    int one = SystemUtils2.countChar(resultString, ']');
                    int two = resultString.indexOf("[");
                    String three = resultString.substring(two, SystemUtils2.findPositionAfterBracket(resultString, one));
                    ArrayList<GardenGXEntity> commentsList = (ArrayList<GardenGXEntity>) jsonParser.fromJson(three, new TypeToken<ArrayList<GardenGXEntity>>() {
                    }.getType());

                    setSelectedItems(commentsList);
                }
            }
        });
    }

    /**
     * Requests one batch of recommended products. The intent extra "servi" is sent as industry,
     * "industry" as field and "product" as products, with skip set to startIndex and limit to
     * pageLimit.
     */
    private void loadTypes(int startIndex,String querystr) {
        String industryString = getIntent().getStringExtra("servi");
        String fieldString = getIntent().getStringExtra("industry");
        String productString = getIntent().getStringExtra("product");


        RequestParams requestParams = new RequestParams(ApiConstants.recommendProductsUrl());
        LoginRequest loginRequest = new LoginRequest();
        requestParams.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
        requestParams.addParameter("field", (Object) fieldString);
        requestParams.addParameter("industry", (Object) industryString);
        requestParams.addParameter("q", (Object) querystr);
        requestParams.addParameter("skip", (Object) (startIndex+""));
        requestParams.addParameter("limit", (Object) (pageLimit+""));
        requestParams.addParameter("products", (Object) productString);


        new ApiRequest<>().postData(this, loginRequest, requestParams, new ApiRequest.Callback2() {
            @Override
            public void onError(Throwable error, int errorCode) {

            }

            @Override
            public void onNoNetwork() {

            }

            @Override
            public void onSuccess2(String resultString) {
                if(!TextUtils.isEmpty(resultString)){
                    // The offset grows by 5 on every non-empty reply, whatever startIndex was
                    // sent. For example, the first load sends skip 0 and moves selectedIndex from
                    // 0 to 5, and a refresh that returns a full batch then moves it to 10.
                    selectedIndex+=5;
                    Gson jsonParser = new Gson();
                    GardenGXAllEntity  allEntity=(GardenGXAllEntity) jsonParser.fromJson(resultString, (Type) GardenGXAllEntity.class);
                    List<GardenGXAllEntity.Info> infos= allEntity.getProducts();
                    setTypeItems(infos);
                    // An empty batch hides the tag list and shows the no-type hint. A partial
                    // batch (1 to 4 items) shows the tag list and rewinds the offset, so the next
                    // refresh starts again from skip 0.
                    if(infos.size()==0){
                        selectedIndex=0;
                        noTypeView.setVisibility(View.VISIBLE);
                        typeFlowLayout.setVisibility(View.GONE);
                    }else if(infos.size()<5){
                        selectedIndex=0;
                        noTypeView.setVisibility(View.GONE);
                        typeFlowLayout.setVisibility(View.VISIBLE);
                    }else{
                        noTypeView.setVisibility(View.GONE);
                        typeFlowLayout.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }

    /**
     * An empty reply only toggles the hint and leaves any current selection in place; a non-empty
     * reply replaces both selected lists and rebuilds the flow.
     */
    private void setSelectedItems(ArrayList<GardenGXEntity> infos) {
        if (infos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            selectedFlowLayout.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            selectedFlowLayout.setVisibility(View.VISIBLE);
            selectedNames.clear();
            selectedIds.clear();
            for (int i = 0; i < infos.size(); i++) {
                selectedNames.add(infos.get(i).getName());
                // The id comes from getNameid, and submitBusiness later sends these ids as
                // keywordid.
                selectedIds.add(infos.get(i).getNameid());
            }
            refreshSelectedFlow();
        }
    }
}
