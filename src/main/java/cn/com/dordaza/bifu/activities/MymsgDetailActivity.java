/*
 * Displays one message's content, passed in by MymsgActivity through the "id" and "content"
 * extras, and reports the message as read to the server. onCreate sets the layout and calls
 * bindContent, which reads the extras, fills the text view and then calls markRead. messageId has
 * to be assigned before markRead runs because it is sent as the id parameter.
 */
package cn.com.dordaza.bifu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;
import cn.com.dordaza.bifu.utils.ApiConstants;
import cn.com.dordaza.bifu.utils.LogUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import com.zhy.http.okhttp.OkHttpUtils;

 public class MymsgDetailActivity extends BaseActivity {

     private TextView contentView;
     private ImageView backImage;
     private String messageId;
     private String messageContent;

     /**
      * 详情数据及页面初始化
      */
     private void bindContent() {
         // 获取传入的消息ID和内容
         Intent intent = getIntent();
         // If an extra is missing, getStringExtra returns null and that null is passed on.
         messageId = intent.getStringExtra("id");
         messageContent = intent.getStringExtra("content");
         // 获取内容视图
         contentView = findViewById(R.id.tv_content);
         backImage = (ImageView) findViewById(R.id.back_img);
         // 设置返回按钮点击事件
         backImage.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });
         // 设置消息内容并标记为已读
         LogUtils.logErrorTagged("LYG-MymsgDetailActivity", messageContent);
         contentView.setText(messageContent);
         // The read mark is sent every time this screen binds its content.
         markRead();
     }
     /**
      * 获取消息已读标识
      */
     private void markRead() {
         // 获取网络请求的URL
         String url = ApiConstants.markBusinessLinkReadUrl();
         // 发送请求
         OkHttpUtils.get()
                 .url(url)
                 .addParams("id", messageId)
                 .build()
                 .execute(new StringCallback() {
                     // Both the reply and any error are ignored, so the content is shown whether
                     // or not marking succeeds.
                     @Override
                     public void onResponse(String response, int id) {}
                     @Override
                     public void onError(Call call, Exception e, int id) {}
                 });
     }
     @Override
     protected void onCreate( Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_mymsg_detail);
         bindContent();
     }

}
