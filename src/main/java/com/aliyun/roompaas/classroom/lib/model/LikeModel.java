/*
 * Serializable pair of a topic id and its like count.
 */
package com.aliyun.roompaas.classroom.lib.model;

import java.io.Serializable;

public class LikeModel implements Serializable {
    public String topicId;
    public int likeCount;
}
