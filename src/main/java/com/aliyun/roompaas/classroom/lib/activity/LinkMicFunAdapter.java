/*
 * Drives a fixed row of four buttons in a RecyclerView, keeping each button's selected and enabled
 * state in parallel arrays indexed by position. Each bind reads those arrays to set the label,
 * background, selected look, clickability and alpha. A click asks the FunctionCheckedListener
 * whether to toggle, then stores the new state and refreshes that item plus any item whose enabled
 * state relies on it. Callers push outside changes through updateFuncStatus or clear everything
 * with resetStatusAndNotifyChange.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.classroom.R;
import com.aliyun.roompaas.classroom.lib.base.link.FunIndex;
import com.aliyun.roompaas.uibase.util.AppUtil;
import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.Arrays;

public class LinkMicFunAdapter extends RecyclerView.Adapter {

    /**
     * Only onFunctionChecked is called by this adapter; its return value decides whether a click's
     * toggle is kept.
     */
    public interface FunctionCheckedListener {
        /**
         * 触发业务
         *
         * @param index  按钮的index
         * @param select 是否选中
         * @return 检查是否可用，true: 则更变选中状态, false : 什么也不做
         */
        boolean onFunctionChecked(@FunIndex int index, boolean select);

        /**
         * 举手
         */
        void linkMicApply();

        /**
         * 取消申请
         */
        void cancelLinkMicApply();
    }

    /**
     * Column indices into each BG_RES_ARRAY row: column 0 is the label when selected, column 1
     * when not, column 2 the background drawable.
     */
    private static final int CONTAINED_STRING_RES_INDEX = 0;
    private static final int NOT_CONTAINED_STRING_RES_INDEX = 1;
    private static final int BG_DRAWABLE_RES_INDEX = 2;
    /**
     * One row per button in display order; its length is the item count, so it must match the
     * length of the three state arrays.
     */
    private static final int[][] BG_RES_ARRAY = new int[][] {
            {-1, -1, R.drawable.icr_mute_mic_selector},
            {-1, -1, R.drawable.icr_mute_camera_selector},
            {-1, -1, R.drawable.icr_link_mic_switch_camera},
            {-1, -1, R.drawable.icr_link_mic_hangup},
    };
    /**
     * 初始化当前的选中状态，目前先硬编码
     * 下面3个状态数组，和{@link #BG_RES_ARRAY}里的元素是一一对应的
     */
    private final boolean[] selectedArray = new boolean[] {false, false, true, false};
    // 默认摄像头切换按钮不可用
    private final boolean[] enabledArray = new boolean[] {true, true, false, true};
    // 摄像头切换按钮依赖摄像头按钮的选中状态
    private final int[] relyingIndexArray = new int[] {-1, -1, 1, -1};

    private final Context mContext;
    /**
     * May stay null, and then every click toggles without a check.
     */
    private FunctionCheckedListener mListener;

    public LinkMicFunAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Afterwards every button is enabled and unselected, unlike the field initial values where
     * index 2 starts selected and disabled.
     */
    public void initBtnStatus() {
        resetStatusAndNotifyChange();
    }


    private void resetStatus() {
        Arrays.fill(enabledArray, true);
        Arrays.fill(selectedArray, false);
    }

    public void resetStatusAndNotifyChange() {
        resetStatus();
        notifyDataSetChanged();
    }

    @DrawableRes
    private int parseBgRes(int index) {
        return BG_RES_ARRAY[index][BG_DRAWABLE_RES_INDEX];
    }

    /**
     * Example: a selected button at pos 0 reads BG_RES_ARRAY[0][0], an unselected one
     * BG_RES_ARRAY[0][1].
     */
    @StringRes
    private int parseStringRes(int pos, boolean selected) {
        return BG_RES_ARRAY[pos][selected ? CONTAINED_STRING_RES_INDEX : NOT_CONTAINED_STRING_RES_INDEX];
    }

    public void setListener(FunctionCheckedListener listener) {
        this.mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.icr_item_rtc_functions, parent, false);
        return new BottomFunctionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottomFunctionHolder viewHolder = (BottomFunctionHolder) holder;
        viewHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return BG_RES_ARRAY.length;
    }

    /**
     * @param index    按钮的索引，定义在 {@link FunIndex}
     * @param selected true:选中状态，false:未选中状态,按钮的可点击状态不受当前方法影响
     */
    public void updateFuncStatus(@FunIndex int index, boolean selected) {
        // 根据index,设置对应按钮选中状态
        selectedArray[index] = selected;
        // Only this item is rebound, so a button relying on this index keeps its old enabled state
        // until it is next bound.
        notifyItemChanged(index);
    }

    /**
     * Returns the first position whose relyingIndexArray entry equals targetIndex, or -1; with the
     * current data only 1 maps to 2.
     */
    private int searchInfluencingIndex(int targetIndex) {
        for (int i = 0, size = relyingIndexArray.length; i < size; i++) {
            if (relyingIndexArray[i] == targetIndex) {
                return i;
            }
        }

        return -1;
    }

    private class BottomFunctionHolder extends RecyclerView.ViewHolder {
        private final ImageView mFunctionIcon;
        private final TextView mFunctionName;

        public BottomFunctionHolder(View itemView) {
            super(itemView);
            mFunctionIcon = itemView.findViewById(R.id.funIcon);
            mFunctionName = itemView.findViewById(R.id.funText);
        }

        public void bindView(final int position) {
            boolean isSelected = selectedArray[position];

            // 设置文本描述
            @StringRes int stringRes = parseStringRes(position, isSelected);
            ViewUtil.applyText(mFunctionName, AppUtil.getString(stringRes));
            // 设置图标背景
            @DrawableRes int bgRes = parseBgRes(position);
            mFunctionIcon.setBackgroundResource(bgRes);

            // 设置图标选中状态
            mFunctionIcon.setSelected(isSelected);

            // 获取enabledArray的值，并结合rely来决定是否可以点击
            if (relyingIndexArray[position] != -1) {
                // 所依赖的按钮选中时，当前按钮不可用
                enabledArray[position] =
                        !(selectedArray[relyingIndexArray[position]]);
            }
            // For a dependent button, enabledArray is rewritten during this bind, so its value is
            // only as fresh as the last bind.
            ViewUtil.switchEnableAndClickable(enabledArray[position], itemView);

            // 置灰按钮
            ViewUtil.applyAlpha(enabledArray[position] ? 1.0f : 0.5f,
                    mFunctionIcon, mFunctionName);

            // The listener reads selectedArray at click time, not the isSelected captured above.
            ViewUtil.bindClickActionWithClickCheck(itemView, 200L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean newState = !selectedArray[position];
                    // 监听器拒绝时不改变选中状态
                    final boolean enabled = null == mListener || mListener.onFunctionChecked(position, newState);
                    if (!enabled) {
                        return;
                    }

                    // The state is stored before notifyItemChanged so the rebind shows it.
                    selectedArray[position] = newState;
                    notifyItemChanged(position);
                    // 联动控制
                    int influencingIndex = searchInfluencingIndex(position);
                    // Example: selecting index 1 finds index 2; rebinding it sets enabledArray[2]
                    // = !selectedArray[1] = false, so that button turns unclickable at alpha 0.5.
                    if (influencingIndex != -1) {
                        // 刷新依赖当前按钮的按钮
                        notifyItemChanged(influencingIndex);
                    }
                }
            });
        }
    }
}
