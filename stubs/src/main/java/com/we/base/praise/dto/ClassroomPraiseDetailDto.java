// Stand-in for the praise module's (we-base-praise) ClassroomPraiseDetailDto, a praise given in a lesson.
package com.we.base.praise.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClassroomPraiseDetailDto extends PraiseDto implements Serializable {


}
