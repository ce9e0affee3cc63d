/*
 * Shows a fixed, read-only disclosure screen that lists third-party SDKs, the personal data each
 * one collects, and their policy URLs. onCreate inflates the layout and then calls initViews.
 * initViews looks up the title, the back row and ten text views, and fills each text view once
 * with HTML parsed by Html.fromHtml. Nothing changes after setup. The only interaction is the back
 * row, which ends the activity.
 */
package cn.com.dordaza.bifu.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dordaza.bifu.R;

/**
 * The view fields are assigned and used only inside initViews, which is what FieldCanBeLocal
 * silences. "deprecation" covers the single-argument Html.fromHtml(String) overload used for every
 * block below.
 */
@SuppressWarnings({"FieldCanBeLocal", "deprecation"})
public class MyInfoThirdActivity extends BaseActivity {

    // Assigned once in initViews and never read afterwards, like every other view field here.
    private TextView middle_title_tv;
    // Used only as a tap target for leaving the screen, with no text or state of its own.
    private LinearLayout left_ll;
    private TextView base_2;
    // base_2 through base_11 each hold one SDK disclosure block, filled in the order they appear
    // on screen.
    private TextView base_3;
    private TextView base_4;
    private TextView base_5;
    private TextView base_6;
    private TextView base_7;
    private TextView base_8;
    private TextView base_9;
    private TextView base_10;
    private TextView base_11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo_third);

        // Must come after setContentView. Before inflation, findViewById returns null and the
        // first setText in initViews would throw a NullPointerException.
        initViews();
    }

    private void initViews() {
        // The heading is assigned in code, so it replaces any text the layout gives this view.
        middle_title_tv = findViewById(R.id.middle_title_tv);
        middle_title_tv.setText("第三方SDK共享清单");

        left_ll = findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity through the BaseActivity helper. No result is set, so a
                // caller that started it for a result gets the default cancelled result.
                finishWithoutAnimation();
            }
        });

        // All ten ids must exist in activity_myinfo_third. A missing id leaves its field null, and
        // the matching setText below fails.
        base_2 = findViewById(R.id.base_2);
        base_3 = findViewById(R.id.base_3);
        base_4 = findViewById(R.id.base_4);
        base_5 = findViewById(R.id.base_5);
        base_6 = findViewById(R.id.base_6);
        base_7 = findViewById(R.id.base_7);
        base_8 = findViewById(R.id.base_8);
        base_9 = findViewById(R.id.base_9);
        base_10 = findViewById(R.id.base_10);
        base_11 = findViewById(R.id.base_11);


        // HTML collapses the "\n" and "\t" in these literals to plain whitespace. Only <br>, <br/>
        // and <p> produce line breaks, and &nbsp; is used to indent. Keep that in mind when
        // editing the spacing. URLs written as bare text stay plain characters. Only text inside
        // <a href> becomes a link span.
        base_2.setText(Html.fromHtml("<br><br>&nbsp;&nbsp;&nbsp;小米推送 SDK\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;涉及的个人信息类型：设备标识符（如 Android ID、OAID、GAID）、设备信息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用目的：推送消息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用场景：在小米手机终端推送消息时使用\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;第三方主体：北京小米移动软件有限公司\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;数据处理方式：通过去标识化、加密传输及其他安全方式\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;官网链接：https://dev.mi.com/console/appservice/push.html\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;隐私政策：https://dev.mi.com/console/doc/detail?pId=1822"));

        // Starts with three <br> instead of the two used for the first block, so each later
        // push-SDK block sits one line further below the one above it.
        base_3.setText(Html.fromHtml("<br><br><br>&nbsp;&nbsp;&nbsp;华为 HMS SDK\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;涉及的个人信息类型：应用基本信息、应用内设备标识符、设备的硬件信息、系统基本信息和系统设置信息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用目的：推送消息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用场景：在华为手机终端推送消息时使用\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;第三方主体：华为软件技术有限公司\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;数据处理方式：通过去标识化、加密传输及其他安全方式\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;官网链接：https://developer.huawei.com/consumer/cn/\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;隐私政策：https://developer.huawei.com/consumer/cn/doc/development/HMSCore-Guides/sdk-data-security-0000001050042177"));

        base_4.setText(Html.fromHtml("<br><br><br>&nbsp;&nbsp;&nbsp;荣耀推送 SDK\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;涉及的个人信息类型：应用匿名标识 (AAID)，应用 Token\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用目的：推送消息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用场景：在荣耀手机终端推送消息时使用\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;第三方主体：荣耀终端有限公司\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;数据处理方式：通过去标识化、加密传输及其他安全方式\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;官网链接：https://developer.hihonor.com/cn/promoteService\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;隐私政策：https://www.hihonor.com/cn/privacy/privacy-policy/"));

        base_5.setText(Html.fromHtml("<br><br><br>&nbsp;&nbsp;&nbsp;OPPO 推送 SDK\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;涉及的个人信息类型：设备标识符（如 IMEI、ICCID、IMSI、Android ID、GAID）、应用信息（如应用包名、版本号和运行状态）、网络信息（如 IP 或域名连接结果，当前网络类型）\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用目的：推送消息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用场景：在 OPPO 手机终端推送消息时使用\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;第三方主体：广东欢太科技有限公司\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;数据处理方式：通过加密传输和处理的安全处理方式\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;官网链接：https://open.oppomobile.com/new/introduction?page_name=oppopush\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;隐私政策：https://open.oppomobile.com/wiki/doc#id=10288"));

        // Besides its own bare-text URLs, this block appends a <p> whose policy URL sits inside <a
        // href>. Html.fromHtml turns that into a URLSpan, so it is the only linked text in this
        // first group of blocks.
        base_6.setText(Html.fromHtml("<br><br><br>&nbsp;&nbsp;&nbsp;vivo 推送 SDK\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;涉及的个人信息类型：设备信息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用目的：推送消息\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;使用场景：在 vivo 手机终端推送消息时使用\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;第三方主体：广东天宸网络科技有限公司及将来受让运营 vivo 开放平台的公司\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;数据处理方式：通过去标识化、加密传输及其他安全方式\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;官网链接：https://dev.vivo.com.cn/promote/pushNews\n" +
                "\t\t\t\t<br>&nbsp;&nbsp;&nbsp;隐私政策：https://www.vivo.com.cn/about-vivo/privacy-policy\n" +
                "<p class=\"content1\">\n" +
                "\t\t\t\t极光隐私权政策链接：<a href=\"https://www.jiguang.cn/license/privacy\">" +
                "https://www.jiguang.cn/license/privacy</a>\n" +
                "\t\t\t</p>"));

        // Unlike the blocks above, this one has no leading <br>. Its vertical spacing comes from
        // the paragraph breaks Html.fromHtml inserts around each <p>. Inside the second paragraph,
        // <br> plus a run of non-breaking spaces puts each numbered item on its own indented line.
        base_7.setText(Html.fromHtml("<p class=\"content1\">" +
                "TBS(腾讯浏览服务)SDK:用于附件预览</p>\n" +
                "\t\t\t<p class=\"content1\">收集个人信息：<br>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1.设备信息（设备型号、操作系统、CPU类型）：浏览器内核升级和禁用细化控制。" +
                "<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2.Wi-Fi状态和参数：判断Wi-Fi是否连接，进行网络优化；" +
                "<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp;3.位置信息、附近的Wi-Fi、CellID：用户主动打开第三方网页且网页自身需要定位位置时触发</p>\n" +
                "\t\t\t<p class=\"content1\">隐私地址：" +
                "<a href=\"https://x5.tencent.com/docs/privacy.html\">https://x5.tencent.com/docs/privacy.html</a>\n" +
                "\t\t\t</p>"));

        // The only breaks here are "\n" characters, which HTML collapses to spaces. The name, the
        // four numbered items and the policy label therefore render as one wrapped paragraph. Only
        // the URL inside <a href> becomes a link.
        base_8.setText(Html.fromHtml("<p class=\"content1\">\n" +
                "\t\t\t\t阿里云-低代码音视频工厂：用于云播放功能。\n" +
                "\t\t\t\t收集个人信息：1.设备型号：用于性能调优、故障分析兼容；" +
                "2.DevideId：用于标识当前设备信息；3.WIFI信息：用于根据wifi类型、强弱进行网络链接的选择、优化及异常的提示；" +
                "4.运营商信息：用于实现网络链路的选择与优化。\n" +
                "\t\t\t\t隐私政策：<a href=\"https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/" +
                "suit_bu1_ali_cloud202112151438_20307.html?spm=a2c4g.11186623.0.0.65cc30e5O8gP0j\">" +
                "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112151438_20307.html?spm=a2c4g.11186623.0.0.65cc30e5O8gP0j</a>\n" +
                "\t\t\t</p>"));

        // Again no <br>, so the name, purpose, data lists and network type run together in one
        // paragraph. The anchor wraps the "官网链接：" label too, so the label and the URL form a
        // single link.
        base_9.setText(Html.fromHtml("<p class=\"content1\">\n" +
                "\t\t\t\t百度地图  SDK\n" +
                "\t\t\t\t目的：用于实现定位\n" +
                "\t\t\t\t设备信息【包括设备标识信息（Android ID、IDFA、IDFV）、系统信息（操作系统版本、设备品牌及型号、设备配置）和应用信息（应用名）】\n" +
                "\t\t\t\t位置信息【可能包括经纬度、GNSS信息、WiFi地址及信号强度信息、WiFi状态、WiFi参数、WiFi列表、基站ID数据信息、运营商信息、设备信号强度信息、IP地址、蓝牙信息和传感器信息（加速度，陀螺仪、方向、压力、旋转矢量、光照、磁力计）】\n" +
                "\t\t\t\t网络类型【如移动网络、WiFi网络】\n" +
                "\t\t\t\t<a href=\"https://lbsyun.baidu.com/index.php?title=open/privacy\">官网链接：https://lbsyun.baidu.com/index.php?title=open/privacy</a>\n" +
                "\t\t\t</p>"));

        // Html.fromHtml treats <br> and <br/> the same, and the whitespace-only line between them
        // adds nothing. Headings are indented with three non-breaking spaces and list items with
        // six, which keeps the required and optional items visually nested.
        base_10.setText(Html.fromHtml("<p class=\"content1\">\n" +
                "\t\t\t\t极光推;送SDK及第三方厂商推送 SDK（小米、华为、oppo、vivo等）<br>&nbsp&nbsp&nbsp;&nbsp;&nbsp;&nbsp;极光推送SDK服务类型：消息推送服务<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp;极光推送SDK收集个人信息类型：<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp \n" +
                "\t\t\t\t<br/>\n" +
                "\t\t\t\t&nbsp;&nbsp;&nbsp;必选信息：\n" +
                "\t\t\t\t\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a. 设备标识符（包括IMEI、IDFA、Android ID、GAID、MAC、OAID、IMSI、MEID、UAID）：用于生成脱敏的终端用户设备唯一性标识，以确保能准确进行消息推送，用于用户操作行为记录；\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b. 设备硬件信息（包括设备型号、设备屏幕分辨率、设备硬件制造商、设备产品名称）：用于保证服务在不同设备上的兼容性，确保消息准确下发；\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c. 操作系统信息（包括操作系统版本、系统名称、系统语言）：用于保证服务在不同设备上的兼容性，确保消息准确下发；\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;d. 网络信息（包括网络类型、运营商名称、基站信息、IP地址、WiFi信息、SSID、BSSID）：用于判断SDK与服务器的网络连接状态，保证服务的稳定性和连续性；\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;e. 推送信息日志：用于您查询推送服务记录，了解推送信息送达的情况。\n" +
                "\t\t\t\t<br/>\n" +
                "\t\t\t\t&nbsp;&nbsp;&nbsp;可选信息：\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a. 精确位置信息：用于提供“推送报表”与“统计报表”以及针对特定区域群体的消息推送功能；\n" +
                "\t\t\t\t<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b. 软件列表信息（包括软件列表及软件运行列表信息）：当一个设备有多个APP的推送链路同时活跃时，我们采用合并链路技术，随机合并成一条链路，以达到为用户省电省流量的目的；同时有助于帮助您洞察您终端用户的兴趣偏好，实现用户分群推送功能。</p>"));


        // This block starts with a single <br> and no <p>. Each "\n<br>" starts a new line, and
        // the leftover "\n" becomes a space. It covers two SDKs in one view, and its policy URL is
        // plain text, so it is not turned into a link.
        base_11.setText(Html.fromHtml("<br>友盟(umeng)SDK（包含微信分享sdk、QQ分享sdk）" +
                "\n<br>服务类型：请按SDK功能填写，如社会化分享" +
                "\n<br>收集个人信息类型：设备信息（IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/SIM卡IMSI/IP）、应用列表" +
                "\n<br>隐私权政策链接：https://www.umeng.com/page/policy" +
                "\n<br>使用SDK名称：okhttp SDK" +
                "\n<br>服务类型：网络请求 "));

    }

}
