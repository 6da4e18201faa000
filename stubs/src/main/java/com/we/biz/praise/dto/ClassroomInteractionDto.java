// Stand-in for the praise module's (we-biz-praise) ClassroomInteractionDto.
package com.we.biz.praise.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomInteractionDto extends PraiseDetailDto implements Serializable {

    private List<PraiseDetailDto> studentList;
}
