/*
 * Serializable Lombok holder pairing a class id with its online users.
 */
package com.we.biz.classroom.service.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 
 * <p>Description: [班级在线用户]</p>
 */
@Data
public class OnlineUserXmlDto implements Serializable {
	
	Long classId;
	
	List<UserXmlDto> userList;

	
}
