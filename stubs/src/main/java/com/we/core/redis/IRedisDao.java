// Stand-in for the maker's core library (we-core): IRedisDao.
package com.we.core.redis;

public interface IRedisDao {

    boolean exists(String key);

    String get(String key);

    void set(String key, String value);
}
