/*
 * Declares the whiteboard actions a classroom view model offers: opening the board view
 * asynchronously, reading the room id, starting recording, getting and setting zoom scale, and
 * placing or hiding the toolbar.
 */
package com.aliyun.roompaas.classroom.lib.viewmodel.inter;

import android.view.View;

import androidx.annotation.i0;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.whiteboard.exposable.ToolbarOrientation;

public interface IWhiteBoardOperate {

    /**
     * 实例化白板View
     *
     * @param cb callback
     */
    void openWhiteBoard(Callback<View> cb);

    String getRoomId();

    void startWhiteboardRecording();

    void getScale(Callback<Float> cb);

    void setScale(float scale, @i0 Runnable cb);

    void setToolbarVisibility(int visibility);

    void setToolbarOrientation(ToolbarOrientation orientation);
}
