// Stand-in for the praise module's (we-base-praise) ClassroomPraiseDetailDto, a praise given in a lesson.
package com.we.base.praise.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomPraiseDetailDto extends PraiseDto implements Serializable {


}
