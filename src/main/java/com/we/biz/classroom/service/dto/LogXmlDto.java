package com.we.biz.classroom.service.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <p>Description: [类描述:xml log dto]</p>
 */
 @Data
public  class LogXmlDto implements Serializable{
	 
	 private String taskType;	     //任务类型 动作
	 private String operationType;   //操作类型
	 private long userId;           //用户Id
	 private String extend;          //扩展字段
	 private long contentId;        //内容Id
	 private Date beginTime;	 //开始时间
	 private Date endTime;     //结束时间
	 private int contentType;        //内容类型
	 private int subType;           //子类型
	 
	 
}
