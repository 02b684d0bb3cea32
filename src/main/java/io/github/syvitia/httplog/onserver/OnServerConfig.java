/*
 * Registers the logging filter with Spring Boot, sets its include and exclude patterns from
 * properties, and gives it an HttpLogger bean when one exists.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;

@Configuration
public class OnServerConfig {
    @Value("${httplog.onserver.urlInclude:/**}")
    private String[] urlInclude;
    @Value("${httplog.onserver.urlExclude:}")
    private String[] urlExclude;
    /**
     * Optional: with no HttpLogger bean the field stays null and the filter logs only through
     * SLF4J.
     */
    @Autowired(required = false)
    private HttpLogger httpLogger;

    @Bean
    public FilterRegistrationBean<HttpLogFilter> httpLogFilterRegistrationBean() {
        FilterRegistrationBean<HttpLogFilter> registration = new FilterRegistrationBean<>();
        HttpLogFilter httpLogFilter = new HttpLogFilter();
        httpLogFilter.setUrlInclude(urlInclude);
        httpLogFilter.setUrlExclude(urlExclude);
        httpLogFilter.setHttpLogger(httpLogger);
        registration.setFilter(httpLogFilter);
        // Every request reaches the filter, which applies the include and exclude patterns itself;
        // highest precedence places it ahead of other registered filters.
        registration.addUrlPatterns("/*");
        registration.setName("httpLogFilter");
        registration.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registration;
    }
}
