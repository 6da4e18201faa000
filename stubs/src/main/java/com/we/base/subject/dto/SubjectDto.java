// Stand-in for the subject module's (we-base-subject) SubjectDto.
package com.we.base.subject.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubjectDto implements Serializable {

    private long id;

    private String name;
}
