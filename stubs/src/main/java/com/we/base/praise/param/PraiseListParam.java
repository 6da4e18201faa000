// Stand-in for the praise module's (we-base-praise) PraiseListParam.
package com.we.base.praise.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class PraiseListParam implements Serializable {

    private long userId;

    private int objectType;

    private int subType;

    private long objectId;

    private long classId;

    private long subjectId;

    private long createrId;

    private Date beginTime;

    private Date endTime;
}
