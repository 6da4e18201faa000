// Stand-in for the praise module's (we-biz-praise) PraiseDetailDto.
package com.we.biz.praise.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class PraiseDetailDto implements Serializable {

    private long userId;

    private String name;

    private String fullName;

    private String avatar;

    private int subType;

    private int number;
}
