// Stand-in for the maker's core library (we-core): Page.
package com.we.core.db.page;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Page<T> implements Serializable {

    private int currentPage;

    private int pageSize;

    private long totalCount;

    private List<T> list;
}
