/*
 * Lets the signed-in user view and edit a business profile: contact name, company, business field,
 * service industries, and lists of followed keywords and followed companies. On creation it binds
 * the views, stores the user id in ApiConstants.CLIENT_KEY, then starts three POST requests whose
 * callbacks fill the text fields and rebuild the two tag lists. Two bottom popups, which share the
 * popupWindow field, choose the business field and the service industries; the chosen service
 * indexes are saved in AppPreferences so the next popup can preselect them. The edit screens for
 * keywords and companies are opened with request code 1, and returning from them reloads both
 * lists. The submit button checks the inputs and posts every field with step "1".
 */
package cn.com.dordaza.bifu.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.GardenEntity;
import cn.com.dordaza.bifu.bean.GardenGXAllEntity;
import cn.com.dordaza.bifu.bean.GardenGXEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.AppPreferences;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.ApiConstants;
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
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the clicks of the page views and of both popups through one onClick switch on view id,
 * so any clickable view must be registered with this listener and given a case there.
 */
public class MyBusiness extends BaseActivity implements View.OnClickListener {
  private LayoutInflater inflater;

  private TextView industryText, serviceText, titleText;
  private LinearLayout leftLayout, industryLayout, companyLayout, businessLayout;
  private TextView focusText;
  private EditText nameEdit, companyEdit;
  private PopupWindow popupWindow;
  private Button submitButton, cancelButton, sureButton;
  private LinearLayout serviceLayout;
  /**
   * Adapter for the tags in the service popup; replaced each time the popup opens.
   */
  private TagAdapter serviceTagAdapter;
  private TagFlowLayout servicePopupTags;
  /**
   * Tag positions in this array are the indexes saved to AppPreferences and read back by
   * showServicePopup, so reordering or inserting items changes which services a saved selection
   * refers to.
   */
  private String[] serviceItems = new String[]{
      "IT", "环保", "绿化", "能源", "水利", "电力热力", "化工", "矿业", "通信", "医疗卫生",
      "交通运输", "市政工程", "农林牧渔", "建筑", "教育文化", "制造业", "其他"
  };
  private TagFlowLayout industryTags;
  /**
   * Names of the followed keywords. The array runs parallel to selectedIndustryIds: index i in
   * both describes the same entry, because updateIndustryList fills both in one loop.
   */
  private String[] selectedIndustries = new String[0];
  private String[] selectedIndustryIds = new String[0];
  private TextView noCompanyText, noIndustryText;
  private TagFlowLayout companyTags;
  /**
   * Names of the followed companies, parallel to selectedCompanyIds in the same way. They start
   * empty so that saving before any list loads still produces empty strings.
   */
  private String[] selectedCompanies = new String[0];
  private String[] selectedCompanyIds = new String[0];

  /**
   * Returns true as soon as one character of the input belongs to the character class, which holds
   * ASCII and full-width punctuation. An empty string has no match and passes.
   */
  private boolean hasSpecialChars(String input) {
    String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?？~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
    Pattern p = Pattern.compile(regEx);
    Matcher m = p.matcher(input);
    if (m.find()) {
      return true;
    }
    return false;
  }

  /**
   * Rebuilds the keyword tags from the current selectedIndustries. It must run after that array is
   * reassigned, because the adapter is built from the array it is given here.
   */
  private void setupIndustryTags() {
    TagAdapter adapter = new TagAdapter<String>(selectedIndustries) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        LinearLayout tagView = (LinearLayout) inflater.inflate(R.layout.item_business_text, industryTags, false);
        TextView tv = tagView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        tv.setText(s);
        return tagView;
      }
    };
    industryTags.setAdapter(adapter);
  }

  /**
   * Shows the company tags, or the "no company" text when the array is empty. The tags use the
   * same item layout as the keyword tags.
   */
  private void refreshCompanyTags() {
    if (selectedCompanies.length == 0) {
      companyTags.setVisibility(View.GONE);
      noCompanyText.setVisibility(View.VISIBLE);
    } else {
      companyTags.setVisibility(View.VISIBLE);
      noCompanyText.setVisibility(View.GONE);
      TagAdapter adapter = new TagAdapter<String>(selectedCompanies) {
        @Override
        public View getView(FlowLayout parent, int position, String s) {
          LinearLayout tagView = (LinearLayout) inflater.inflate(R.layout.item_business_text, companyTags, false);
          TextView tv = tagView.findViewById(R.id.TV_RVhorLinear_title_Id_text);
          tv.setText(s);
          return tagView;
        }
      };
      companyTags.setAdapter(adapter);
    }
  }

  /**
   * Must run before any request method: it finds every view those callbacks write to, and it sets
   * CLIENT_KEY, which each request sends as "userid".
   */
  private void initViews() {
    titleText = (TextView) findViewById(R.id.middle_title_tv);
    titleText.setText("我的业务");
    leftLayout = (LinearLayout) findViewById(R.id.left_ll);
    industryLayout = (LinearLayout) findViewById(R.id.lr_industry);
    companyLayout = (LinearLayout) findViewById(R.id.lr_tocompany);
    businessLayout = (LinearLayout) findViewById(R.id.lr_tobusiness);
    industryText = (TextView) findViewById(R.id.tv_industry);
    serviceText = (TextView) findViewById(R.id.tv_service);
    serviceLayout = (LinearLayout) findViewById(R.id.lr_service);
    nameEdit = (EditText) findViewById(R.id.et_name);
    companyEdit = (EditText) findViewById(R.id.et_company);
    noCompanyText = (TextView) findViewById(R.id.tv_nocompany);
    noIndustryText = (TextView) findViewById(R.id.tv_industrytype);
    submitButton = (Button) findViewById(R.id.bnt_submit);
    focusText = (TextView) findViewById(R.id.textView29);
    // Gives the initial focus to this text view rather than to one of the input fields.
    focusText.requestFocus();
    submitButton.setOnClickListener(this);
    industryLayout.setOnClickListener(this);
    serviceText.setOnClickListener(this);
    industryText.setOnClickListener(this);
    serviceLayout.setOnClickListener(this);
    businessLayout.setOnClickListener(this);
    companyLayout.setOnClickListener(this);
    // The back area closes the screen without an animation and does not save anything.
    leftLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MyBusiness.this.finishWithoutAnimation();
      }
    });
    inflater = LayoutInflater.from(this);
    industryTags = (TagFlowLayout) findViewById(R.id.id_flowlayout_business);
    companyTags = (TagFlowLayout) findViewById(R.id.id_flowlayout_company);
    ApiConstants.CLIENT_KEY = AppUtils.getUserInfo(this).getUserid();
  }

  /**
   * Rejects special characters in the person and company fields before building anything, so a
   * rejected submit sends no request and keeps the current input.
   */
  private void saveBusiness() {
    String industry = industryText.getText().toString();
    String service = serviceText.getText().toString();
    String companyName = companyEdit.getText().toString();
    String person = nameEdit.getText().toString();
    if (hasSpecialChars(person)) {
      AppUtils.showToast(MyBusiness.this, "不允许输入特殊符号");
      return;
    }
    if (hasSpecialChars(companyName)) {
      AppUtils.showToast(MyBusiness.this, "不允许输入特殊符号");
      return;
    }
    // The placeholder prompts count as no choice, so they are sent as empty values.
    if (industry.equals("") || industry.equals("请选择业务领域")) {
      industry = "";
    }
    if (service.equals("") || service.equals("请选择服务行业")) {
      service = "";
    }
    String keywordStr = "";
    String keywordIdStr = "";
    // Joins names with commas and cuts off the trailing comma; for example ["A","B"] becomes
    // "A,B". An empty array leaves "", so substring is never called on an empty buffer.
    if (selectedIndustries.length != 0) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < selectedIndustries.length; i++) {
        sb.append(selectedIndustries[i]);
        sb.append(",");
      }
      keywordStr = sb.toString();
      keywordStr = keywordStr.substring(0, keywordStr.length() - 1);
    }
    if (selectedIndustryIds.length != 0) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < selectedIndustryIds.length; i++) {
        sb.append(selectedIndustryIds[i]);
        sb.append(",");
      }
      keywordIdStr = sb.toString();
      keywordIdStr = keywordIdStr.substring(0, keywordIdStr.length() - 1);
    }
    String companyNameStr = "";
    String companyIdStr = "";
    if (selectedCompanies.length != 0) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < selectedCompanies.length; i++) {
        sb.append(selectedCompanies[i]);
        sb.append(",");
      }
      companyNameStr = sb.toString();
      companyNameStr = companyNameStr.substring(0, companyNameStr.length() - 1);
    }
    if (selectedCompanyIds.length != 0) {
      StringBuilder sb = new StringBuilder();
      for (String id : selectedCompanyIds) {
        sb.append(id);
        sb.append(",");
      }
      companyIdStr = sb.toString();
      companyIdStr = companyIdStr.substring(0, companyIdStr.length() - 1);
    }
    // Only the free-text and name values are URL-encoded. The id lists are sent as they are, with
    // commas unencoded.
    try {
      keywordStr = URLEncoder.encode(keywordStr, "utf-8");
      companyName = URLEncoder.encode(companyName, "utf-8");
      industry = URLEncoder.encode(industry, "utf-8");
      service = URLEncoder.encode(service, "utf-8");
      companyNameStr = URLEncoder.encode(companyNameStr, "utf-8");
      person = URLEncoder.encode(person, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // The request object carries no data; the fields travel only in RequestParams.
    RequestParams param = new RequestParams(ApiConstants.saveInformationUrl());
    LoginRequest request = new LoginRequest();
    param.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
    param.addParameter("step", (Object) "1");
    param.addParameter("companyname", (Object) companyName);
    param.addParameter("industry", (Object) industry);
    param.addParameter("servi", (Object) service);
    param.addParameter("keywordid", (Object) keywordIdStr);
    param.addParameter("keyword", (Object) keywordStr);
    param.addParameter("followcompanyid", (Object) companyIdStr);
    param.addParameter("followcompany", (Object) companyNameStr);
    param.addParameter("named", (Object) person);
    new ApiRequest<>().postData(this, request, param, new ApiRequest.Callback2() {
      @Override
      public void onSuccess2(String response) {
        if (!TextUtils.isEmpty(response)) {
          Gson jsonParser = new Gson();
          GardenEntity GardenEntity = jsonParser.fromJson(response, GardenEntity.class);
          // Only a result of "1" shows the success toast and closes the screen. Any other result
          // keeps the user on the page, and no message is shown.
          if ((GardenEntity.getResult()).equals("1")) {
            AppUtils.showToast(MyBusiness.this, "保存成功！");
            finishWithoutAnimation();
          }
        }
        // Whenever a non-empty or empty success response arrives, the last popup is dismissed if
        // one was ever created, whether or not the save succeeded.
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
      }

      @Override
      public void onNoNetwork() {
      }

      @Override
      public void onError(Throwable ex, int statusCode) {
      }
    });
  }

  /**
   * Builds a new full-width popup at the bottom and stores it in popupWindow, replacing the
   * reference to any earlier popup. Its three options all route to onClick, which writes the
   * chosen label into industryText and dismisses the popup.
   */
  private void showIndustryPopup() {
    LayoutInflater layoutInflater
        = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null parent is given because the popup window supplies its own container.
    View popupWindowView = layoutInflater.inflate(R.layout.popupwindow_industry, null, false);
    popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    LinearLayout fuwuLayout = popupWindowView.findViewById(R.id.lr_fw);
    LinearLayout gongchengLayout = popupWindowView.findViewById(R.id.lr_gc);
    LinearLayout chanpinLayout = popupWindowView.findViewById(R.id.lr_cp);
    fuwuLayout.setOnClickListener(this);
    gongchengLayout.setOnClickListener(this);
    chanpinLayout.setOnClickListener(this);
  }

  /**
   * Opens the multi-select service popup. Its sure and cancel buttons are handled in onClick,
   * which reads servicePopupTags, so that field must point at the tag layout of the popup that is
   * open.
   */
  private void showServicePopup() {
    LayoutInflater layoutInflater
        = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupWindowView = layoutInflater.inflate(R.layout.popupwindow_service, null, false);
    popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
    View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_business, null);
    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    servicePopupTags = (TagFlowLayout) popupWindowView.findViewById(R.id.id_flowlayout_business);
    sureButton = (Button) popupWindowView.findViewById(R.id.bnt_sure);
    cancelButton = (Button) popupWindowView.findViewById(R.id.bnt_cancel);
    sureButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    LayoutInflater mInflater = LayoutInflater.from(this);
    serviceTagAdapter = new TagAdapter<String>(serviceItems) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.item_service_text, servicePopupTags, false);
        TextView tvss = tv.findViewById(R.id.TV_RVhorLinear_title_Id_text);
        tvss.setText(s);
        return tv;
      }
    };
    // restore the previously selected service indexes
    String ss = AppPreferences.getSelectIndex(this);
    // Only a stored value that contains a comma is restored; for example "0,4" preselects tags 0
    // and 4. The selection must be set on the adapter before setAdapter so the tags appear
    // checked.
    if (ss.length() > 0 && ss.contains(",")) {
      String[] sss = ss.split(",");
      int[] arrs = toIntArray(sss);
      serviceTagAdapter.setSelectedList(arrs);
    }
    servicePopupTags.setAdapter(serviceTagAdapter);
  }

  /**
   * Converts each string with Integer.parseInt, which throws NumberFormatException on any entry
   * that is not a plain integer.
   */
  public int[] toIntArray(String[] strs) {
    int[] arr = new int[strs.length];
    for (int i = 0; i < strs.length; i++) {
      arr[i] = Integer.parseInt(strs[i]);
    }
    return arr;
  }

  /**
   * Fetches the saved profile and hands it to fillBusinessInfo. When there is no network or an
   * error, nothing is done and the fields stay as they are.
   */
  private void loadBusinessInfo() {
    RequestParams param = new RequestParams(ApiConstants.myInformationListUrl());
    LoginRequest request = new LoginRequest();
    param.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
    new ApiRequest<>().postData(this, request, param, new ApiRequest.Callback2() {
      @Override
      public void onSuccess2(String response) {
        if (!TextUtils.isEmpty(response)) {
          Gson jsonParser = new Gson();
          GardenGXEntity GardenGXEntity = (jsonParser.fromJson(response, GardenGXEntity.class));
          fillBusinessInfo(GardenGXEntity);
        }
      }

      @Override
      public void onNoNetwork() {
      }

      @Override
      public void onError(Throwable ex, int statusCode) {
      }
    });
  }

  /**
   * Hides the soft keyboard when some view has focus, before a popup opens over the form.
   */
  public void restartIfKilled() {
    if (this.getCurrentFocus() != null) {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both child screens are started with request code 1, so returning from either, with any
    // result code, reloads page 1 of keywords and companies.
    if (requestCode == 1) {
      loadIndustries(1);
      loadCompanies(1);
    }
  }

  @Override
  public void onClick(View v) {
    // These values are read before the switch; only the lr_tocompany branch uses them.
    String industry = industryText.getText().toString();
    String service = serviceText.getText().toString();
    String company = companyEdit.getText().toString();
    String selects = "";
    switch (v.getId()) {
      // Each business-field option sets the label, switches it to the dark text colour, and
      // dismisses the popup.
      case R.id.lr_fw:
        industryText.setText("服务");
        industryText.setTextColor(Color.parseColor("#313233"));
        popupWindow.dismiss();
        break;
      case R.id.lr_gc:
        industryText.setText("工程");
        industryText.setTextColor(Color.parseColor("#313233"));
        popupWindow.dismiss();
        break;
      case R.id.lr_cp:
        industryText.setText("产品销售");
        industryText.setTextColor(Color.parseColor("#313233"));
        popupWindow.dismiss();
        break;
      // Collects the checked tag indexes from the open popup, maps each to its serviceItems name,
      // and joins both lists with commas. For example, indexes 0 and 3 give ids "0,3" and the
      // names of items 0 and 3. An empty selection stores "" and clears the service text.
      case R.id.bnt_sure:
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        Set<Integer> list = servicePopupTags.getSelectedList();
        for (Integer select : list) {
          Log.e("selects", select + "");
          names.append(serviceItems[select]);
          names.append(",");
          ids.append("");
          ids.append(select);
          ids.append(",");
        }
        String idss = ids.toString();
        if (!idss.equals("")) {
          idss = idss.substring(0, idss.length() - 1);
        }
        // The index string is saved before the display text is set, so the next popup restores
        // this selection even if the form is never submitted.
        AppPreferences.setSelectIndex(this, idss);
        String namess = names.toString();
        if (!namess.equals("")) {
          namess = namess.substring(0, namess.length() - 1);
        }
        serviceText.setText(namess);
        serviceText.setTextColor(Color.parseColor("#313233"));
        popupWindow.dismiss();
        break;
      case R.id.bnt_cancel:
        popupWindow.dismiss();
        break;
      case R.id.lr_service:
      case R.id.tv_service:
        restartIfKilled();
        showServicePopup();
        break;
      case R.id.bnt_submit:
        saveBusiness();
        break;
      case R.id.tv_industry:
      case R.id.lr_industry:
        restartIfKilled();
        showIndustryPopup();
        break;
      // Passes the current field values and the company names, joined with commas, under the key
      // "product". The placeholders are sent as empty strings.
      case R.id.lr_tocompany:
        if (industry.equals("") || industry.equals("请选择业务领域")) {
          industry = "";
        }
        if (service.equals("") || service.equals("请选择服务行业")) {
          service = "";
        }
        if (selectedCompanies.length != 0) {
          StringBuffer sb = new StringBuffer();
          for (int i = 0; i < selectedCompanies.length; i++) {
            sb.append(selectedCompanies[i]);
            sb.append(",");
          }
          selects = sb.toString();
          selects = selects.substring(0, selects.length() - 1);
        }
        Intent intent = new Intent(this, MyBusinessCompany.class);
        intent.putExtra("industry", industry);
        intent.putExtra("servi", service);
        intent.putExtra("company", company);
        intent.putExtra("product", selects);
        startActivityForResult(intent, 1);
        break;
      // Unlike the company screen, this one requires a business field and a service industry to be
      // chosen first; otherwise it shows a toast and returns without opening anything. The keyword
      // names are passed as "product".
      case R.id.lr_tobusiness:
        String industryStr = industryText.getText().toString();
        String serviceStr = serviceText.getText().toString();
        String companyStr = companyEdit.getText().toString();
        if (industryStr.equals("") || industryStr.equals("请选择业务领域")) {
          AppUtils.showToast(MyBusiness.this, "请选择业务领域");
          return;
        }
        if (serviceStr.equals("") || serviceStr.equals("请选择服务行业")) {
          AppUtils.showToast(MyBusiness.this, "请选择服务行业");
          return;
        }
        if (selectedIndustries.length != 0) {
          StringBuffer sb = new StringBuffer();
          for (int i = 0; i < selectedIndustries.length; i++) {
            sb.append(selectedIndustries[i]);
            sb.append(",");
          }
          selects = sb.toString();
          selects = selects.substring(0, selects.length() - 1);
        }
        Intent intentss = new Intent(this, MyBusinessType.class);
        intentss.putExtra("industry", industryStr);
        intentss.putExtra("servi", serviceStr);
        intentss.putExtra("company", companyStr);
        intentss.putExtra("product", selects);
        startActivityForResult(intentss, 1);
        break;
    }
  }

  /**
   * initViews must come first so the views and CLIENT_KEY exist. The three loads then run
   * independently, and their responses may arrive in any order because each one writes to its own
   * views.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_business);
    initViews();
    loadBusinessInfo();
    loadIndustries(1);
    loadCompanies(1);
  }

  /**
   * Returns a copy one element longer with str last, treating null as empty. For example, null and
   * "a" give ["a"], and ["a"] and "b" give ["a","b"].
   */
  private static String[] appendToArray(String[] arr, String str) {
    int size = (arr == null) ? 0 : arr.length;
    String[] tmp = new String[size + 1];
    for (int i = 0; i < size; i++) {
      tmp[i] = arr[i];
    }
    tmp[size] = str;
    return tmp;
  }

  /**
   * A non-empty list rebuilds both parallel arrays from scratch. Setting them to null first makes
   * appendToArray start from an empty array instead of adding to the old entries.
   */
  private void updateCompanyList(List<GardenGXAllEntity.Info_my> list) {
    if (list != null
        && list.size() != 0) {
      companyTags.setVisibility(View.VISIBLE);
      noCompanyText.setVisibility(View.GONE);
      selectedCompanies = null;
      selectedCompanyIds = null;
      for (int i = 0; i < list.size(); i++) {
        selectedCompanies = appendToArray(selectedCompanies, list.get(i).getCompanyname());
        selectedCompanyIds = appendToArray(selectedCompanyIds, list.get(i).getCompanyid());
      }
      refreshCompanyTags();
    } else {
      companyTags.setVisibility(View.INVISIBLE);
      noCompanyText.setVisibility(View.VISIBLE);
      selectedCompanies = new String[0];
      selectedCompanyIds = new String[0];
    }
  }

  /**
   * Requests page i with at most 100 rows; every caller passes page 1. On no network or an error,
   * the current tags are left unchanged.
   */
  private void loadCompanies(int i) {
    RequestParams param = new RequestParams(ApiConstants.followCompanyListUrl());
    LoginRequest request = new LoginRequest();
    param.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
    param.addParameter("pageNum", (Object) (i + ""));
    param.addParameter("pageSize", (Object) "100");
    new ApiRequest<>().postData(this, request, param, new ApiRequest.Callback2() {
      @Override
      public void onSuccess2(String response) {
        LogUtils.logErrorTagged("LYG-my_company", response);
        if (!TextUtils.isEmpty(response)) {
          Gson jsonParser = new Gson();
          // getRows supplies the company entries; each one contributes a name and an id.
          GardenGXAllEntity GardenGXEntity = (GardenGXAllEntity) jsonParser.fromJson(response, (Type) GardenGXAllEntity.class);
          List<GardenGXAllEntity.Info_my> info = GardenGXEntity.getRows();
          updateCompanyList(info);
        }
      }

      @Override
      public void onNoNetwork() {
      }

      @Override
      public void onError(Throwable ex, int statusCode) {
      }
    });
  }

  /**
   * Requests page index of the followed keywords, up to 100 rows, and rebuilds the keyword tags
   * from the result.
   */
  private void loadIndustries(int index) {
    RequestParams param = new RequestParams(ApiConstants.followKeyListUrl());
    LoginRequest request = new LoginRequest();
    param.addParameter("userid", (Object) ApiConstants.CLIENT_KEY);
    param.addParameter("pageNum", (Object) (index + ""));
    param.addParameter("pageSize", (Object) "100");
    new ApiRequest<>().postData(this, request, param, new ApiRequest.Callback2() {
      @Override
      public void onSuccess2(String response) {
        if (!TextUtils.isEmpty(response)) {
          Gson jsonParser = new Gson();
          // cut the JSON array out of the response before parsing it
          int count = SystemUtils2.countChar(response, ']');
          ArrayList<GardenGXEntity> list = jsonParser.fromJson(
              response.substring(response.indexOf("["), SystemUtils2.findPositionAfterBracket(response, count))
              , new TypeToken<ArrayList<GardenGXEntity>>() {
              }.getType());
          updateIndustryList(list);
        }
      }

      @Override
      public void onNoNetwork() {
      }

      @Override
      public void onError(Throwable ex, int statusCode) {
      }
    });
  }

  /**
   * Copies the saved name, company, business field and service into the form and sets the dark
   * text colour. The saved service string is not turned back into popup indexes; that selection
   * comes only from AppPreferences.
   */
  private void fillBusinessInfo(GardenGXEntity GardenGXEntity) {
    nameEdit.setText(GardenGXEntity.getNamed());
    companyEdit.setText(GardenGXEntity.getCompanyname());
    industryText.setText(GardenGXEntity.getIndustry());
    industryText.setTextColor(Color.parseColor("#313233"));
    serviceText.setText(GardenGXEntity.getServi());
    serviceText.setTextColor(Color.parseColor("#313233"));
  }

  /**
   * Works like updateCompanyList: it rebuilds the parallel keyword name and id arrays in one loop,
   * then calls setupIndustryTags. An empty or null result hides the tags and shows the "no
   * keyword" text.
   */
  private void updateIndustryList(ArrayList<GardenGXEntity> list) {
    if (list != null
        && list.size() != 0) {
      industryTags.setVisibility(View.VISIBLE);
      noIndustryText.setVisibility(View.GONE);
      selectedIndustries = null;
      selectedIndustryIds = null;
      for (int i = 0; i < list.size(); i++) {
        selectedIndustries = appendToArray(selectedIndustries, list.get(i).getName());
        selectedIndustryIds = appendToArray(selectedIndustryIds, list.get(i).getNameid());
      }
      setupIndustryTags();
    } else {
      industryTags.setVisibility(View.INVISIBLE);
      noIndustryText.setVisibility(View.VISIBLE);
      selectedIndustries = new String[0];
      selectedIndustryIds = new String[0];
    }
  }

  /**
   * Appends each id followed by a semicolon and keeps the final one; for example {2,5} gives
   * "2;5;", and an empty array gives "".
   */
  private String joinIds(int[] ids) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < ids.length; i++) {
      sb.append(ids[i]);
      sb.append(";");
    }
    return sb.toString();
  }
}
