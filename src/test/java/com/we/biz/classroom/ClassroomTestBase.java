/*
 * Base for the service tests, giving them the shared context and two helpers: one builds an
 * IdParam from a bare id, and one maps a list to a list of one field, so that a whole result can
 * be compared with a single assertEquals.
 */
package com.we.biz.classroom;

import com.we.base.common.param.IdParam;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * The tests' context: ClassroomConfig, the seed data of classroom-data.sql, each test rolled back.
 */
@SpringJUnitConfig(ClassroomConfig.class)
@Transactional
@Sql("/classroom-data.sql")
public abstract class ClassroomTestBase {

    protected static IdParam id(long id) {
        IdParam param = new IdParam();
        param.setId(id);
        return param;
    }

    /**
     * Keeps the encounter order of the input, so assertions on the mapped list also check the
     * order.
     */
    protected static <T, R> List<R> map(List<T> list, Function<T, R> mapper) {
        return list.stream().map(mapper).collect(Collectors.toList());
    }
}
