package com.aliyun.roompaas.classroom.lib.base;

/**
 * 目前课堂的角色包含老师和学生
 **/
public @interface CLASSROOM_ROLE {
    /**
     * 老师
     */
    String TEACHER = "Teacher";
    /**
     * 学生
     */
    String STUDENT = "Student";
    /**
     * 默认为学生角色
     */
    String DEFAULT = STUDENT;
}
