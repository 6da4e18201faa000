// Stand-in for the classes module's (we-base-classes) ClassDto.
package com.we.base.classes.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ClassDto implements Serializable {

    private long id;

    private String name;
}
