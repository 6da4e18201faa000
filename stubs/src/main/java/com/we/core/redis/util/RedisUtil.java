// Stand-in for the maker's core library (we-core): RedisUtil, keys are "type:key".
package com.we.core.redis.util;

import com.we.core.redis.IRedisDao;

public class RedisUtil {

    public static boolean exists(IRedisDao redisDao, String type, String key) {
        return redisDao.exists(type + ":" + key);
    }

    public static String get(IRedisDao redisDao, String type, String key) {
        return redisDao.get(type + ":" + key);
    }

    public static void set(IRedisDao redisDao, String type, String key, String value) {
        redisDao.set(type + ":" + key, value);
    }
}
