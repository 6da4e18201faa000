/*
 * Static helpers that register XML element names on a caller's XStream instance, so classroom
 * upload XML maps to the upload, record and record-info DTOs. They must run before that instance
 * reads or writes XML.
 */
package com.we.biz.classroom.service;

import com.thoughtworks.xstream.XStream;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.biz.classroom.dto.ClassroomRecordBizDto;
import com.we.biz.classroom.dto.RootDTO;
import com.we.biz.classroom.dto.UploadClassroomRecordBizDto;
import com.we.biz.classroom.service.util.xstream.DateConverter;

public  class XStreamAliasClassroomDto {

	/**
	 * 注入 xstreamDto 转换别名 t4t -classroom	
	 */
	public static void XStreamAliasClassroomEntity (XStream xStream){
		// Only this variant adds the date converter and the root alias, and it spells the info
		// element "classRoomRecordInfo".
		xStream.registerConverter(new DateConverter());
		xStream.alias("root", RootDTO.class);
		
		xStream.alias("classRoom", UploadClassroomRecordBizDto.class);
		
		xStream.alias("classRoomRecord", ClassroomRecordBizDto.class);
		
		xStream.alias("classRoomRecordInfo", ClassroomRecordInfoDto.class);
	
	
	}
	
	
	public static void xStreamAliasEntity(XStream xStream) {
		xStream.alias("classRoom", UploadClassroomRecordBizDto.class);

		xStream.alias("classRoomRecord", ClassroomRecordBizDto.class);

		// Here the element is "classRoomRecordinfo" with a lowercase i, so the two helpers accept
		// different XML.
		xStream.alias("classRoomRecordinfo", ClassroomRecordInfoDto.class);
		
		
	}
	
	
	
}
