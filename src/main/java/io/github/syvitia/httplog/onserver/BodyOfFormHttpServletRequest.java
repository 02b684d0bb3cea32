/*
 * Builds the form body summary from parsed request parameters.
 */
package io.github.syvitia.httplog.onserver;

import io.github.syvitia.httplog.core.HttpUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Arrays;
import java.util.stream.Collectors;

public class BodyOfFormHttpServletRequest extends ExtendHttpServletRequest {

    public BodyOfFormHttpServletRequest(HttpServletRequest request) {
        super(request);
    }

    @Override
    public String getBodyBrief() {
        // Every value of a repeated key becomes its own key=value pair joined by '&', without
        // re-encoding, e.g. "name=Ann&city=Oslo", then the result is cut to 1024 characters.
        return HttpUtil.getStringBodyBrief(getParameterMap().entrySet().stream()
                .flatMap(entry -> Arrays.stream(entry.getValue()).map(value -> entry.getKey() + "=" + value))
                .collect(Collectors.joining("&")));
    }
}
