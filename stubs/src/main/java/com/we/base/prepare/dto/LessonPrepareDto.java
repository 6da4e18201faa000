// Stand-in for the lesson-prepare module's (we-base-prepare) LessonPrepareDto.
package com.we.base.prepare.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class LessonPrepareDto implements Serializable {

    private long id;

    private String name;
}
