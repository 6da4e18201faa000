/*
 * XStream converter that turns date text in yyyy-MM-dd HH:mm:ss form into a java.sql.Timestamp,
 * using the current time when the element is empty.
 */
package com.we.biz.classroom.service.util.xstream;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter implements Converter{

	public boolean canConvert(Class type) {
		// Exact class match, so other Date subclasses are not handled here.
		return Date.class == type || Timestamp.class == type;
	}

	// 转换成xml输出 对Date不操作 
	public void marshal(Object source, HierarchicalStreamWriter writer,
			MarshallingContext context) {
	}

	
	// xml转换成对象调用 
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			String date = reader.getValue();
			if(Util.isEmpty(date)){
				// This fallback goes through the same parse, so it must follow the pattern above
				// or a ConversionException results.
				date = DateUtil.nowDateTimeString();
			}
			// Timestamp extends Date, so it also fills Date fields; milliseconds are always zero
			// because the pattern has no fraction.
			return new Timestamp(dateFm.parse(date).getTime());
		} catch (ParseException e) {
			// Wraps the checked parse error in XStream's unchecked exception, which the signature
			// allows.
			throw new ConversionException(e.getMessage(), e);
		}

	}

}
