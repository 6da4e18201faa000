// Stand-in for the classes module's (we-base-classes) IClassBaseService.
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
import com.we.core.db.page.Page;

import java.util.List;

public interface IClassBaseService {

    List<ClassDto> list(List<Long> ids, Page page);

    ClassDto findclassDto(long id);
}
