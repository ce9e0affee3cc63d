/*
 * Classroom-specific subtype of BizInitParam that adds no fields and types the room initializer.
 */
package com.aliyun.roompaas.classroom.lib.core;

import com.aliyun.roompaas.roombase.BizInitParam;

public class ClassInitParam extends BizInitParam {
}
