// Stand-in for the enclosure module's (we-base-enclosure) EnclosureDto.
package com.we.base.enclosure.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class EnclosureDto implements Serializable {

    private long id;

    private long fromId;

    private int fromType;

    private int fileType;

    private String name;

    private String path;

    private int pageNumber;

    private int orderNumber;

    private long createrId;

    private Date createTime;
}
