/*
 * Unit tests that pin HttpUtil's edge cases: null and empty pattern lists, the exact
 * 1024-character cut point, quoted and mixed-case boundaries, and repeated header names.
 */
package io.github.syvitia.httplog.core;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HttpUtilTest {

    @Test
    void matchPathIncludesAndExcludes() {
        assertThat(HttpUtil.matchPath(null, null, "/any")).isTrue();
        // Empty arrays behave like null: there is no include filter and no exclusion.
        assertThat(HttpUtil.matchPath(new String[0], new String[0], "/any")).isTrue();
        String[] include = {"/api/**"};
        assertThat(HttpUtil.matchPath(include, null, "/api/users/1")).isTrue();
        assertThat(HttpUtil.matchPath(include, null, "/other")).isFalse();
        // The path also matches the include pattern, which shows that exclusion wins.
        assertThat(HttpUtil.matchPath(include, new String[] {"/api/secret/*"}, "/api/secret/key")).isFalse();
    }

    @Test
    void bodyBriefIsCutAfterItsLength() {
        assertThat(HttpUtil.getStringBodyBrief(null)).isEmpty();
        // Exactly 1024 characters stay uncut, and the "..." appears only from 1025.
        assertThat(HttpUtil.getStringBodyBrief("a".repeat(1024))).isEqualTo("a".repeat(1024));
        assertThat(HttpUtil.getStringBodyBrief("a".repeat(1025))).isEqualTo("a".repeat(1024) + "...");
    }

    @Test
    void boundaryWithAndWithoutQuotes() {
        assertThat(HttpUtil.getBoundary("multipart/form-data; boundary=abc123")).isEqualTo("--abc123");
        // A capitalised "Boundary", the quotes and a trailing parameter are all handled.
        assertThat(HttpUtil.getBoundary("multipart/mixed; Boundary=\"a b\"; charset=UTF-8")).isEqualTo("--a b");
    }

    @Test
    void headerWithTwoValuesGivesTwoLines() {
        Map<String, List<String>> headers = Map.of("Accept", List.of("*/*"), "Vary", List.of("Origin", "Accept"));

        // The repeated "Vary" name gives one line per value, not one per occurrence in the name
        // list.
        assertThat(HttpUtil.getHeaderString(List.of("Accept", "Vary", "Vary"), headers::get))
                .isEqualTo("Accept: */*\r\nVary: Origin\r\nVary: Accept");
    }
}
