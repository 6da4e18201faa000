// Stand-in for the maker's core library (we-core): BeanTransferUtil, copies same-named properties.
package com.we.core.db.util;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {

    public static <T> T toObject(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> toList(List<?> sources, Class<T> type) {
        return sources.stream().map(p -> toObject(p, type)).collect(Collectors.toList());
    }
}
