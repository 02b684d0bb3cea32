/*
 * Stateless helpers for building log text from HTTP messages: decoding bytes, cutting bodies to
 * 1024 characters, extracting a multipart boundary, flattening headers into lines and matching
 * paths against Ant patterns. The only shared state is one AntPathMatcher used by every path
 * check.
 */
package io.github.syvitia.httplog.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.util.AntPathMatcher;

public final class HttpUtil {

    private static final int BODY_BRIEF_LENGTH = 1024;

    private static final String BOUNDARY = "boundary=";

    private static final AntPathMatcher PATH_MATCHER = new AntPathMatcher();

    private HttpUtil() {
    }

    /**
     * A null charset name falls back to UTF-8, and an unknown name makes Charset.forName throw.
     */
    public static String newString(byte[] bytes, String charsetName) {
        return new String(bytes, charsetName == null ? StandardCharsets.UTF_8 : Charset.forName(charsetName));
    }

    /**
     * Null gives an empty string; longer than 1024 characters keeps the first 1024 and appends
     * "...", so 1025 characters become 1027.
     */
    public static String getStringBodyBrief(String body) {
        if (body == null) {
            return "";
        }
        return body.length() > BODY_BRIEF_LENGTH ? body.substring(0, BODY_BRIEF_LENGTH) + "..." : body;
    }

    /**
     * The lookup ignores case, and the value is cut at the first ';', unquoted and trimmed, so
     * 'Boundary="a b"; charset=UTF-8' gives "--a b".
     */
    public static String getBoundary(String contentType) {
        int index = contentType.toLowerCase(Locale.ENGLISH).indexOf(BOUNDARY);
        return "--" + contentType.substring(index + BOUNDARY.length()).split(";")[0].replace("\"", "").trim();
    }

    public static String getHeaderString(Enumeration<String> names, Function<String, Enumeration<String>> getter) {
        return getHeaderString(Collections.list(names), name -> Collections.list(getter.apply(name)));
    }

    /**
     * Each distinct name is expanded once, and each of its values becomes its own "name: value"
     * line, joined by CRLF.
     */
    public static String getHeaderString(Collection<String> names, Function<String, Collection<String>> getter) {
        return names.stream().distinct()
                .flatMap(name -> getter.apply(name).stream().map(value -> name + ": " + value))
                .collect(Collectors.joining("\r\n"));
    }

    /**
     * A null or empty include list admits every path, a null or empty exclude list removes none,
     * and exclusion wins.
     */
    public static boolean matchPath(String[] include, String[] exclude, String path) {
        return (include == null || include.length == 0 || matchAny(include, path))
                && (exclude == null || !matchAny(exclude, path));
    }

    private static boolean matchAny(String[] patterns, String path) {
        for (String pattern : patterns) {
            if (PATH_MATCHER.match(pattern, path)) {
                return true;
            }
        }
        return false;
    }
}
