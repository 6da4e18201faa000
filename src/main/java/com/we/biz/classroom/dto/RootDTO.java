/*
 * Root of the offline classroom XML, holding its classroom node.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 离线课堂 xml 根节点
 */
@Data
public class RootDTO implements Serializable {

    private UploadClassroomRecordBizDto classRoom;
}
