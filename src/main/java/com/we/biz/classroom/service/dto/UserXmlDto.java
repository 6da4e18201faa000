/*
 * Serializable Lombok holder of a user id and that user's online time.
 */
package com.we.biz.classroom.service.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 
 * <p>Description: [在线用户dto]</p>
 */
@Data
public class UserXmlDto implements Serializable {
	
	long userId ;
	
	Date onlineTime ;

}
