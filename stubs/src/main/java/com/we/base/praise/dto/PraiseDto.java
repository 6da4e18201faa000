// Stand-in for the praise module's (we-base-praise) PraiseDto.
package com.we.base.praise.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class PraiseDto implements Serializable {

    private long id;

    private long userId;

    private int objectType;

    private int subType;

    private long objectId;

    private long classId;

    private long subjectId;

    private int number;

    private long createrId;

    private Date createTime;
}
