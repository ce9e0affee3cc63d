/*
 * Shows one finance product's details and lets the user apply for a loan on it. initView reads the
 * product id from the launching intent, wires the views and fires the detail request; that
 * request's inner callback fills the header via setData and keeps the parsed entity in info. The
 * bank, purpose and repayment choices come from bottom popups whose rows all route back into
 * onClick, which dismisses the current popup and writes the chosen text into the matching field.
 * Pressing submit runs setApi, which checks the form in a fixed order and posts it, with the
 * activity itself as the callback that reports the outcome.
 */
package cn.com.dordaza.bifu.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.bean.BankProductInfoEntity;
import cn.com.dordaza.bifu.bean.LoginRequest;
import cn.com.dordaza.bifu.network.ApiRequest;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;

import org.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Callback2 so setApi can pass this as the callback; the detail request uses its own
 * anonymous callback, so onSuccess2, onError and onNoNetwork here handle only the apply request.
 */
public class CloudBankOrederActivity extends BaseActivity implements View.OnClickListener , ApiRequest.Callback2{
    private TextView middle_title_tv;
    private LinearLayout left_ll;
    private TextView textView84,textView85,textView86,textView88,textView90,textView93,textView935,textView9356;
    private EditText textView931,textView932,textView933,textView934,textView932222;
    private ImageView imageView84,imageView845,imageView8456;
    private Button bnt_submit;
    /**
     * Holds only the most recently opened selection popup; setBank, setLoan and setReturn each
     * replace it, and a popup row click dismisses whatever it points to at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Product id from the intent extra "id"; stays empty when the extra is absent, and is sent
     * both to the detail request and as productId on submit.
     */
    private String id="";
    /**
     * Assigned only after the detail request returns result "1"; setBank, the cl_bank click and
     * setApi read its bank name or bank id, so those paths depend on that response having arrived.
     */
    private BankProductInfoEntity info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_order);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        // Reading the extra only when it is non-null keeps id at its empty-string default instead
        // of null.
        if(getIntent().getStringExtra("id")!=null){
            id=getIntent().getStringExtra("id");
        }
        middle_title_tv=(TextView) this.findViewById(R.id.middle_title_tv);
        middle_title_tv.setText("申请贷款");
        left_ll=(LinearLayout)this.findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutAnimation();
            }
        });
        textView84=(TextView) findViewById(R.id.textView84);
        textView85=(TextView) findViewById(R.id.textView85);
        textView86=(TextView) findViewById(R.id.textView86);
        textView88=(TextView) findViewById(R.id.textView88);
        textView90=(TextView) findViewById(R.id.textView90);
        textView931=(EditText) findViewById(R.id.textView931);
        textView932222=(EditText) findViewById(R.id.textView932222);
        textView932=(EditText) findViewById(R.id.textView932);
        textView933=(EditText) findViewById(R.id.textView933);
        textView934=(EditText) findViewById(R.id.textView934);

        textView93=(TextView) findViewById(R.id.textView93) ;//选择银行
        textView935=(TextView) findViewById(R.id.textView935) ;//选择贷款用途
        textView9356=(TextView) findViewById(R.id.textView9356) ;//选择还款方式
        bnt_submit=(Button) findViewById(R.id.bnt_submit) ;//提交
        imageView84=(ImageView) findViewById(R.id.imageView84);
        imageView845=(ImageView) findViewById(R.id.imageView845);
        imageView8456=(ImageView) findViewById(R.id.imageView8456);
        imageView84.setOnClickListener(this);
        imageView845.setOnClickListener(this);
        imageView8456.setOnClickListener(this);
        textView93.setOnClickListener(this) ;
        textView935.setOnClickListener(this) ;
        textView9356.setOnClickListener(this) ;
        bnt_submit.setOnClickListener(this) ;
        // Called last so every view that setData writes to is already bound when the detail
        // response arrives.
        restartIfKilled();
    }
    /**
     * Requests the product detail for id; on result "1" it shows the fields and keeps the entity
     * in info, on any other result it toasts the server message, and network loss or errors
     * produce no message.
     */
    private void restartIfKilled() {
        String url = ApiConstants.financeProductDetailUrl();
        RequestParams entity = new RequestParams(url);
        LoginRequest request = new LoginRequest();
        entity.addParameter("id", id);
        new ApiRequest<String>().getData(this, request, entity, new ApiRequest.Callback2() {
            @Override
            public void onSuccess2(String result) {
                // An empty body is dropped with no message and info stays unset.
                if (!TextUtils.isEmpty(result)) {
                    Gson parser = new Gson();
                    BankProductInfoEntity loginUserEntity = parser.fromJson(result,
                            BankProductInfoEntity.class);
                    if (loginUserEntity.getResult().equals("1")) {
                       setData(loginUserEntity);
                       info=loginUserEntity;
                    } else {
                        AppUtils.showToast(CloudBankOrederActivity.this, loginUserEntity.getMsg());
                    }
                }
            }

            @Override
            public void onNoNetwork() {
            }

            @Override
            public void onError(Throwable ex, int errCode) {
            }
        });
    }
    //展示信息
    @SuppressLint("SetTextI18n")
    private void setData(BankProductInfoEntity loginUserEntity) {
        textView84.setText(loginUserEntity.getProductName());//产品名称
        textView85.setText("("+loginUserEntity.getBankName()+")");//银行名称
        textView86.setText(loginUserEntity.getQuotaName());//额度
        textView88.setText(loginUserEntity.getTimeLimitName());//期限
        textView90.setText(loginUserEntity.getLendingRate());//利率
    }
    /*申请贷款*/
    private void setApi() {
        // The bank counts as unchosen while the field still shows the placeholder "请选择" or is
        // empty; only the cl_bank click in onClick fills it.
        if(textView93.getText().toString().equals("请选择")||textView93.getText().toString().equals("")){
            AppUtils.showToast(this,"请选择银行");
        }else if(textView931.getText().toString().equals("")){
            AppUtils.showToast(this,"请输入申请金额");
        }else if(!isPositiveInteger(textView931.getText().toString())){
            AppUtils.showToast(this,"请输入正确金额");
        }else if(textView932222.getText().toString().equals("")){
            AppUtils.showToast(this,"请输入企业名称");
        }else if(textView932.getText().toString().equals("")){
            AppUtils.showToast(this,"请输入联系人");
        }else if(textView933.getText().toString().equals("")){
            AppUtils.showToast(this,"请输入联系电话");
        }else if(textView933.getText().toString().length()<6){
            AppUtils.showToast(this,"请输入正确联系电话");
        }else if(textView933.getText().toString().length()>12){
            AppUtils.showToast(this,"请输入正确联系电话");
        }else if(textView934.getText().toString().equals("")){
            AppUtils.showToast(this,"请输入申请期限");
        }else if(!isPositiveInteger(textView934.getText().toString())){
            AppUtils.showToast(this,"请输入正确申请期限");
        }else if(textView935.getText().toString().equals("请选择贷款用途")||textView935.getText().toString().equals("")){
            AppUtils.showToast(this,"请选择贷款用途");
        }else if(textView9356.getText().toString().equals("请选择还款方式")||textView9356.getText().toString().equals("")){
            AppUtils.showToast(this,"请选择还款方式");
        }else{
            String url = ApiConstants.saveFinanceApplyUrl();
            RequestParams entity = new RequestParams(url);
            LoginRequest request = new LoginRequest();
            // userid carries ApiConstants.CLIENT_KEY, not a value from the form.
            entity.addParameter("userid", ApiConstants.CLIENT_KEY);
            // The bank id comes from the fetched product in info, not from the bank text field;
            // the bank popup only offers that same bank.
            entity.addParameter("deptId", info.getBankId());//银行id
            entity.addParameter("contactsNumber", textView933.getText().toString());//联系人电话
            entity.addParameter("contacts", textView932.getText().toString());//联系人
            entity.addParameter("businessName",textView932222.getText().toString() );//企业名称
            // Purpose and repayment are sent as the displayed labels chosen in onClick, not as
            // codes.
            entity.addParameter("loanPurpose", textView935.getText().toString());//贷款用途
            entity.addParameter("repaymentMethod", textView9356.getText().toString());//还款方式
            entity.addParameter("applicationDeadline", textView934.getText().toString());//申请期限
            entity.addParameter("applicationAmount", textView931.getText().toString());//申请金额
            entity.addParameter("productId", id);//产品id
            // Passing this routes the reply to the activity's own onSuccess2, onError and
            // onNoNetwork.
            new ApiRequest<String>().getData(this,request,entity,this);
        }
    }


    @Override
    public void onSuccess2(String result) {
        if (!TextUtils.isEmpty(result)) {
            Gson parser = new Gson();
            BankProductInfoEntity loginUserEntity = parser.fromJson(result,
                    BankProductInfoEntity.class);
            if (loginUserEntity.getResult().equals("1")) {
                AppUtils.showToast(CloudBankOrederActivity.this, "提交成功！");
                finishWithoutAnimation();
            } else {
                AppUtils.showToast(CloudBankOrederActivity.this, loginUserEntity.getMsg());
            }
        }
    }

    /**
     * Both failure paths show the same generic server-error toast and leave the form as it was.
     */
    @Override
    public void onError(Throwable ex, int errCode) {
        AppUtils.showToast(this, "服务器报错，请稍后再试");
    }

    @Override
    public void onNoNetwork() {
        AppUtils.showToast(this, "服务器报错，请稍后再试");
    }

    /*选择银行*/
    private void setBank() {
        View popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_select_bank, null, false);

        // Kept in the field so onClick can later dismiss this exact popup.
        popupWindow = new PopupWindow(popupWindowView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //显示在布局
        View bank_order = LayoutInflater.from(this).inflate(R.layout.activity_bank_order, null);
        popupWindow.showAtLocation(bank_order, Gravity.BOTTOM, 0, 0);
        ConstraintLayout cl_cha = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_cha);
        ConstraintLayout cl_bank = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_bank);
        TextView textView95=(TextView) popupWindowView.findViewById(R.id.textView95) ;//银行名称
        textView95.setText(info.getBankName());
        cl_cha.setOnClickListener(this);
        cl_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageView84:
            case R.id.textView93:
                setBank();
                break;
            // cl_cha exists in all three popups and only dismisses, leaving every field's text
            // unchanged.
            case R.id.cl_cha:
            case R.id.cl_buywz:
            case R.id.cl_buyycl:
            case R.id.cl_all:
            case R.id.cl_buysb:
            case R.id.cl_buyzj:
            case R.id.cl_return_myfx:
            case R.id.cl_return_ayfx:
            case R.id.cl_return_ycxh:
            case R.id.cl_return_arjx:
            case R.id.cl_bank:
                popupWindow.dismiss();
                break;
            case R.id.imageView845:
            case R.id.textView935:
                setLoan();
                break;
            case R.id.imageView8456:
            case R.id.textView9356:
                setReturn();
                break;
            case R.id.bnt_submit:
                setApi();
                break;
            default:
                break;
        }
        // Runs after the switch for every click; ids not listed here, such as the opener views or
        // submit, change no text.
        if(view.getId()==R.id.cl_bank){
            textView93.setText(info.getBankName());
        }else if(view.getId()==R.id.cl_buywz){
            textView935.setText("购买物资");
        }else if(view.getId()==R.id.cl_buyycl){
            textView935.setText("购买原材料");
        }else if(view.getId()==R.id.cl_all){
            textView935.setText("不限");
        }else if(view.getId()==R.id.cl_buysb){
            textView935.setText("购买设备");
        }else if(view.getId()==R.id.cl_buyzj){
            textView935.setText("流动资金贷款");
        }else if(view.getId()==R.id.cl_return_myfx){
            textView9356.setText("每月付息");
        }else if(view.getId()==R.id.cl_return_ayfx){
            textView9356.setText("按月付息，到期还本");
        }else if(view.getId()==R.id.cl_return_ycxh){
            textView9356.setText("一次性还本付息法");
        }else if(view.getId()==R.id.cl_return_arjx){
            textView9356.setText("按日计息");
        }
    }

    /*选择贷款用途*/
    private void setLoan() {
        View popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_select_type, null, false);

        popupWindow = new PopupWindow(popupWindowView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //显示在布局
        View bank_order = LayoutInflater.from(this).inflate(R.layout.activity_bank_order, null);
        popupWindow.showAtLocation(bank_order, Gravity.BOTTOM, 0, 0);
        ConstraintLayout cl_cha = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_cha);
        ConstraintLayout cl_all = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_all);
        ConstraintLayout cl_buywz = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_buywz);
        ConstraintLayout cl_buyycl = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_buyycl);
        ConstraintLayout cl_buysb = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_buysb);
        ConstraintLayout cl_buyzj = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_buyzj);
        cl_cha.setOnClickListener(this);
        cl_all.setOnClickListener(this);
        cl_buywz.setOnClickListener(this);
        cl_buyycl.setOnClickListener(this);
        cl_buysb.setOnClickListener(this);
        cl_buyzj.setOnClickListener(this);


    }
    /*选择还款方式*/
    private void setReturn() {
        View popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_select_returntype, null, false);

        popupWindow = new PopupWindow(popupWindowView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        //显示在布局
        View bank_order = LayoutInflater.from(this).inflate(R.layout.activity_bank_order, null);
        popupWindow.showAtLocation(bank_order, Gravity.BOTTOM, 0, 0);
        ConstraintLayout cl_cha = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_cha);
        ConstraintLayout cl_return_myfx = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_return_myfx);
        ConstraintLayout cl_return_ayfx = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_return_ayfx);
        ConstraintLayout cl_return_ycxh = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_return_ycxh);
        ConstraintLayout cl_return_arjx = (ConstraintLayout)popupWindowView.findViewById(R.id.cl_return_arjx);
        cl_cha.setOnClickListener(this);
        cl_return_myfx.setOnClickListener(this);
        cl_return_ayfx.setOnClickListener(this);
        cl_return_ycxh.setOnClickListener(this);
        cl_return_arjx.setOnClickListener(this);


    }

    /**
     * Accepts a string that is wholly a positive integer with no leading zero, optionally after
     * one plus sign, since matches() needs the whole string to fit a pattern: "7", "120" and "+9"
     * pass, while "0", "007", " 7", "-7" and "7.0" fail. There is no length limit, so a value too
     * big for int or long still passes.
     */
    public static boolean isPositiveInteger(String orgStr){
        // Null or empty returns false before any pattern is compiled.
        if (isEmpty(orgStr)) {
            return false;
        } else {
            Pattern p = Pattern.compile("[1-9]\\d*");
            Pattern q = Pattern.compile("\\+[1-9]\\d*");
            Matcher isnum = p.matcher(orgStr);
            Matcher isnum2 = q.matcher(orgStr);
            return isnum.matches() || isnum2.matches();
        }
    }
    /**
     * 判断字符串是否为空<br>
     *
     * @param str 要判断的字符串
     * @return 空则true, 非空则false
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }
}
