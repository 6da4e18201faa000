// Stand-in for the maker's utils (we-base-utils): LambdaUtil.
package com.we.base.utils.stream;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class LambdaUtil {

    public static <T, R> List<R> mapFieldList(List<T> list, Function<T, R> mapper) {
        return list.stream().map(mapper).collect(Collectors.toList());
    }

    public static <T> List<T> filterList(List<T> list, Predicate<T> filter) {
        return list.stream().filter(filter).collect(Collectors.toList());
    }

    public static <T, R> List<R> filterAndMap(List<T> list, Predicate<T> filter, Function<T, R> mapper) {
        return list.stream().filter(filter).map(mapper).collect(Collectors.toList());
    }
}
