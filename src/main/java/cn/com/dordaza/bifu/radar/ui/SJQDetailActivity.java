/*
 * Shows one radar post passed in the launching Intent under "data". It fills in the header, text,
 * timestamp and image grid, and lets a logged-in user collect, like, share or contact the poster.
 * Collect, like and contact each send an OkHttpUtils form POST. Successful collect and like
 * responses update both rowData and the check boxes, so rowData is the shared state that finish()
 * sends back to the caller with result code 2. onCreate must call initViews before init, because
 * init writes into the views that initViews binds. Sharing runs from the share layout through a
 * popup whose rows reach onClick, which builds a page URL and passes it to jumpShare.
 */
package cn.com.dordaza.bifu.radar.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.adapter2.ImageGridAdapter;
import cn.com.dordaza.bifu.adapter2.ShangJiQuanAdapter;
import cn.com.dordaza.bifu.radar.model.CollectModel;
import cn.com.dordaza.bifu.radar.model.ShangJiQuanModel;
import cn.com.dordaza.bifu.radar.util.ThreeColumnTopDecoration;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.AppUtils;
import cn.com.dordaza.bifu.utils.LogUtils;
import cn.com.dordaza.bifu.smallclass.util.DateUtil;
import cn.com.dordaza.bifu.utils.KeyboardUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;

import java.io.Serializable;

import okhttp3.Call;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Implements View.OnClickListener only for the share popup rows. checkLogin, callPhone and
 * showToast2 are not declared here, so they come from the superclass chain.
 */
public class  SJQDetailActivity extends RadarActivity implements View.OnClickListener {
    LinearLayout shareLayout;
    ConstraintLayout baseLayout;
    RecyclerView recyclerView;
    CheckBox collectCheckBox,likeCheckBox;
    Button contactButton;
    ImageView titleImage;
    TextView titleText,leaderText,companyNameText,contentText,timeText,contentAllText,detailTitleText;
    PopupWindow sharePopupWindow;
    /**
     * The post being shown. init sets it once from the Intent extra, the collect, cancel and like
     * responses change its counters and flags, and finish reads them back.
     */
    ShangJiQuanModel.RowsBean rowData;
    /**
     * tenderId and title are copied from rowData in init and used to build the share URL and
     * title. shareType records the last value given to jumpShare.
     */
    String tenderId, shareType, title;
    /**
     * Copies of rowData's collect and like counters and flags. init snapshots them, and finish
     * refreshes them from rowData just before putting them in the result Intent.
     */
    int collectCount = 0, likeCount = 0, collectState = 0, likeState = 0;
    /**
     * Each showContactDialog call creates a new Dialog and stores it here. sendContact dismisses
     * whichever dialog is current when its response arrives.
     */
    Dialog contactDialog;

    /**
     * Only share errors reach the user, as a toast with the throwable's message. Start, result and
     * cancel events are ignored.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Posts the current user id (CLIENT_KEY) with the post id and name to the delete URL. rowData
     * changes only when the parsed result equals "1". On any other result, or a network error,
     * rowData is left as it was, so finish still reports the post as collected.
     */
    private void cancelCollect(int position) {
        String url = ApiConstants.deleteBusinessCollectionUrl();
        OkHttpUtils.post()
                .url(url)
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", rowData.getId())
                .addParams("title", rowData.getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Gson parser = new Gson();
                        CollectModel model = parser.fromJson(response, CollectModel.class);
                        // Example: with sccount 5, result "1" gives sccount 4 and issc 0, so the
                        // check below unchecks the box and turns it gray.
                        if (model.getResult().equals("1")){
                            rowData.setSccount(rowData.getSccount() - 1);
                            rowData.setIssc(0);
                            collectCheckBox.setText("");
                            // issc was set to 0 just above, so this takes the unchecked branch.
                            if (rowData.getIssc() == 0) {
                                collectCheckBox.setChecked(false);
                                collectCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
                            } else {
                                collectCheckBox.setChecked(true);
                                collectCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Mirrors cancelCollect against the save URL. Result "1" increments sccount and sets issc to
     * 1, so the check below always takes the checked branch.
     */
    private void collect(int position) {
        String url = ApiConstants.saveBusinessCollectionUrl();
        OkHttpUtils.post()
                .url(url)
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", rowData.getId())
                .addParams("title", rowData.getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Gson parser = new Gson();
                        CollectModel model = parser.fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")){
                            // Example: sccount 0 becomes 1, and issc becomes 1.
                            rowData.setSccount(rowData.getSccount() + 1);
                            rowData.setIssc(1);
                            collectCheckBox.setText("");
                            if (rowData.getIssc() == 0) {
                                collectCheckBox.setChecked(false);
                                collectCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
                            } else {
                                collectCheckBox.setChecked(true);
                                collectCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Posts status "0" with empty types and website, plus the user id, post id and name. There are
     * three outcomes. Result "1" increments the like count, sets isdz and locks the box. Result
     * "2" locks the box without touching rowData. Any other result, or a network error, calls
     * resetLike so the user can try again.
     */
    private void like(int position) {
        String url = ApiConstants.saveYqTopAndStepUrl();
        OkHttpUtils.post()
                .url(url)
                .addParams("status", "0")
                .addParams("types", "")
                .addParams("website", "")
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("tender", rowData.getId())
                .addParams("title", rowData.getName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logErrorTagged("LYG-like-err", e.getMessage());
                        resetLike();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logErrorTagged("LYG-like", response);
                        Gson parser = new Gson();
                        CollectModel model = parser.fromJson(response, CollectModel.class);
                        if (model.getResult().equals("1")) {
                            rowData.setDzcount(rowData.getDzcount() + 1);
                            rowData.setIsdz(1);
                            // The count was just incremented, so for a prior count of zero or more
                            // this shows the number; for example 3 becomes "4".
                            if (rowData.getDzcount() == 0) {
                                likeCheckBox.setText("点赞");
                            } else {
                                likeCheckBox.setText("" + rowData.getDzcount());
                            }
                            if (rowData.getIsdz() == 0) {
                                likeCheckBox.setChecked(false);
                                likeCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
                            } else {
                                likeCheckBox.setChecked(true);
                                // Disabling the box makes a like one-way: once liked, the box can
                                // no longer be clicked.
                                likeCheckBox.setClickable(false);
                                likeCheckBox.setEnabled(false);
                                likeCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                            }
                        } else
                            if (model.getResult().equals("2")) {
                            likeCheckBox.setChecked(true);
                            likeCheckBox.setClickable(false);
                            likeCheckBox.setEnabled(false);
                            likeCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                        } else {
                            resetLike();
                        }
                    }
                });
    }

    /**
     * Restores the unliked, clickable look of the like box. It changes neither rowData nor the
     * label text.
     */
    private void resetLike() {
        likeCheckBox.setChecked(false);
        likeCheckBox.setClickable(true);
        likeCheckBox.setEnabled(true);
        likeCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
    }

    /**
     * Binds the views of activity_sjq_detail. It must run after setContentView, because
     * findViewById returns null before the layout is set.
     */
    private void initViews() {
        baseLayout = (ConstraintLayout) findViewById(R.id.item_base);
        recyclerView = (RecyclerView) findViewById(R.id.item_recyclerView);
        contactButton = findViewById(R.id.btn_contact);
        collectCheckBox = findViewById(R.id.collect_cb);
        likeCheckBox = findViewById(R.id.like_cb);
        shareLayout = findViewById(R.id.share_sjq);
        titleImage = findViewById(R.id.title_tab);
        titleText = findViewById(R.id.title);
        leaderText = findViewById(R.id.company_leader);
        companyNameText = findViewById(R.id.company_name);
        contentText = findViewById(R.id.item_content);
        timeText = findViewById(R.id.item_time);
        contentAllText = findViewById(R.id.item_content_all);
        detailTitleText = findViewById(R.id.title_detail);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through finish means the overridden finish attaches the result Intent, so
                // leaving by this button still reports the counts.
                finish();
            }
        });
    }

    /**
     * Requires a ShangJiQuanModel.RowsBean under the "data" extra. If the extra is missing,
     * rowData is null and the getId call below throws. init fills every view from rowData and then
     * wires the collect, like, contact, share and image listeners.
     */
    private void init() {
        rowData = (ShangJiQuanModel.RowsBean) getIntent().getSerializableExtra("data");
        tenderId = rowData.getId();
        title = rowData.getName();
        // types "1", "2" and "3" map to 0, 1 and 2. Any other value leaves -1, so the second
        // switch matches nothing and the layout's default image and title stay.
        int headRes = -1;
        switch (rowData.getTypes()) {
            case "1":
                headRes = 0;
                break;
            case "2":
                headRes = 1;
                break;
            case "3":
                headRes = 2;
                break;
        }
        switch (headRes) {
            case 0:
                titleImage.setImageDrawable(getResources().getDrawable(R.mipmap.qiugou));
                detailTitleText.setText("求购详情");
                break;
            case 1:
                titleImage.setImageDrawable(getResources().getDrawable(R.mipmap.tuiguang));
                detailTitleText.setText("推广详情");
                break;
            case 2:
                titleImage.setImageDrawable(getResources().getDrawable(R.mipmap.hezuo));
                detailTitleText.setText("合作详情");
                break;
        }

        titleText.setText(rowData.getName());
        leaderText.setText(rowData.getUsername());
        // An empty or null username is replaced with a fixed fallback label, overwriting the text
        // set on the line above.
        if (TextUtils.isEmpty(rowData.getUsername())){
            leaderText.setText("商机雷达用户");
        }
        companyNameText.setText(rowData.getCompany());
        contentText.setText(rowData.getContent());
        // Compares the first 10 characters of createDate with DateUtil.getTodayDate(). If they
        // match, characters 10 to 15 are shown; otherwise the first 10 are. createDate must have
        // at least 16 characters, or substring throws StringIndexOutOfBoundsException.
        if(rowData.getCreateDate().substring(0, 10).equals(DateUtil.getTodayDate())){
            timeText.setText(rowData.getCreateDate().substring(10, 16));
        } else {
            timeText.setText(rowData.getCreateDate().substring(0, 10));
        }

        // The images go in a three-column grid. The decoration count guard keeps a repeated call
        // from adding a second decoration and doubling the spacing.
        ImageGridAdapter adapter = new ImageGridAdapter(SJQDetailActivity.this, rowData.getFilepath(), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SJQDetailActivity.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ThreeColumnTopDecoration(SJQDetailActivity.this, 4));
        }
        recyclerView.setAdapter(adapter);
        // Tapping an image opens PictureActivity with the tapped index as "pos", "rootPos" set to
        // 0, and the whole file path list. The Serializable cast throws at runtime if that list's
        // class does not implement Serializable.
        adapter.setItemClickListener(new ShangJiQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                    Intent intent = new Intent(SJQDetailActivity.this, PictureActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("rootPos", 0);
                    intent.putExtra("data", (Serializable) rowData.getFilepath());
                    startActivity(intent);

            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacting needs a login. The dialog is opened with index 0, which is passed
                // through to sendContact.
                if (checkLogin()) {
                    showContactDialog(0);
                }
            }
        });
        // Hides the contact button when the post's userid equals the current CLIENT_KEY, so users
        // cannot contact themselves.
        if (rowData.getUserid().equals(ApiConstants.CLIENT_KEY)){
            contactButton.setVisibility(View.GONE);
        } else {
            contactButton.setVisibility(View.VISIBLE);
        }

        // A nonzero count clears the label text; a zero count keeps the text from the layout.
        if (rowData.getSccount() != 0) {
            collectCheckBox.setText("");
        }
        if (rowData.getIssc() == 0) {
            collectCheckBox.setChecked(false);
            collectCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
        } else {
            collectCheckBox.setChecked(true);
            collectCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
        }
        // Initial snapshot only; finish overwrites these with rowData's values at exit.
        collectState = rowData.getIssc();
        likeState = rowData.getIsdz();
        collectCount = rowData.getSccount();
        likeCount = rowData.getDzcount();
        // Recolors on every checked change, including the setChecked calls made by the response
        // handlers and the login fallback.
        collectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    collectCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                } else {
                    collectCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
                }
            }
        });
        // A CheckBox toggles its checked state before onClick runs, so isChecked here is the new
        // state: checked means collect, unchecked means cancel. Without a login the box is forced
        // back to unchecked and no request is sent.
        collectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    if (collectCheckBox.isChecked()) {
                        collect(0);
                    } else {
                        cancelCollect(0);
                    }
                } else {
                    collectCheckBox.setChecked(false);
                }
            }
        });

        // A zero count shows a fixed text label instead of the number.
        if (rowData.getDzcount() == 0) {
            likeCheckBox.setText("点赞");
        } else {
            likeCheckBox.setText("" + rowData.getDzcount());
        }
        if (rowData.getIsdz() == 0) {
            likeCheckBox.setChecked(false);
            likeCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
        } else {
            likeCheckBox.setChecked(true);
            likeCheckBox.setClickable(false);
            likeCheckBox.setEnabled(false);
            likeCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
        }
        // Any change to checked, from a click or from code, locks the box in the liked look.
        // Unchecking is handled by resetLike and the click fallback.
        likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeCheckBox.setChecked(true);
                    likeCheckBox.setClickable(false);
                    likeCheckBox.setEnabled(false);
                    likeCheckBox.setTextColor(getResources().getColor(R.color.blue_3));
                }
            }
        });
        // A liked box is disabled, so in practice clicks arrive after a toggle from unchecked to
        // checked. A logged-in user sends like(0). Otherwise the box is reverted to unchecked and
        // clickable.
        likeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logErrorTagged("LYG-1", checkLogin() + "<>" + likeCheckBox.isChecked());
                if (checkLogin() && likeCheckBox.isChecked()) {
                    like(0);
                } else {
                    likeCheckBox.setChecked(false);
                    likeCheckBox.setClickable(true);
                    likeCheckBox.setEnabled(true);
                    likeCheckBox.setTextColor(getResources().getColor(R.color.font_normal_3));
                }
            }
        });

        // Sharing needs a login, like every other action on this screen.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    showSharePopup();
                }
            }
        });

    }

    /**
     * Inflates a fresh share popup on each call and replaces sharePopupWindow, matching the screen
     * width with content height. Passing focusable true lets the back key dismiss it. The popup is
     * shown at the bottom of baseLayout's window, and its rows route to this activity's onClick.
     */
    private void showSharePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_share, null, false);
        sharePopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        sharePopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // The rows are wired after showing. This works because they belong to the inflated view v,
        // whatever the popup's state.
        sharePopupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, 0);
        LinearLayout wxLayout = v.findViewById(R.id.lr_wx);
        LinearLayout qqLayout = v.findViewById(R.id.lr_qq);
        LinearLayout qzoneLayout = v.findViewById(R.id.lr_qzone);
        LinearLayout friendLayout = v.findViewById(R.id.lr_friend);
        LinearLayout cancelLayout = v.findViewById(R.id.lr_cancel);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    /**
     * Every route out through finish, including the back button and the back layout, passes here.
     * The current rowData counters and flags are returned as "dz", "sc", "isDz" and "isSc" with
     * result code 2. Example: opened with dzcount 3 and isdz 0, then liked with result "1", this
     * returns dz 4 and isDz 1.
     */
    @Override
    public void finish() {
        LogUtils.logErrorTagged("LYG-FINISH", "-----------------");
        collectState = rowData.getIssc();
        likeState = rowData.getIsdz();
        collectCount = rowData.getSccount();
        likeCount = rowData.getDzcount();
        Intent intent = new Intent();
        intent.putExtra("dz", likeCount);
        intent.putExtra("sc", collectCount);
        intent.putExtra("isDz", likeState);
        intent.putExtra("isSc", collectState);
        setResult(2, intent);
        super.finish();
    }

    /**
     * Maps shareType "1" to "4" onto SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ and QZONE; any other
     * value leaves type null. The link is wrapped in a UMWeb with the given title, a fixed
     * description and a mipmap thumbnail, and the result goes to shareListener.
     */
    public void jumpShare(String shareType, String url, String title) {
        this.shareType = shareType;
        SHARE_MEDIA type = null;
        switch (shareType){
            case "1":
                type = SHARE_MEDIA.WEIXIN;
                break;
            case "2":
                type = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case "3":
                type = SHARE_MEDIA.QQ;
                break;
            case "4":
                type = SHARE_MEDIA.QZONE;
                break;
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription("点击查看更多");
        web.setThumb(new UMImage(this, R.mipmap.icccc));

        new ShareAction(this).setPlatform(type).withMedia(web).setCallback(shareListener).share();

    }

    /**
     * Before switching, reads the stored user id and writes it into the static
     * ApiConstants.CLIENT_KEY, so later requests from any screen use that value. This happens on
     * cancel too. The URL joins SERVER_HOST, PAGES_PATH_PREFIX and the detail page with flag=1,
     * the post id and the user id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        String userId = (AppUtils.getUserInfo(SJQDetailActivity.this)).getUserid();
        ApiConstants.CLIENT_KEY = userId;
        String title = this.title;
        String url = ApiConstants.SERVER_HOST + ApiConstants.PAGES_PATH_PREFIX + "radarShangjiDetail.html?flag=1&id=" + tenderId +"&userid=" + userId;
        switch (id) {
            // Popup rows map to share types this way: lr_wx to "1", lr_friend to "2", lr_qq to
            // "3", lr_qzone to "4". Only lr_cancel dismisses the popup here.
            case R.id.lr_wx:
                jumpShare("1", url, title);
                break;
            case R.id.lr_cancel:
                sharePopupWindow.dismiss();
                break;
            case R.id.lr_friend:
                jumpShare("2", url, title);
                break;
            case R.id.lr_qq:
                jumpShare("3", url, title);
                break;
            case R.id.lr_qzone:
                jumpShare("4", url, title);
                break;
        }
    }

    /**
     * Order matters: the layout must be set before initViews binds views, and init needs those
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjq_detail);
        initViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Uses the application context, so the toast is not tied to this activity's window and can
     * still show while the activity is finishing.
     */
    public void showToast(String str){
        Toast.makeText(getApplicationContext(),str,Toast.LENGTH_SHORT).show();
    }
    /**
     * Builds a new contact dialog on each call. Its btn_contact is looked up in the inflated
     * dialog view, so it is a different view from the activity's contactButton. In this dialog,
     * cancelButton sends the typed text.
     */
    private void showContactDialog(int pos) {
        contactDialog = new Dialog(SJQDetailActivity.this, R.style.AlertDialogStyle);
        View viewInflater = getLayoutInflater().inflate(R.layout.dialog_contact, null);
        TextView cancelButton = viewInflater.findViewById(R.id.btn_contact);
        TextView callButton = viewInflater.findViewById(R.id.btn_tophone);
        EditText editText = viewInflater.findViewById(R.id.content_et);
        LinearLayout phoneLayout = viewInflater.findViewById(R.id.phone_ll);
        RelativeLayout contentLayout = viewInflater.findViewById(R.id.content_ll);

        // Tapping the content area focuses the EditText and asks the input method to show the soft
        // keyboard for it.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only for zero length, so text made of spaces is still
                // sent. Empty input shows a prompt toast instead.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    sendContact(pos, editText.getText().toString());
                    KeyboardUtils.hideKeyboard(SJQDetailActivity.this, cancelButton);
                } else {
                    showToast2("请输入内容");
                }
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the post's phone value to callPhone from the superclass chain.
                callPhone(rowData.getPhone());
            }
        });
        // Without a phone number the call row is hidden, so callButton cannot be reached.
        if (TextUtils.isEmpty(rowData.getPhone())) {
            phoneLayout.setVisibility(View.GONE);
        }

        contactDialog.setContentView(viewInflater);
        // Any touch on the dialog's decor view hides the keyboard. Returning false lets the touch
        // continue to the child views, so the buttons and the content area still receive their
        // clicks.
        contactDialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager manager = (InputMethodManager) contactDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(contactDialog.getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });
        contactDialog.show();

    }

    /**
     * Returns early when rowData is null. Otherwise it posts the post id, the sender (CLIENT_KEY),
     * the poster's userid as linkid, and the message. Any response body counts as success: it
     * shows a toast and dismisses the current dialog. A network error does nothing, so the dialog
     * stays open with the typed text.
     */
    private void sendContact(int position, String content) {
        if (rowData == null) {
            return;
        }
        String url = ApiConstants.saveBusinessLinkDetailUrl();
        OkHttpUtils.post()
                .url(url)
                .addParams("id", rowData.getId())
                .addParams("userid", ApiConstants.CLIENT_KEY)
                .addParams("linkid", rowData.getUserid())
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        showToast2("发送成功");
                        contactDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


}
