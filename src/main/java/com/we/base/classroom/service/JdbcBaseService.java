/*
 * Shared JDBC helpers for services that each work on a single table. The subclass passes the table
 * name, and Spring then calls setJdbc, which also builds a SimpleJdbcInsert for that table with id
 * as its generated key. list, one, get and page put "select * from <table>" in front of a clause
 * built by the caller and map columns to bean properties by name. where() and dayStart() build
 * those clauses. No helper works until setJdbc has run, because the template and the insert are
 * null before that.
 */
package com.we.base.classroom.service;

import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

/**
 * 课堂基础服务的 JDBC 公共部分，一个服务一张表
 */
public abstract class JdbcBaseService {

    /**
     * Also used directly by subclasses for statements the helpers don't cover, such as updates.
     */
    protected NamedParameterJdbcTemplate jdbc;

    private final String table;

    private SimpleJdbcInsert insert;

    protected JdbcBaseService(String table) {
        this.table = table;
    }

    @Autowired
    public void setJdbc(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
        // Declaring id as the generated key keeps it out of the inserted columns and lets
        // executeAndReturnKey return the id the database assigned.
        this.insert = new SimpleJdbcInsert(jdbc.getJdbcTemplate()).withTableName(table).usingGeneratedKeyColumns("id");
    }

    /**
     * 新增一行，返回 id
     */
    protected long insert(Object param) {
        // Bean properties are matched to the table's columns, and the generated id is returned as
        // a long.
        return insert.executeAndReturnKey(new BeanPropertySqlParameterSource(param)).longValue();
    }

    protected void insertBatch(List<?> params) {
        // An empty batch is skipped rather than sent.
        if (!Util.isEmpty(params)) {
            insert.executeBatch(SqlParameterSourceUtils.createBatch(params));
        }
    }

    protected <T> List<T> list(String where, SqlParameterSource params, Class<T> type) {
        // The clause is joined into the SQL text unchanged, so values must reach it as named
        // parameters, not as text.
        return jdbc.query("select * from " + table + " " + where, params, BeanPropertyRowMapper.newInstance(type));
    }

    protected <T> T one(String where, SqlParameterSource params, Class<T> type) {
        List<T> list = list(where, params, type);
        // Reads every matching row and keeps the first, or null when none match.
        return list.isEmpty() ? null : list.get(0);
    }

    protected <T> T get(long id, Class<T> type) {
        return one("where id = :id", new MapSqlParameterSource("id", id), type);
    }

    protected <T> Page<T> page(String where, MapSqlParameterSource params, String orderBy, int currentPage, int pageSize, Class<T> type) {
        Page<T> page = new Page<>();
        // A page below 1 becomes 1, and a size of 0 or less becomes 10.
        page.setCurrentPage(Math.max(currentPage, 1));
        page.setPageSize(pageSize > 0 ? pageSize : 10);
        // The count runs before limit and offset are added, so it covers every row that matches
        // the filter.
        page.setTotalCount(jdbc.queryForObject("select count(*) from " + table + " " + where, params, Long.class));
        // The offset is (page - 1) * size; for page 2 of size 1 that is 1, so the second row is
        // returned.
        params.addValue("limit", page.getPageSize()).addValue("offset", (page.getCurrentPage() - 1) * page.getPageSize());
        page.setList(list(where + " " + orderBy + " limit :limit offset :offset", params, type));
        return page;
    }

    /**
     * 追加一个条件：值为 0、null 或空集合时不过滤；参数名取条件中 ':' 后的名字
     */
    protected static void where(StringBuilder sql, MapSqlParameterSource params, String condition, Object value) {
        // The parameter name is the text after the first ':' with everything from the first
        // non-word character on removed. So "class_id in (:classIdList)" binds classIdList, and
        // each condition can carry only one named value.
        if (!Util.isEmpty(value)) {
            sql.append(" and ").append(condition);
            params.addValue(condition.substring(condition.indexOf(':') + 1).replaceAll("\\W.*", ""), value);
        }
    }

    /**
     * date 当天零点再加 days 天，date 为 null 时返回 null
     */
    protected static Date dayStart(Date date, int days) {
        // Passing null through lets an unset date go straight into where(), which then adds no
        // condition.
        if (date == null) {
            return null;
        }
        // Midnight is taken in the default time zone, and adding days rolls over month and year
        // ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }
}
