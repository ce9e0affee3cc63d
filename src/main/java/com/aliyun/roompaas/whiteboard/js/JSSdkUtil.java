/*
 * Builds the JSON config string that sets up the board. It joins fixed schema settings with a
 * serialised WhiteBoardOption and, for replay, an access token and doc key. A static
 * pre-environment flag, once set, does three things: asEntPreTagView returns a label,
 * switchToPreEnvIfDebug changes the board's environment, and updateOptionForPreIfDebug sets
 * replayEnv to "PRE". Also parses integer results of API calls.
 */
package com.aliyun.roompaas.whiteboard.js;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.roompaas.base.util.JSONUtil;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.whiteboard.exposable.event.WhiteBoardOption;
import com.aliyun.roompaas.whiteboard.model.ConfigDataVO;
import com.aliyun.whiteboard.AliyunWhiteBoard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

public class JSSdkUtil {
    private static final int ENV_PRE_CODE = -528;
    /**
     * Static, so it applies across the whole process; the helpers read it at call time, so set it
     * before building options or boards.
     */
    private static boolean sDEBUG_ENV_PRE;

    public static final float RULER_HEIGHT_WIDTH_RATIO = 0.5625f;

    /**
     * Returns null unless the pre-environment flag is set, so callers must handle a null view.
     */
    public static View asEntPreTagView(Context context) {
        if (!isWhiteBoardEnvPre()) {
            return null;
        }
        TextView result = new TextView(context);
        result.setText("白板预发(内网环境)");
        int padding5d = AppUtil.dp(5);
        result.setPadding(padding5d, padding5d, padding5d, padding5d);
        result.setTextColor(Color.RED);
        result.setAlpha(0.5f);
        result.setBackgroundColor(Color.TRANSPARENT);
        // 不可交互
        result.setClickable(false);
        result.setFocusable(false);
        result.setEnabled(false);
        return result;
    }

    /**
     * 去掉 JSON 字符串首尾的括号，以便作为内容嵌入到另外一个 JSON 中
     *
     * @param justAsTheValueInAnotherJSON 要嵌入到另外一个 JSON 中的 JSON 字符串
     */
    @SuppressWarnings("ConstantConditions")
    private static String unwrapJSON(@NonNull String justAsTheValueInAnotherJSON) {
        // Removes exactly the first and last characters, so the input must be a JSON object of at
        // least two characters. For example, {"a":1} becomes "a":1 and {} becomes an empty string.
        return justAsTheValueInAnotherJSON.substring(1, justAsTheValueInAnotherJSON.length() - 1);
    }

    /**
     * 拼接白板初始化配置数据
     *
     * @param option 原始配置参数
     * @return 返回拼接好的字符串数据
     */
    @NonNull
    public static String assembleConfigDataAsSchemaWithOption(@NonNull WhiteBoardOption option, @NonNull JSONObject replayConfigJson) {
        // 是否处于回放状态
        final boolean isReplay = option.replay;
        // 尺寸
        final float width = 40;
        final float height = 22.5f;
        // Locale.US keeps a dot as the decimal mark so the output stays valid JSON; %f prints six
        // decimals, as in 40.000000 and 22.500000.
        String schemaStr = String.format(Locale.US, "{\"width\":%f,\"height\":%f,\"dpi\":144}", width, height);
        StringBuilder schemaBuilder = new StringBuilder();
        // 模块 -->  必要
        schemaBuilder.append("{\"module\":{\"document\":true}");
        // 最小缩放倍率
        schemaBuilder.append(",\"minScale\":0.01");
        // 最大缩放倍率
        schemaBuilder.append(",\"maxScale\":3");
        // 手掌检测半径阈值
        schemaBuilder.append(",\"palmDetectionThreshold\":1");
        // 最大页码
        schemaBuilder.append(",\"maxSceneCount\":100000");
        // 是否启动手势
        schemaBuilder.append(",\"enableGesture\":true");

        final String tail = "}";
        schemaBuilder.append(",\"schema\":")
                .append("{").append("\"size\":").append(schemaStr);
        // Only a live board gets one initial white slide; in replay the schema holds just the
        // size.
        if (!isReplay) {
            schemaBuilder.append(",\"slides\":[{\"id\":\"1\",  \"background\":\"#FFFFFF\"}]");
        }
        schemaBuilder.append(tail);
        // The option's serialised fields become top-level keys of the config, next to module,
        // minScale and the rest.
        String configParams = JSON.toJSONString(option);
        configParams = unwrapJSON(configParams);
        schemaBuilder.append(",").append(configParams);

        // In replay, the accessToken and docKey values taken from replayConfigJson are also added
        // as top-level keys.
        if (isReplay) {
            configParams = parseConfigData4Replay(replayConfigJson);
            configParams = unwrapJSON(configParams);
            schemaBuilder.append(",").append(configParams);
        }

        // Closes the outer object opened before the module key; the earlier tail only closed the
        // schema object.
        schemaBuilder.append(tail);
        String totalConfigParams = schemaBuilder.toString();
        return totalConfigParams;
    }

    @NonNull
    public static String parseConfigData4Replay(JSONObject dataMap) {
        // Only these two keys are taken from the replay JSON; any other keys it holds are left
        // out.
        String accessToken = JSONUtil.parseStringParam(dataMap,  "accessToken");
        String docKey = JSONUtil.parseStringParam(dataMap, "docKey");
        ConfigDataVO configData = new ConfigDataVO(accessToken, docKey);
        return JSON.toJSONString(configData);
    }

    public static int parseIntWithResult(String s) {
        // Quotes are removed first, so "\"3\"" parses to 3. Null or empty input gives 0, and text
        // that is not an integer gives -1.
        s = s == null ? "" : s.replace("\"", "");
        int result;
        try {
            if (TextUtils.isEmpty(s)) {
                result = 0;
            } else {
                result = Integer.parseInt(s);
            }
        } catch (Throwable ignored) {
            result = -1;
        }
        return result;
    }

    public static void setWhiteBoardEnvPre(boolean isPre) {
        JSSdkUtil.sDEBUG_ENV_PRE = isPre;
    }

    public static boolean isWhiteBoardEnvPre() {
        return sDEBUG_ENV_PRE;
    }

    /**
     * 预发环境时，将白板切换至预发环境
     */
    public static void switchToPreEnvIfDebug(@Nullable AliyunWhiteBoard whiteBoard) {
        // Needs both the flag and a non-null board; otherwise setEnv is not called.
        if (isWhiteBoardEnvPre() && whiteBoard != null) {
            whiteBoard.setEnv(ENV_PRE_CODE);
        }
    }

    public static void updateOptionForPreIfDebug(WhiteBoardOption option) {
        if (!isWhiteBoardEnvPre() || option == null) {
            return;
        }
        // Only replayEnv is changed; a null option or an unset flag leaves everything as it was.
        option.replayEnv = "PRE";
    }
}
