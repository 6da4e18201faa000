/*
 * Serializable Lombok data holder for one blackboard page: its path, page number and attached
 * enclosures.
 */
package com.we.biz.classroom.service.dto;

import com.we.base.enclosure.dto.EnclosureDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * <p>Description: [类描述:黑板 BlackBoard]</p>
 */
@Data
public class BlackBoard  implements Serializable{
	
	private String path;
	
	private int pageNumber;
	
	private List<EnclosureDto> enclosureList;
	
	
	

}
