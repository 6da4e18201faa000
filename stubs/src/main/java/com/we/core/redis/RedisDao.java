// Stand-in for the maker's core library (we-core): IRedisDao on Jedis, against redis.host/redis.port.
package com.we.core.redis;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import redis.clients.jedis.JedisPooled;

@Service
public class RedisDao implements IRedisDao, AutoCloseable {

    private final JedisPooled jedis;

    public RedisDao(@Value("${redis.host:localhost}") String host, @Value("${redis.port:6379}") int port) {
        this.jedis = new JedisPooled(host, port);
    }

    @Override
    public boolean exists(String key) {
        return jedis.exists(key);
    }

    @Override
    public String get(String key) {
        return jedis.get(key);
    }

    @Override
    public void set(String key, String value) {
        jedis.set(key, value);
    }

    @Override
    public void close() {
        jedis.close();
    }
}
