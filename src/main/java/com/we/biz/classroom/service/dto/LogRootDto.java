/*
 * Bundles log entries, online users and blackboard state into one serializable holder.
 */
package com.we.biz.classroom.service.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class LogRootDto implements Serializable {
	
	List<LogXmlDto> logs;
	
	OnlineUserXmlDto onlineUsers;
	
	BlackBoard blackBoard;
	
	
	

}
