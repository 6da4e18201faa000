// Stand-in for the enclosure module's (we-base-enclosure) EnclosureAdd.
package com.we.base.enclosure.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class EnclosureAdd implements Serializable {

    private String name;

    private String path;

    private int pageNumber;

    private int orderNumber;
}
