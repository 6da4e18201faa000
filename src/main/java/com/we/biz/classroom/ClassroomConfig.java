/*
 * Spring configuration for the classroom service: scans the component packages, enables
 * annotation-driven transactions and loads classroom.properties. It builds one DataSource from the
 * jdbc properties, shares it with a named-parameter JDBC template and a transaction manager, and
 * runs schema.sql against it when the context starts.
 */
package com.we.biz.classroom;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 课堂服务的启动配置
 */
@Configuration
@ComponentScan({"com.we", "com.tfedu", "net.tfedu"})
@EnableTransactionManagement
@PropertySource("classpath:classroom.properties")
public class ClassroomConfig {

    // Without jdbc.url the default is an in-memory H2 database in MySQL mode that
    // DB_CLOSE_DELAY=-1 keeps alive after connections close, with user sa.
    @Bean
    public DataSource dataSource(@Value("${jdbc.url:jdbc:h2:mem:classroom;MODE=MySQL;DB_CLOSE_DELAY=-1}") String url,
                                 @Value("${jdbc.username:sa}") String username, @Value("${jdbc.password:}") String password) {
        // DriverManagerDataSource opens a new connection for each request, with no pooling.
        return new DriverManagerDataSource(url, username, password);
    }

    @Bean
    public NamedParameterJdbcTemplate namedParameterJdbcTemplate(DataSource dataSource) {
        return new NamedParameterJdbcTemplate(dataSource);
    }

    @Bean
    public DataSourceTransactionManager transactionManager(DataSource dataSource) {
        // Uses the same DataSource bean as the template, so transactions cover its statements.
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public DataSourceInitializer classroomSchemaInitializer(DataSource dataSource) {
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(dataSource);
        // schema.sql runs against this DataSource on initialization; a failing statement stops
        // startup.
        initializer.setDatabasePopulator(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")));
        return initializer;
    }
}
